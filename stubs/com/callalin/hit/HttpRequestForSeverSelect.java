// Stand-in for the game's server-select request: fetches the zone from a URL off the main thread
// and hands the body ("" on failure) to the callback on the main thread.
package com.callalin.hit;

import android.os.AsyncTask;

import unnamed.UrlContentFetcher;

public class HttpRequestForSeverSelect extends AsyncTask<String, Void, String> {
    public interface HTTPRequestReceived {
        void callback(String zone);
    }

    private final HTTPRequestReceived received;

    public HttpRequestForSeverSelect(HTTPRequestReceived received) {
        this.received = received;
    }

    @Override
    protected String doInBackground(String... url) {
        return new UrlContentFetcher(url[0]).fetchContent();
    }

    @Override
    protected void onPostExecute(String zone) {
        received.callback(zone);
    }
}
