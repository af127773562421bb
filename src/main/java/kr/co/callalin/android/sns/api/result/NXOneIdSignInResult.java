/*
 * Sign-in result carrying access_token, refresh_token and user_id alongside NXOneIdResult's
 * fields.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdSignInResult extends NXOneIdResult {
    public String access_token;
    public String refresh_token;
    public String user_id;
}
