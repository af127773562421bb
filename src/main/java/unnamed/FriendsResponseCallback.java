/*
 * Turns a Graph API friends response into a list of NXAuthUser and reports it through the
 * NXAuthFriendsListener of the FriendsAuthListener that created it. Errors become 90502 (code 190,
 * after logout) or 90504. On success it stores the next-page cursor on NPFacebook, converts each
 * array entry and reports code 0. The flag it reports is true when a cursor is stored.
 */
package unnamed;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsResponseCallback implements GraphRequest.GraphJSONArrayCallback {

    /**
     * Supplies the facebook, context and friends listener this callback uses, instead of holding
     * its own copies.
     */
    final FriendsAuthListener friendsFetcher;

    /**
     * Creates a new instance of {@link FriendsResponseCallback}.
     *
     * @param friendsFetcher The {@link FriendsAuthListener} instance.
     */
    FriendsResponseCallback(FriendsAuthListener friendsFetcher) {
        this.friendsFetcher = friendsFetcher;
    }

    @Override
    public void onCompleted(JSONArray jsonArray, GraphResponse response) {
        if (response.getError() != null) {
            FacebookRequestError error = response.getError();

            // With a null friends listener the error is dropped, and for code 190 the logout is
            // skipped as well.
            if (friendsFetcher.friendsListener != null) {
                if (error.getErrorCode() == 190) {
                    friendsFetcher.facebook.logout(friendsFetcher.context, null);
                    friendsFetcher.friendsListener.onResult(
                            90502,
                            error.getException() != null ? error.getException().toString() : "190 error",
                            false,
                            null
                    );
                } else {
                    // When there is no exception the message falls back to the code, so code 4
                    // gives "4 error".
                    friendsFetcher.friendsListener.onResult(
                            90504,
                            error.getException() != null ? error.getException().toString() : error.getErrorCode() + " error",
                            false,
                            null
                    );
                }
            }
        } else {
            JSONObject jsonObject = response.getJSONObject();
            NXLog.debug("facebook get friend " + jsonObject);
            NXLog.debug("List Size " + (jsonArray != null ? jsonArray.length() : "none"));

            try {
                // A missing "paging" or "next" throws JSONException, which clears the cursor, so
                // the last page ends paging. A null response object throws NullPointerException,
                // which the Throwable branch catches and also clears the cursor.
                String next = jsonObject
                        .getJSONObject("paging")
                        .getString("next");

                if (next != null) {
                    // Keep the paging cursor that follows "after=" in the next-page URL
                    String startString = "after=";
                    int tempPos = next.indexOf(startString);
                    // Everything after the first "after=" is kept. A next URL ending
                    // "?limit=100&after=XYZ" stores "XYZ", and one ending "?after=XYZ&limit=100"
                    // stores "XYZ&limit=100". With no "after=" the cursor becomes null.
                    String after = tempPos >= 0 ? next.substring(tempPos + startString.length()) : null;
                    NPFacebook.setFriendsPagingAfter(friendsFetcher.facebook, after);
                }
            } catch (JSONException e) {
                NPFacebook.setFriendsPagingAfter(friendsFetcher.facebook, null);
            } catch (Throwable e) {
                e.printStackTrace();
                NPFacebook.setFriendsPagingAfter(friendsFetcher.facebook, null);
            }

            ArrayList<NXAuthUser> array = new ArrayList<NXAuthUser>();

            // A null array yields an empty list rather than an error, and entries that are not
            // JSON objects are skipped.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject obj;

                try {
                    obj = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    continue;
                }

                NXLog.debug(obj.toString());
                NXAuthUser user = new NXAuthUser();
                user.memID = obj.optString("id");
                user.birthDay = obj.optString("birthday");
                user.name = obj.optString("name");

                // Any failure along picture.data.url stores an empty URL instead of dropping the
                // friend.
                try {
                    user.pictureURL = obj.getJSONObject("picture").getJSONObject("data").getString("url");
                } catch (Exception e) {
                    user.pictureURL = "";
                }

                // Gender codes are 0 for male, 1 for female, 2 for any other string and 3 when
                // reading the value throws. Without a "gender" key the field keeps NXAuthUser's
                // default.
                if (obj.has("gender")) {
                    try {
                        String gender = obj.getString("gender");

                        if (gender.equals("male")) {
                            user.gender = 0;
                        } else if (gender.equals("female")) {
                            user.gender = 1;
                        } else {
                            user.gender = 2;
                        }
                    } catch (JSONException e) {
                        user.gender = 3;
                    }
                }

                if (obj.has("age_range")) {
                    try {
                        // The min and max bounds are read separately. A missing key leaves the
                        // default in place, while a value that fails to read as an int, or an
                        // unreadable age_range, sets 0.
                        if (obj.getJSONObject("age_range").has("min"))
                            user.agerangeMin = obj.getJSONObject("age_range").getInt("min");
                    } catch (JSONException e) {
                        user.agerangeMin = 0;
                    }

                    try {
                        if (obj.getJSONObject("age_range").has("max"))
                            user.agerangeMax = obj.getJSONObject("age_range").getInt("max");
                    } catch (JSONException e) {
                        user.agerangeMax = 0;
                    }
                }

                // These repeat the id and name lookups made above, so the values do not change.
                user.memID = obj.optString("id");
                user.name = obj.optString("name");
                user.firstName = obj.optString("first_name");
                user.lastName = obj.optString("last_name");
                array.add(user);
            }

            NXLog.debug(array.toString());
            if (friendsFetcher.friendsListener != null) {
                // The more-pages flag reflects the cursor held after the paging step above. A
                // response with no "next" reports false.
                friendsFetcher.friendsListener.onResult(
                        0,
                        "",
                        NPFacebook.getFriendsPagingAfter(friendsFetcher.facebook) != null ? true : false,
                        array
                );
            }
        }
    }
}
