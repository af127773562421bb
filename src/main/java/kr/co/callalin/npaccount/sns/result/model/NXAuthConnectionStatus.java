/*
 * Plain fields for one service's connection record: name, type and isConnect.
 */
package kr.co.callalin.npaccount.sns.result.model;

public class NXAuthConnectionStatus {
    public String name;
    public int type;
    public int isConnect;
}
