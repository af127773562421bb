/*
 * User-id response holding the member's id and number, filled by field name.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetGetUserIdResult extends NXNetResult {
    public String user_id;
    public String user_no;
}
