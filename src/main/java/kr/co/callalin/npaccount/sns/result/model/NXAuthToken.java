/*
 * Plain fields for one service's tokens: sns, accessToken and secretToken.
 */
package kr.co.callalin.npaccount.sns.result.model;

public class NXAuthToken {
    public String sns;
    public String accessToken;
    public String secretToken;
}
