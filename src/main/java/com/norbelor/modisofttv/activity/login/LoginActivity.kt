/*
 * Shows the login screen by reading stored app data off the main thread, then setting the layout
 * and placing a LoginFragment built from that data.
 */
package com.norbelor.modisofttv.activity.login

import android.os.AsyncTask
import android.os.Bundle

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.base.BaseActivity
import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.dependencies.DependencyContainer

class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository read runs on a background executor, so views and fragments are touched
        // only inside runOnUiThread.
        AsyncTask.execute {
            var appData: AppData? = DependencyContainer.appDataRepository.appData
            runOnUiThread {
                setContentView(R.layout.activity_login)
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.loginFragmentPlace, LoginFragment(appData))
                // The callback may arrive after the activity has saved its state, which would make
                // a plain commit throw.
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
        // This runs at once, before the background read finishes and before the layout is set.
        handleBackPressedForMenu()
    }
}
