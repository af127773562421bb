/*
 * Checks whether one named permission is granted, using a Graph API permissions response whose
 * entries carry "permission" and "status" fields. Response errors pass the Graph error code and
 * text through. A missing or empty data array and any JSON failure give 90513, a granted entry
 * gives 0, and an absent or non-granted entry gives 90514. The listener is called once per
 * response and must be non-null.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionCheckCallback implements GraphRequest.Callback {

    final NPFacebook facebook;
    final NXAuthListener listener;
    /**
     * Compared exactly against each entry's "permission" field, for example "user_friends".
     */
    final String permission;

    /**
     * Creates a new instance of {@link PermissionCheckCallback}.
     *
     * @param facebook   The {@link NPFacebook} instance.
     * @param listener   The {@link NXAuthListener} instance.
     * @param permission The permission to check.
     */
    public PermissionCheckCallback(NPFacebook facebook, NXAuthListener listener, String permission) {
        this.facebook = facebook;
        this.listener = listener;
        this.permission = permission;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null) {
            // The Graph error code is passed unchanged, so a listener such as FriendsAuthListener,
            // which treats 190 specially, sees the raw code.
            listener.onResult(response.getError().getErrorCode(), response.getError().toString(), null);
        } else if (response.getJSONObject() == null) {
            listener.onResult(90513, "data is null or empty", null);
        } else {
            try {
                NXLog.debug("facebook permissions = " + response.getJSONObject().toString());
                // If the "data" key is missing, getJSONArray throws and the catch below reports
                // 90513.
                JSONArray jsonArray = response.getJSONObject().getJSONArray("data");

                if (jsonArray == null || jsonArray.length() == 0) {
                    listener.onResult(
                            90513,
                            "data is null or empty",
                            null
                    );
                } else {
                    JSONObject jsonObject = null;

                    // Only the entry for the requested permission counts
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // For data
                        // [{"permission":"email","status":"granted"},{"permission":"user_friends","status":"declined"}]
                        // and permission "user_friends", the second entry matches. Its status is
                        // "declined", so the result is 90514 "user_friends not granted". The first
                        // match wins.
                        JSONObject candidate = jsonArray.getJSONObject(i);
                        if (permission.equals(candidate.optString("permission"))) {
                            jsonObject = candidate;
                            break;
                        }
                    }

                    // optString gives an empty string for a missing status, so an entry without a
                    // status counts as not granted.
                    if (jsonObject != null && jsonObject.optString("status").equals("granted")) {
                        listener.onResult(0, "", null);
                    } else {
                        listener.onResult(
                                90514,
                                permission + " not granted",
                                null
                        );
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onResult(
                        90513,
                        e.toString(),
                        null
                );
            }
        }
    }
}
