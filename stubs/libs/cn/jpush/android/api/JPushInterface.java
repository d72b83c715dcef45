// Stand-in for JPush's cn.jpush.android.api.JPushInterface (a push service; the JPush SDK is not served here).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push registration. The real SDK gets the registration id from the push server, which cannot be
 * reached here, so init makes one the first time and keeps it in the app's SharedPreferences: it
 * stays the same until the app's data is cleared.
 */
public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_REGISTRATION_ID))
            sp.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
    }

    /** "" until init has run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
