/*
 * Runs NXNet sign-in as a chain of asynchronous requests, each started with execAsync and
 * continued by a listener object that is handed this plugin. login shows the web sign-in dialog;
 * setTicket stores the dialog's ticket in a field shared by all instances, and requestAccessToken
 * trades that ticket for tokens in a fresh session. loginWithNexonNet then reads the user id with
 * whatever session the manager holds. The one session in NXNetSessionManager is the state every
 * method reads, so a later step sees new tokens only once they are in the manager.
 */
package kr.co.callalin.android.sns.nxnet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetProfileNameRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetUserIdRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetLoginRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetLogoutRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRefreshTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.AccessTokenListener;
import unnamed.AuthResultListener;
import unnamed.NexonNetLoginDismissListener;
import unnamed.NexonNetLoginResultListener;
import unnamed.NexonNetLogoutListener;
import unnamed.ProfileNameListener;
import unnamed.RefreshTokenListener;
import unnamed.UserIdListener;

/**
 * The sign-in plugin of login type 8. The web sign-in in NXNetAuthDialog gives a ticket, which is
 * exchanged for tokens and then for the user id; the session is kept by NXNetSessionManager.
 */
public class NXNexonNet extends NXAuthPlugin {

    public static final String SERVICE_NAME = "nxnet";

    /**
     * Static, so it is shared by every instance: the ticket set last is the one requestAccessToken
     * sends.
     */
    private static String ticket;

    private final NXNetInfo netInfo;
    private NXNetAuthDialog loginDialog;
    private NXProgressDialog progressDialog;

    public NXNexonNet(Context applicationContext) {
        super(applicationContext);
        this.netInfo = new NXNetInfo(applicationContext);
    }

    /**
     * The dialog leaves its outcome in its fields; the dismiss listener goes on from there.
     */
    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // A new progress dialog and sign-in dialog are made on each call, replacing any from an
        // earlier login. The progress dialog is not shown here.
        progressDialog = new NXProgressDialog(activity);
        loginDialog = new NXNetAuthDialog(activity, netInfo);
        // The caller's listener goes only into the dismiss listener; login itself reports nothing.
        loginDialog.setOnDismissListener(new NexonNetLoginDismissListener(this, activity, listener));
        loginDialog.show();
    }

    @Override
    public void logout(Context context, final NXAuthListener listener) {
        NXNetSessionManager manager = NXNetSessionManager.getInstance(context);
        // The logout request sends the stored access token as a bearer token and the refresh token
        // as a parameter. Its listener gets the manager along with the caller's listener.
        NXNetLogoutRequest request = new NXNetLogoutRequest(manager.getSession());
        request.setListener(new NexonNetLogoutListener(this, manager, listener));
        request.execAsync();
    }

    /**
     * The token is refreshed first, then the profile name read with the new one.
     */
    @Override
    public void getUserInfo(Context context, final NXAuthListener listener) {
        NXNetSessionManager manager = NXNetSessionManager.getInstance(context);
        // The refresh sends the product id and the stored refresh token. Its listener gets the
        // session, the manager and a listener for the next step.
        NXNetRefreshTokenRequest request = new NXNetRefreshTokenRequest(netInfo, manager.getSession());
        request.setListener(new RefreshTokenListener(this, manager.getSession(), manager, new NexonNetLoginResultListener(this, context, listener)));
        request.execAsync();
    }

    @Override
    public void getFriends(Context context, boolean isForce, final NXAuthFriendsListener listener) {
        // Never supported, and the listener must not be null.
        listener.onResult(CODE_NOT_SUPPORT, null, false, null);
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        // Answered at once from the stored session, with no request made. The secret token is
        // always empty.
        Bundle result = new Bundle();
        result.putString(KEY_ACCESSTOKEN, NXNetSessionManager.getInstance(context).getSession().getAccessToken());
        result.putString(KEY_SECRETTOKEN, "");
        listener.onResult(0, null, result);
    }

    @Override
    public void isConnect(Context context, final NXAuthListener listener) {
        // Unlike isConnected, this asks the server whether it accepts the stored access token.
        NXNetLoginRequest request = new NXNetLoginRequest(NXNetSessionManager.getInstance(context).getSession());
        request.setListener(new AuthResultListener(this, listener));
        request.execAsync();
    }

    @Override
    public boolean isConnected() {
        // Checks only the stored access token; no request is made.
        return NXStringUtil.isNotNull(NXNetSessionManager.getInstance(applicationContext).getSession().getAccessToken());
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /** The sign-in dialog, holding the outcome of the web sign-in. */
    public static NXNetAuthDialog getResult(NXNexonNet net) {
        return net.loginDialog;
    }

    /** Shown from the web sign-in's end until the user id is in. */
    public static NXProgressDialog getProgressDialog(NXNexonNet net) {
        return net.progressDialog;
    }

    public static Context getContext(NXNexonNet net) {
        return net.applicationContext;
    }

    public static void setTicket(String ticket) {
        NXNexonNet.ticket = ticket;
    }

    /** Exchanges the ticket for a new session's tokens. */
    public static void requestAccessToken(NXNexonNet net, Activity activity, NXNetRequestListener listener) {
        // The ticket is read here from the static field, so setTicket must run first. The request
        // carries no session and no Authorization header.
        NXNetGetTokenRequest request = new NXNetGetTokenRequest(net.netInfo, ticket);
        // A new empty session goes to the listener with the manager, so the tokens land in a fresh
        // session rather than the old one.
        request.setListener(new AccessTokenListener(net, new NXNetSession(), NXNetSessionManager.getInstance(activity), listener));
        request.execAsync();
    }

    /** Reads the user id of the session; the listener gets the user number and access token. */
    public static void loginWithNexonNet(NXNexonNet net, Activity activity, NXAuthListener listener) {
        // The session is read at call time, so the new tokens must already be in the manager. The
        // request sends the session's access token as a bearer token.
        NXNetSession session = NXNetSessionManager.getInstance(activity).getSession();
        NXNetGetUserIdRequest request = new NXNetGetUserIdRequest(session);
        request.setListener(new UserIdListener(net, session, listener, activity));
        request.execAsync();
    }

    public static void requestUserInfo(NXNexonNet net, Context context, NXNetRequestListener listener) {
        // Uses whatever access token the manager's session holds when this runs.
        NXNetGetProfileNameRequest request = new NXNetGetProfileNameRequest(NXNetSessionManager.getInstance(context).getSession());
        request.setListener(new ProfileNameListener(net, listener));
        request.execAsync();
    }
}
