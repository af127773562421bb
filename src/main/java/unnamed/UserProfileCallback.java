/*
 * Turns a Graph API profile response into a Bundle for NXAuthListener. An error or empty body
 * becomes 90512 (code 190 with subcode 434) or 90502 (any other 190), both after logout, or 90504.
 * A normal body gives code 0 with picture URL, gender, age range, id, email, birthday and name
 * fields. It uses the same gender codes as FriendsResponseCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileCallback implements GraphRequest.Callback {

    final NPFacebook facebook;
    final NXAuthListener listener;
    final Context context;

    /**
     * Creates a new instance of {@link UserProfileCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     * @param context  The context.
     */
    public UserProfileCallback(NPFacebook facebook, NXAuthListener listener, Context context) {
        this.facebook = facebook;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // A response with no error but no body also takes this branch. The error is then null, so
        // the checks below route it to 90504 "empty response".
        if (response.getError() != null || response.getJSONObject() == null) {
            FacebookRequestError error = response.getError();

            if (listener != null) {
                // The 190/434 check must come first because it is a subset of 190; in the other
                // order it would be reported as 90502.
                if (error != null && error.getErrorCode() == 190
                        && error.getSubErrorCode() == 434) {
                    // Logout is called before the listener hears about the expired session.
                    facebook.logout(context, null);
                    listener.onResult(
                            90512,
                            error.getException() != null ? error.getException().toString() : "190:434 error",
                            null
                    );
                } else if (error != null && error.getErrorCode() == 190) {
                    facebook.logout(context, null);
                    listener.onResult(
                            90502,
                            error.getException() != null ? error.getException().toString() : "190 error",
                            null
                    );
                } else {
                    // The message is the exception text if there is one, otherwise the code, so
                    // code 100 with no exception gives "100 error".
                    listener.onResult(
                            90504,
                            error == null ? "empty response" : error.getException() != null ? error.getException().toString() : error.getErrorCode() + " error",
                            null
                    );
                }
            }
        } else {
            JSONObject jsonObject = response.getJSONObject();
            NXLog.debug("graphObject = " + jsonObject.toString());

            Bundle bundle = new Bundle();

            try {
                // Any failure along picture.data.url stores an empty string, so KEY_PICTURE_URL is
                // always present on success.
                String pictureURL = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url");
                bundle.putString("KEY_PICTURE_URL", pictureURL);
            } catch (Exception e) {
                bundle.putString("KEY_PICTURE_URL", "");
            }

            // KEY_GENDER is 0 for male, 1 for female, 2 for any other string and 3 when reading
            // fails. It is absent when the body has no "gender".
            if (jsonObject.has("gender")) {
                try {
                    String gender = jsonObject.getString("gender");

                    if (gender.equals("male")) {
                        bundle.putInt("KEY_GENDER", 0);
                    } else if (gender.equals("female")) {
                        bundle.putInt("KEY_GENDER", 1);
                    } else {
                        bundle.putInt("KEY_GENDER", 2);
                    }
                } catch (JSONException e) {
                    bundle.putInt("KEY_GENDER", 3);
                }
            }

            // Each bound is read separately and a missing bound leaves its key out. A failed min
            // read stores 0, while a failed max read only prints the stack trace and leaves
            // KEY_AGERANGE_MAX unset.
            if (jsonObject.has("age_range")) {
                try {
                    if (jsonObject.getJSONObject("age_range").has("min"))
                        bundle.putInt("KEY_AGERANGE_MIN", jsonObject.getJSONObject("age_range").getInt("min"));
                } catch (JSONException e) {
                    bundle.putInt("KEY_AGERANGE_MIN", 0);
                }

                try {
                    if (jsonObject.getJSONObject("age_range").has("max"))
                        bundle.putInt("KEY_AGERANGE_MAX", jsonObject.getJSONObject("age_range").getInt("max"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // optString returns an empty string for a missing key, so these seven keys are always
            // present, though some may be empty.
            bundle.putString("KEY_EMAIL", jsonObject.optString("email"));
            bundle.putString("KEY_ID", jsonObject.optString("id"));
            bundle.putString("KEY_PERSON_NAME", jsonObject.optString("name"));
            bundle.putString("KEY_BIRTHDAY", jsonObject.optString("birthday"));
            bundle.putString("KEY_FIRSTNAME", jsonObject.optString("first_name"));
            bundle.putString("KEY_MIDDLENAME", jsonObject.optString("middle_name"));
            bundle.putString("KEY_LASTNAME", jsonObject.optString("last_name"));

            if (listener != null) {
                listener.onResult(0, "", bundle);
            }
        }
    }
}
