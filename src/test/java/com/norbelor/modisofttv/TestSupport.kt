package com.norbelor.modisofttv

import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.standin.TVServiceStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.content.pm.FeatureInfo
import android.content.pm.PackageManager
import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread

/** One web-service stand-in for the whole run, with the app pointed at it; helpers to let the app's threads work. */
object TestSupport {
    val dataFolder: File = Files.createTempDirectory("standin").toFile()
    val standIn: TVServiceStandIn = TVServiceStandIn.start(0, dataFolder).also {
        System.setProperty("modisoft.baseUrl", it.baseUrl)
    }

    /** Runs the main looper and waits for the app's background work until [condition] holds (or fails after 20 s). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /**
     * Readies the host for a test: Robolectric's package manager lists no system features at all (a device always
     * has some; MSResources reads the list), and the tables of an earlier test in the same sandbox are dropped.
     */
    fun prepare() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = PackageManager.FEATURE_WIFI })
        thread { DependencyContainer.norbelorTVDatabase.clearAllDBTables() }.join()
    }
}
