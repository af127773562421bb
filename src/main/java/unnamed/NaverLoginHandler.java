/*
 * Handles the outcome of an OAuth login started through NPNaverChannel and reports it to the
 * channel's listener. On success it reads the access token and builds a bundle for the caller. On
 * failure it reads the last error code and description and maps them to one of two result codes.
 * Each value comes from the channel's OAuth login object, and each read passes the context from
 * its own channel getter.
 */
package unnamed;

import android.os.Bundle;

import com.nhn.android.naverlogin.OAuthLoginHandler;

import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.mdev.log.NXLog;

public class NaverLoginHandler extends OAuthLoginHandler {
    public NaverLoginHandler(NPNaverChannel channel) {
        this.channel = channel;
    }

    final NPNaverChannel channel;

    @Override
    public void run(boolean success) {
        if (success) {
            String naverAccessToken = NPNaverChannel.getOAuthLogin(this.channel).getAccessToken(NPNaverChannel.getContext(this.channel));
            NPNaverChannel.getOAuthLogin(this.channel).getRefreshToken(NPNaverChannel.getRefreshContext(this.channel));
            NPNaverChannel.getOAuthLogin(this.channel).getExpiresAt(NPNaverChannel.getExpiresContext(this.channel));
            NPNaverChannel.getOAuthLogin(this.channel).getTokenType(NPNaverChannel.getTokenTypeContext(this.channel));

            Bundle data = new Bundle();
            // KEY_ID is fixed to "NAVER_CHANNEL_LOGIN" and the token gets a "Bearer " prefix. The
            // listener receives code 0 and an empty message.
            data.putString("KEY_ID", "NAVER_CHANNEL_LOGIN");
            data.putString("KEY_ACCESSTOKEN", "Bearer " + naverAccessToken);

            NXLog.debug("NAVER OAuthLoginSuccess");
            NPNaverChannel.getListener(this.channel).onResult(0, "", data);
        }
        else {
            String errorCode = NPNaverChannel.getOAuthLogin(this.channel).getLastErrorCode(NPNaverChannel.getLastErrorCodeContext(this.channel)).getCode();
            String errorDesc = NPNaverChannel.getOAuthLogin(this.channel).getLastErrorDesc(NPNaverChannel.getLastErrorDescContext(this.channel));

                NXLog.debug("NAVER OAuthLoginFailed errorCode:" + errorCode + ", errorDesc:" + errorDesc);

            // Only the error code "user_cancel" maps to 32005. Any other code, including null,
            // maps to 32003, since the constant is on the left of equals. Both messages carry the
            // raw code and description.
            if ("user_cancel".equals(errorCode)) {
                NPNaverChannel.getListener(this.channel).onResult(32005, "naver errcode " + errorCode + " errdesc" + errorDesc, null);
            }
            else {
                NPNaverChannel.getListener(this.channel).onResult(32003, "naver errcode " + errorCode + " errdesc" + errorDesc, null);
            }
        }
    }
}
