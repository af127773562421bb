/*
 * Holds the status code and content string from an OAuth request, along with the task that created
 * it; toString shows both result fields but not the task.
 */
package unnamed;

import net.daum.mf.oauth.impl.OAuthRequestAsyncTask;

public class OAuthRequestResult {

    /**
     * Stays null, with statusCode at zero, until the caller sets it after construction.
     */
    public String contentString;
    public int statusCode;
    final OAuthRequestAsyncTask asyncTask;

    public OAuthRequestResult(OAuthRequestAsyncTask asyncTask) {
        this.asyncTask = asyncTask;
    }

    @Override
    public String toString() {
        return "OAuthRequestResult{" +
            "statusCode=" + statusCode +
            ", contentString='" + contentString + '\'' +
            '}';
    }
}
