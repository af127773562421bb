/*
 * Handles the user-info response according to the login type held by the manager. On an error, an
 * auth-crash error first triggers a full plugin disconnect through DisconnectErrorListener, and
 * any other error goes straight to listener. On success it saves push consent and npaCode, then
 * fills npsnUserInfo. Some types complete here, while types 4, 6, 8 and the SNS types hand off to
 * a plugin or getSnsUserInfo callback that answers the caller instead. Where a toast is shown, it
 * follows the listener call.
 */
package unnamed;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Called when the user info request completes. Enriches the result with
 * profile data for the current login type and forwards it to the caller's {@link #listener}.
 */
public class UserInfoRequestListener implements NXToyRequestListener {
    final NXToyAuthManager manager;
    final NPListener listener;

    public UserInfoRequestListener(NXToyAuthManager manager, NPListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // The whole result is logged as JSON before any branch, so errored responses are recorded
        // too.
        NPMapWrapper.action("getUserInfoReqComplete", new Gson().toJson(result));

        // The type is read once to pick the branch. Case 1 and default call getLoginType again for
        // memType, reading the same manager state.
        int loginType = this.manager.getLoginType();
        if (result.errorCode != 0) {
            // For auth-crash errors the caller hears of the error only after snsDisconnectAll
            // completes, and DisconnectErrorListener then forwards this original result.
            if (this.manager.isAuthCrashError(result.errorCode)) {
                this.manager.snsDisconnectAll(new DisconnectErrorListener(this, result));
            } else if (this.listener != null) {
                this.listener.onResult(result);
            }
            return;
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("snstype", "" + loginType);
        NPMapWrapper.action("getSnsUserInfo", properties);

        // A successful response is cast to NXToyUserInfoResult. toyResult and result are the same
        // object, so changes made through either reach the listener.
        NXToyUserInfoResult toyResult = (NXToyUserInfoResult) result;
        NXToyUserInfoResult.ResultSet resultSet = toyResult.result;

        // Push consent and npaCode are stored before branching, so they persist even if a later
        // plugin lookup fails.
        NPCommonPrefCtl.getInstance().setPushAgree(((NXToyUserInfoResult) result).result.pushAgree);
        NXToyAuthManager.getSessionManager(this.manager).getSession().setNpaCode(resultSet.npaCode);

        switch (loginType) {
            // Type 1 builds a fresh npsnUserInfo from nkUserInfo and the session. The numeric
            // field is turned into text for subID, so 12345 becomes "12345".
            case 1:
                NXLog.debug("NexonCom");
                resultSet.npsnUserInfo = new NXToyUserInfo();
                resultSet.npsnUserInfo.memType = this.manager.getLoginType();
                resultSet.npsnUserInfo.subID = "" + resultSet.nkUserInfo.NexonSN;
                resultSet.npsnUserInfo.name = resultSet.nkUserInfo.NickName;
                resultSet.npsnUserInfo.pictureUrl = resultSet.nkUserInfo.NexonProfileThumbnailImageUrl_130;
                resultSet.npsnUserInfo.npsn = NXToyAuthManager.getSessionManager(this.manager).getSession().getNpsn();
                if (this.listener != null) {
                    this.listener.onResult(result);
                }
                // The toast uses the nickname just copied into npsnUserInfo and runs after the
                // listener has been called.
                if (((NXToyUserInfoResult) result).result.doToast) {
                    this.manager.showUserInfoToast(NXToyAuthManager.getActivity(this.manager), 1, resultSet.npsnUserInfo.name);
                    break;
                }
                break;

            // Types 3 and 104 keep the server's npsnUserInfo unchanged. Its memID only becomes the
            // session account id, and the session is saved.
            case 3:
            case 104:
                NXLog.debug("NaverChannel");
                NXToyAuthManager.getSessionManager(this.manager).getSession().setAccountId(resultSet.npsnUserInfo.memID);
                NXToyAuthManager.getSessionManager(this.manager).save();
                if (this.listener != null) {
                    this.listener.onResult(result);
                    break;
                }
                break;

            // Type 5 stores the nkUserInfo nickname as the session account id and leaves
            // npsnUserInfo as returned.
            case 5:
                NXToyAuthManager.getSessionManager(this.manager).getSession().setAccountId(resultSet.nkUserInfo.NickName);
                NXToyAuthManager.getSessionManager(this.manager).save();
                if (this.listener != null) {
                    this.listener.onResult(result);
                    break;
                }
                break;

            case 4:
                NXLog.debug("Email");
                // The session is passed to the plugin as JSON extra data before getUserInfo.
                // EmailUserInfoListener, not this method, answers the caller.
                NXAuthPlugin authPlugin = this.manager.findAuthPlugin(4);
                authPlugin.setExtraData(NXJsonUtil.toJsonString(NXToyAuthManager.getSessionManager(this.manager).getSession()));
                authPlugin.getUserInfo(NXToyAuthManager.getActivity(this.manager), new EmailUserInfoListener(this, resultSet, result));
                break;

            case 6:
                ((NXOneId) this.manager.findAuthPlugin(6)).getUserInfo(
                        NXToyAuthManager.getActivity(this.manager), new NXOneIdUserInfoResultListener(this, resultSet, result));
                break;

            case 8:
                ((NXNexonNet) this.manager.findAuthPlugin(8)).getUserInfo(
                        NXToyAuthManager.getActivity(this.manager), new NXNetUserInfoListener(this, resultSet, result));
                break;

            // These types fetch the profile through the manager. SnsUserInfoListener receives
            // toyResult and decides whether to report success or a 5001 failure.
            case 101:
            case 102:
            case 103:
            case 106:
                this.manager.getSnsUserInfo(loginType, new SnsUserInfoListener(this, loginType, toyResult));
                break;

            case 9998:
                NXLog.debug("ETC " + loginType);
                NXToyUserInfo npsnUserInfo = ((NXToyUserInfoResult) result).result.npsnUserInfo;
                // Without a gcId in the session, the result becomes 5001 with an empty detail and
                // returns without a toast.
                if (NXStringUtil.isNull(NXToyAuthManager.getSessionManager(this.manager).getSession().getGcId())) {
                    toyResult.errorCode = 5001;
                    toyResult.errorText = NXToyAuthManager.getContext(this.manager).getString(R.string.npres_get_userinfo_fail);
                    toyResult.errorDetail = "";
                    if (this.listener != null) {
                        this.listener.onResult(toyResult);
                        return;
                    }
                    return;
                }
                // The server's agcId is written into the session, and npsn, type, gpgId and gcid
                // are copied from the session into the result.
                NXToySession session = NXToyAuthManager.getSessionManager(this.manager).getSession();
                session.setAgcId(npsnUserInfo.agcId);
                resultSet.npsnUserInfo.npsn = session.getNpsn();
                resultSet.npsnUserInfo.memType = session.getType();
                resultSet.npsnUserInfo.gpgId = session.getGpgId();
                resultSet.npsnUserInfo.agcId = toyResult.result.npsnUserInfo.agcId;
                resultSet.npsnUserInfo.gcid = session.getGcId();
                if (this.listener != null) {
                    this.listener.onResult(toyResult);
                }
                // The type is checked again against the manager before showing the 9998 toast with
                // an empty name.
                if (this.manager.getLoginType() == 9998 && ((NXToyUserInfoResult) result).result.doToast) {
                    this.manager.showUserInfoToast(NXToyAuthManager.getActivity(this.manager), 9998, "");
                    break;
                }
                break;

            // Any other type gets a blank profile where only memType and npsn are set. A toast
            // follows only for type 9999 with doToast.
            default:
                NXLog.debug("ETC " + loginType);
                resultSet.npsnUserInfo = new NXToyUserInfo();
                resultSet.npsnUserInfo.memType = this.manager.getLoginType();
                resultSet.npsnUserInfo.subID = "";
                resultSet.npsnUserInfo.name = "";
                resultSet.npsnUserInfo.pictureUrl = "";
                resultSet.npsnUserInfo.npsn = NXToyAuthManager.getSessionManager(this.manager).getSession().getNpsn();
                if (this.listener != null) {
                    this.listener.onResult(result);
                }
                if (this.manager.getLoginType() == 9999 && ((NXToyUserInfoResult) result).result.doToast) {
                    this.manager.showUserInfoToast(NXToyAuthManager.getActivity(this.manager), 9999, "");
                    break;
                }
                break;
        }
    }
}
