// Stand-in for the Facebook SDK's GraphRequest. The Graph API can't be reached from here, so a
// request completes with a connection error, as the SDK reports one (error code -1).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final GraphJSONArrayCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONArrayCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response = new GraphResponse(null,
                new FacebookRequestError(-1, -1, new FacebookException("Graph API not reachable")));
        if (callback != null) {
            callback.onCompleted(null, response);
        }
        return response;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeAndWait();
            }
        });
    }
}
