// Stand-in for the analytics SDK (not served, and its service is not rebuilt): a session that
// records events and session parameters to Logcat, tag "Analytics", while it is active.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    private static final String TAG = "Analytics";
    private static boolean active;

    /** Starts a session and tells the listener. */
    public static void a(Context context, b listener) {
        active = true;
        Log.i(TAG, "session start " + context.getPackageName());
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session is active. */
    public static boolean a() {
        return active;
    }

    /** Ends the session. */
    public static void b() {
        if (active) {
            Log.i(TAG, "session end");
            active = false;
        }
    }

    /** Records an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        if (active) {
            Log.i(TAG, "event " + event + " " + params);
        }
    }

    /** Records a session parameter. */
    public static void a(String name, String value) {
        if (active) {
            Log.i(TAG, "param " + name + "=" + value);
        }
    }
}
