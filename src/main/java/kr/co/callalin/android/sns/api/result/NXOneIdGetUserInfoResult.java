/*
 * User-info result: NXOneIdResult plus the email and user_id fields.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdGetUserInfoResult extends NXOneIdResult {
    public String email;
    public String user_id;
}
