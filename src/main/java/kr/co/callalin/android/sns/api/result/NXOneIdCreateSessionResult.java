/*
 * Create-session result: NXOneIdResult plus one access_token field.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdCreateSessionResult extends NXOneIdResult {
    public String access_token;
}
