// Stand-in for the anti-cheat client: it keeps the user info it is given.
package com.wellbia.xigncode;

public class XigncodeClient {

    private static final XigncodeClient INSTANCE = new XigncodeClient();

    private String userInfo;

    public static XigncodeClient getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
