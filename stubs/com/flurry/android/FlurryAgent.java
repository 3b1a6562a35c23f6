// Stand-in for the analytics SDK's FlurryAgent. The SDK itself is served, but it starts a session
// only with the app's API key for the service, which the app does not hold, and the service is
// not rebuilt. This one keeps a session that records events and session properties to Logcat,
// tag "Analytics", while it is active.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "Analytics";
    private static boolean active;

    /** Starts a session and tells the listener. */
    public static void onStartSession(Context context, FlurryAgentListener listener) {
        active = true;
        Log.i(TAG, "session start " + context.getPackageName());
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    public static boolean isSessionActive() {
        return active;
    }

    public static void onEndSession() {
        if (active) {
            Log.i(TAG, "session end");
            active = false;
        }
    }

    /** Records an event with its parameters. */
    public static void logEvent(String event, Map<String, String> params) {
        if (active) {
            Log.i(TAG, "event " + event + " " + params);
        }
    }

    /** Records a session property. */
    public static void addSessionProperty(String name, String value) {
        if (active) {
            Log.i(TAG, "param " + name + "=" + value);
        }
    }
}
