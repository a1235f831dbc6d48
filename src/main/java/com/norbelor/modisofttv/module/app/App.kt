/*
 * Application subclass that stores itself in a static field, so the companion can hand out the
 * application context and shared preferences from anywhere. On create it starts Firebase and
 * Crashlytics with the device id as the user id. It then configures Toasty with the app font and a
 * text size chosen by whether the device is a phone.
 */
package com.norbelor.modisofttv.module.app

import android.app.Application
import android.content.Context
import android.graphics.Typeface

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norbelor.modisofttv.extensions.getDeviceId
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.preferencehelper.AppPreferences

import es.dmoral.toasty.Toasty

class App : Application() {

    /**
     * Set in init, before onCreate, so applicationContext() works once the Application object
     * exists; any earlier call throws at the !!.
     */
    init {
        instance = this
    }

    companion object {
        private var instance: App? = null

        fun applicationContext(): Context = instance!!.applicationContext
        val appPreferences: AppPreferences
            get() = AppPreferences.getInstance(applicationContext())
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(applicationContext())
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        FirebaseCrashlytics.getInstance().setUserId(com.norbelor.modisofttv.extensions.getDeviceId());

        // Falls back to the system default typeface when the app font cannot be loaded.
        val toastTypeFace=MSResources.appFontTypeface(EnumFontType.AlbertSansMedium)?:Typeface.DEFAULT
        Toasty.Config.getInstance()
                .setToastTypeface(toastTypeFace).setTextSize(if (MSResources.isPhone()) 14 else 16)
                .allowQueue(false)
                .apply()
    }
}
