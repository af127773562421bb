/*
 * Fetches the advertising ID from Google Play services on a background thread and posts it,
 * wrapped in an NXToyAdIdResult, to the handler given at construction. doInBackground calls
 * fetchAdId, whose return value goes to onPostExecute and then to deliverResult on the main
 * thread. On any failure fetchAdId returns null and sets errorCode and errorMessage, which
 * deliverResult then copies into the result. Those two inherited fields are the state the two
 * threads share, so fetchAdId must finish before deliverResult reads them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import kr.co.callalin.mdev.android.work.NXAsyncTask;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyAdIdResult;

public class AdIdFetchTask extends NXAsyncTask {

    /**
     * Supplies the Context that the Play services lookup needs.
     */
    final NPAccount account;

    public AdIdFetchTask(NPAccount account, Handler serviceHandler) {
        super(serviceHandler);
        this.account = account;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAdId(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground only ever returns fetchAdId's String or null, so this cast holds.
        deliverResult((String) result);
    }

    /* any thread */
    protected String fetchAdId(Object... params) {
        AdvertisingIdClient.Info info = null;

        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(NPAccount.getContext(account));

            // When the user limits ad tracking, the ID is not returned: only a message is
            // recorded, and control falls through to the shared error code and the null return.
            if (info.isLimitAdTrackingEnabled()) {
                errorMessage = "LAT(Limit Ad Tracking) is enabled.";
            } else {
                return info.getId();
            }
        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services.
            e.printStackTrace();
            NXLog.debug("getAdvertisingId IOException:" + e.getMessage());
            errorMessage = "getAdvertisingId IOException :" + e.getMessage();

        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available entirely.
            e.printStackTrace();
            NXLog.debug("google play service not available!!");
            errorMessage = "google play service not available!!";

        } catch (GooglePlayServicesRepairableException e) {
            // Encountered a recoverable error connecting to Google Play services
            e.printStackTrace();
            NXLog.debug("Google Play Services is not installed, up-to-date, or enabled");
            errorMessage = "Google Play Services is not installed, up-to-date, or enabled";

        } catch (Exception e) {
            // Unknown Error
            e.printStackTrace();
            NXLog.debug("getAdvertisingId Exception :" + e.getMessage());
            errorMessage = "getAdvertisingId Exception :" + e.getMessage();
        }
        // Reached on every path that did not return an ID, including the limited-tracking case, so
        // all failures carry this one code, 90618.
        errorCode = 90618;

        return null;
    }

    /* main thread */
    protected void deliverResult(String adid) {
        NXToyAdIdResult result = new NXToyAdIdResult();
        result.requestTag = NXToyRequestType.GetAdId.getCode();
        // fetchAdId sets errorCode and errorMessage only on failure, so on success they keep
        // whatever values the base class started them with.
        result.errorCode = errorCode;
        result.errorText = errorMessage;
        result.errorDetail = errorMessage;
        // adid is null on failure, so listeners should check errorCode before they use it.
        result.result.adId = adid;

        // obtainMessage binds the message to this handler, so sendMessage queues it on that
        // handler's thread.
        Message msg = handler.obtainMessage();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
