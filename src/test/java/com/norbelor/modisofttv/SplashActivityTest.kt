/*
 * Checks under Robolectric that the splash screen stays on top at first, then after its delay
 * finishes itself and opens the login screen with its pair-code list and first instruction.
 */
package com.norbelor.modisofttv

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashOpensTheLoginScreenAfterItsDelay() {
        TestSupport.prepare()
        val host = AppHost()
        val splash = host.start(SplashActivity::class.java)
        // Runs pending main-thread work; the splash must still be on top before its delay passes.
        host.step()
        assertTrue(host.top === splash)

        // Advances the main looper by 3 seconds, which the test expects to cover the splash delay.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        host.waitFor("login layout") { host.top?.findViewById<RecyclerView>(R.id.pairCodeRecyclerView) != null }
        assertEquals(LoginActivity::class.java, host.top!!.javaClass)
        assertTrue(splash.isDestroyed)
        assertNotNull(host.top!!.findViewById<TextView>(R.id.instruction1TextView))
        host.stop()
    }
}
