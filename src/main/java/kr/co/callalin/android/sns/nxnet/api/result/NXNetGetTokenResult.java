/*
 * Token-exchange response filled by field name; expires_in stays 0 when absent.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetGetTokenResult extends NXNetResult {
    public String token;
    public String refresh_token;
    public int expires_in;
}
