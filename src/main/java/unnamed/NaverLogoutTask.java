/*
 * AsyncTask that logs out of the channel's OAuth login and deletes its token on a background
 * thread, with doInBackground calling logout.
 */
package unnamed;

import android.os.AsyncTask;

import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.mdev.log.NXLog;

public class NaverLogoutTask extends AsyncTask<Void, Void, Void>
{
    private NaverLogoutTask(NPNaverChannel channel)
    {
        this.channel = channel;
    }

    public NaverLogoutTask(NPNaverChannel channel, NaverLoginHandler handler)
    {
        this(channel);
    }

    final NPNaverChannel channel;

    @Override
    protected Void doInBackground(Void... params)
    {
        return logout(params);
    }

    protected Void logout(Void... params)
    {
        boolean delt_token = NPNaverChannel.getOAuthLogin(this.channel).logoutAndDeleteToken(NPNaverChannel.getLogoutContext(this.channel));
        // A false result only writes debug logs of the last error code and description. Nothing is
        // reported to any caller, and the task returns null on both paths.
        if (!delt_token)
        {
            NXLog.debug("errorCode:" + NPNaverChannel.getOAuthLogin(this.channel).getLastErrorCode(NPNaverChannel.getErrorCodeContext(this.channel)));
            NXLog.debug("errorDesc:" + NPNaverChannel.getOAuthLogin(this.channel).getLastErrorDesc(NPNaverChannel.getErrorDescContext(this.channel)));
        }
        return null;
    }
}
