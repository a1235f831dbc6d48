package com.norbelor.modisofttv

import com.norbelor.modisofttv.activity.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starts the app under Robolectric (its host here) against the web-service stand-in and prints, as the app moves
 * from screen to screen, each activity and the texts it shows, for launch.seconds seconds. Not part of the test
 * run (surefire's default includes leave it out); the README has the command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class AppLauncher {

    @Test
    fun launch() {
        TestSupport.prepare()
        println("Web-service stand-in: ${TestSupport.standIn.baseUrl} with data in ${TestSupport.dataFolder}")
        // Read from the launch.seconds system property, 60 by default; with -Dlaunch.seconds=120
        // the run lasts two minutes.
        val end = System.currentTimeMillis() + System.getProperty("launch.seconds", "60").toLong() * 1000
        val host = AppHost()
        host.start(SplashActivity::class.java)
        var shown = ""
        while (System.currentTimeMillis() < end) {
            host.step()
            val screen = "${host.top?.javaClass?.simpleName}: ${host.texts().joinToString(" | ")}"
            // A line is printed only when the activity or its texts change, so a screen that does
            // not change prints once.
            if (screen != shown) {
                println(screen)
                shown = screen
            }
            Thread.sleep(100)
        }
        host.stop()
    }
}
