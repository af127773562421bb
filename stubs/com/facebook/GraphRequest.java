// Stand-in for the Facebook SDK's GraphRequest. It answers from the stand-in LoginManager's users:
// "me" (profile), "me/permissions" (all granted), "me/friends" (every other user, paged by the
// "after" cursor). Without a current token a request fails with error 190, as the Graph API does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private final GraphJSONArrayCallback arrayCallback;
    private Bundle parameters = new Bundle();

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        // The HTTP method is ignored in this stub, so a POST or DELETE is answered like a GET.
        this(accessToken, graphPath, callback, null);
        if (parameters != null) {
            this.parameters = parameters;
        }
    }

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback, GraphJSONArrayCallback arrayCallback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response;
        try {
            response = new GraphResponse(answer(), null);
        } catch (FacebookException e) {
            response = new GraphResponse(null, new FacebookRequestError(190, -1, e));
        } catch (JSONException e) {
            response = new GraphResponse(null, new FacebookRequestError(-1, -1, new FacebookException(e.toString())));
        }
        if (callback != null) {
            callback.onCompleted(response);
        }
        if (arrayCallback != null) {
            JSONObject json = response.getJSONObject();
            arrayCallback.onCompleted(json == null ? null : json.optJSONArray("data"), response);
        }
        return response;
    }

    public void executeAsync() {
        // Runs the whole request on the main thread; the SDK runs it in a background task and only
        // delivers the callback back to the caller's thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeAndWait();
            }
        });
    }

    private JSONObject answer() throws JSONException {
        if (accessToken == null || !LoginManager.USERS.containsKey(accessToken.getUserId())) {
            throw new FacebookException("Error validating access token");
        }
        String me = accessToken.getUserId();
        if (graphPath.equals("me")) {
            return user(me);
        }
        JSONArray data = new JSONArray();
        JSONObject json = new JSONObject().put("data", data);
        if (graphPath.equals("me/permissions")) {
            for (String p : new String[]{"public_profile", "email", "user_friends"}) {
                data.put(new JSONObject().put("permission", p).put("status", "granted"));
            }
        } else if (graphPath.equals("me/friends")) {
            List<String> others = new ArrayList<String>(LoginManager.USERS.keySet());
            others.remove(me);
            // The after cursor is a plain index into the friend list here, whereas Graph's cursors
            // are opaque strings.
            int from = parameters.getString("after") == null ? 0 : Integer.parseInt(parameters.getString("after"));
            int to = Math.min(others.size(), from + Integer.parseInt(parameters.getString("limit", "25")));
            for (int i = from; i < to; i++) {
                data.put(user(others.get(i)));
            }
            JSONObject paging = new JSONObject();
            if (to < others.size()) {
                paging.put("next", "https://graph.facebook.com/me/friends?limit=" + parameters.getString("limit") + "&after=" + to);
            }
            json.put("paging", paging);
        }
        return json;
    }

    private static JSONObject user(String id) throws JSONException {
        return new JSONObject().put("id", id).put("name", LoginManager.USERS.get(id)).put("email", id + "@facebook.example");
    }
}
