// Stand-in for com.google.firebase.FirebaseApp (Firebase is not available to this build).
// Written from the app's single caller, FirebaseApp.initializeApp(context) in module/app/App.kt:
// it keeps the application context as the one default app; nothing is contacted.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates (or re-creates, for a new application context) the default app and returns it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != appContext) {
            defaultApp = new FirebaseApp(appContext);
        }
        return defaultApp;
    }
}
