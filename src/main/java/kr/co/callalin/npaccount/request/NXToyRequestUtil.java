/*
 * Builds typed requests through NXToyRequestFactory, attaching a session and a logger. The
 * overload that takes the session manager uses that manager's current session and a
 * NetworkEventLogger, while the overload that takes a session uses it directly with a
 * NetworkElapsedLogger.
 */
package kr.co.callalin.npaccount.request;

import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NetworkEventLogger;
import unnamed.NetworkElapsedLogger;

/**
 * 통신과 관련된 Util 클래스
 */
public class NXToyRequestUtil {

    /**
     * Request 생성
     * 생성시 세션 매니저의 세션정보를 포함한다
     */
    public static <T extends NXToyRequest> T create(NXToyRequestType requestType, NXToySessionManager sessionManager) {

        NXToyRequest request = NXToyRequestFactory.createRequest(requestType, sessionManager.getSession(), new NetworkEventLogger());
        // The cast is unchecked, so T is whatever type the caller assigns the result to, and a
        // request of another type fails with ClassCastException at that assignment.
        return (T) request;
    }


    public static <T extends NXToyRequest> T create(NXToyRequestType requestType, NXToySession session) {

        NXToyRequest request = NXToyRequestFactory.createRequest(requestType, session, new NetworkElapsedLogger());
        return (T) request;
    }


}
