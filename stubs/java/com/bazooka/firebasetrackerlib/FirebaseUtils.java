package com.bazooka.firebasetrackerlib;

import android.content.Context;

/** Stand-in for the Firebase tracker library (analytics and crash reports): it sends nothing. */
public class FirebaseUtils {
    private static FirebaseUtils instance;

    public static FirebaseUtils getInstance(Context context) {
        if (instance == null) instance = new FirebaseUtils();
        return instance;
    }

    public static void setLogCrashDebuggable(Context context, boolean debuggable) {
    }
}
