/*
 * Turns the extras of a push message into one notification model that NXBaseGcmIntentService reads
 * when deciding whether to post and how to build it. The constructor fills every field once.
 * Message, type and sender come straight from the bundle. Flags and subject come from an optional
 * JSON "meta" string flattened into metaMap. Color and icon come from the app's manifest meta-data
 * through NXBaseGcmIntentService.getMetaData, with app-level fallbacks.
 */
package kr.co.callalin.npaccount.gcm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Iterator;

import kr.co.callalin.mdev.log.NXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NXBaseGcmIntentService$NXNotification {
    /**
     * Message type parsed from KEY_TYPE; stays 0 when absent, and the service treats 0 as "no
     * group filter".
     */
    public int type = 0;
    public int color = 0;
    public Spanned message = null;
    public Spanned subject = null;
    public boolean isForce = false;
    public String metaString = "";
    public long sender = 0L;
    public int iconResource = 0;
    public HashMap<String, Object> metaMap = null;
    public boolean doOpenStore = false;

    public NXBaseGcmIntentService$NXNotification(Context context, Bundle bundle) {
        String message = bundle.getString(NXBaseGcmIntentService.KEY_MESSAGE);
        // A missing message becomes an empty Spanned, so message is never null for the
        // notification builder.
        this.message = Html.fromHtml(message != null ? message : "");
        this.metaString = bundle.getString(NXBaseGcmIntentService.KEY_META);
        this.type = toInt(bundle.get(NXBaseGcmIntentService.KEY_TYPE));
        this.sender = toLong(bundle.get(NXBaseGcmIntentService.KEY_SENDER));

        // Created before parsing so it is non-null even when meta is absent or malformed; the
        // lookups below rely on that.
        metaMap = new HashMap<String, Object>();

        if (metaString != null && metaString.length() > 0) {
            JSONObject json;
            try {
                // Malformed JSON is logged and leaves the map empty, so both flags end up false
                // and the subject falls back to the app label; a single unreadable key is skipped
                // while the other keys are kept.
                json = new JSONObject(metaString);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        Object value = json.get(key);
                        metaMap.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Boolean force = (Boolean) metaMap.get(NXBaseGcmIntentService.KEY_FORCE);
        // A null from the map counts as false, e.g. meta {"force":true} gives true and meta
        // without "force" gives false.
        isForce = (force != null) && force.booleanValue();

        Boolean openStore = (Boolean) metaMap.get(NXBaseGcmIntentService.KEY_OPEN_STORE);
        doOpenStore = (openStore != null) && openStore.booleanValue();

        if(metaMap.containsKey(NXBaseGcmIntentService.KEY_SUBJECT)) {
            subject = Html.fromHtml((String) metaMap.get(NXBaseGcmIntentService.KEY_SUBJECT));
        } else {
            // With no subject in meta, the application's label is used as the title.
            subject = new SpannableString(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }

        color = getColor(context);
        iconResource = getIcon(context);
    }

    /**
     * Reads an Integer from manifest meta-data under KEY_NOTI_COLOR; without it the fixed default
     * ARGB color is returned.
     */
    private int getColor(Context context) {
        Bundle meta = NXBaseGcmIntentService.getMetaData(context);
        if (meta != null) {
            Object o = meta.get(NXBaseGcmIntentService.KEY_NOTI_COLOR);
            if (o != null) {
				return (Integer) o;
            } else {
                NXLog.debug("NXGcmNoti : Missing " + NXBaseGcmIntentService.KEY_NOTI_COLOR + " value in AndroidManifest.xml");
            }
        }
        return Color.parseColor("#ff0aa0d2");
    }

    private int getIcon(Context context) {
        Bundle meta = NXBaseGcmIntentService.getMetaData(context);
        if (meta != null) {
            Object o = meta.get(NXBaseGcmIntentService.KEY_NOTI_ICON);
            if (o != null) {
                return (Integer) o;
            } else {
                NXLog.debug("NXGcmNoti : Missing " + NXBaseGcmIntentService.KEY_NOTI_ICON + " value in AndroidManifest.xml");
            }
        }
        // Falls back to the application's own icon when no icon meta-data is declared.
        return context.getApplicationInfo().icon;
    }

    /**
     * Accepts a String or an Integer, e.g. "3" gives 3; null or any other type gives 0, and a
     * non-numeric String throws NumberFormatException out of the constructor.
     */
    private int toInt(Object o) {
        int result = 0;
        if (o != null) {
            if (o.getClass().equals(String.class)) {
                result = Integer.parseInt((String) o);
            } else if (o.getClass().equals(Integer.class)) {
                result = (Integer) o;
            }
        }
        return result;
    }

    /**
     * Same as toInt but also accepts Long; an Integer is widened, so both 5 and 5L give 5L.
     */
    private long toLong(Object o) {
        long result = 0L;
        if (o != null) {
            if (o.getClass().equals(String.class)) {
                result = Long.parseLong((String) o);
            } else if (o.getClass().equals(Integer.class)) {
                result = (Integer) o;
            } else if (o.getClass().equals(Long.class)) {
                result = (Long) o;
            }
        }
        return result;
    }
}
