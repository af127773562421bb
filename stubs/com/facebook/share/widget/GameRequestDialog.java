// Stand-in for the Facebook SDK's GameRequestDialog: its request Result.
package com.facebook.share.widget;

import java.util.List;

public class GameRequestDialog {

    public static final class Result {
        private final List<String> requestRecipients;

        public Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
