// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not available to this build).
// Written from the app's callers (module/app/App.kt): getInstance(), the isCrashlyticsCollectionEnabled
// property (Kotlin reads/writes it through isCrashlyticsCollectionEnabled()/setCrashlyticsCollectionEnabled())
// and setUserId(). It reports nothing anywhere: the values are only kept in fields.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;
    private volatile String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        this.userId = identifier == null ? "" : identifier;
    }
}
