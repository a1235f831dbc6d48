package com.norbelor.modisofttv

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashOpensTheLoginScreenAfterItsDelay() {
        TestSupport.prepare()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        TestSupport.waitFor("login layout") { login.findViewById<RecyclerView>(R.id.pairCodeRecyclerView) != null }
        assertNotNull(login.findViewById<TextView>(R.id.instruction1TextView))
    }
}
