package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service, which no registry here serves and which is not rebuilt:
 * getInstance hands back an instance that sends and records nothing.
 */
public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // New each call; library shares one.
        return new FirebaseAnalytics();
    }
}
