/*
 * Token refresh result: NXOneIdResult plus access_token and refresh_token fields.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdRefreshTokenResult extends NXOneIdResult {
    public String access_token;
    public String refresh_token;
}
