package com.bazooka.firebasetrackerlib;

import android.content.Context;

/** Stand-in for the Firebase tracker library's Google Analytics tracker: it sends nothing. */
public class GoogleAnalyticsUtils {
    private static final GoogleAnalyticsUtils instance = new GoogleAnalyticsUtils();

    public static GoogleAnalyticsUtils getInstance() {
        return instance;
    }

    public void initTracker(Context context, String trackingId) {
    }

    public void sendTracker() {
    }
}
