/*
 * Shows this screen for three seconds and then opens the login screen, using a delayed callback
 * posted in onCreate and removed in onDestroy.
 */
package com.norbelor.modisofttv.activity.splash

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.extensions.gotoActivity

class SplashActivity : FragmentActivity() {
    private var mDelayHandler: Handler? = null
    private val mRunnable = Runnable {
        // The finishing check skips navigation if the activity is already closing when the delay
        // fires.
        if (!isFinishing) {
            gotoActivity(LoginActivity::class, true, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelayHandler = Handler()
        mDelayHandler!!.postDelayed(mRunnable, 3000)
    }

    override fun onDestroy() {
        if (mDelayHandler != null) {
            mDelayHandler?.removeCallbacks(mRunnable)
        }
        super.onDestroy()
    }
}
