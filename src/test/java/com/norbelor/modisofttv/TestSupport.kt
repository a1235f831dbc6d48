package com.norbelor.modisofttv

import android.app.UiModeManager
import android.content.pm.FeatureInfo
import android.content.res.Configuration
import android.content.pm.PackageManager
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.standin.TVServiceStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread

/** One web-service stand-in for the whole run (data folder and port from standin.data / standin.port), with the app pointed at it. */
object TestSupport {
    val dataFolder: File = System.getProperty("standin.data")?.let { File(it) }
        ?: Files.createTempDirectory("standin").toFile()
    /**
     * Port 0 lets the system pick a free port, and the port actually bound goes into
     * modisoft.baseUrl.
     */
    var standIn: TVServiceStandIn = TVServiceStandIn.start(System.getProperty("standin.port", "0").toInt(), dataFolder).also {
        System.setProperty("modisoft.baseUrl", it.baseUrl)
    }
        private set

    init {
        // On a device Retrofit hands its callbacks to the main thread (its Android platform, picked by java.vm.name),
        // and the app's callbacks touch views; let it pick that platform here too.
        val vm = System.getProperty("java.vm.name")
        // This is restored in finally, so only Retrofit's Platform set-up sees "Dalvik" and
        // everything after it sees the real VM name.
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // With initialize = true, Platform's static set-up runs now, while the name still
            // reads Dalvik.
            Class.forName("retrofit2.Platform", true, TestSupport::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    /** Runs [block] while the web service is down (connection refused), then brings it back on the same port. */
    fun <T> whileServiceDown(block: () -> T): T {
        val port = standIn.port
        standIn.stop()
        try {
            return block()
        } finally {
            // Runs even when block throws, so later steps and tests find the service up again.
            standIn = TVServiceStandIn.start(port, dataFolder)
        }
    }

    /**
     * Readies the host for a test: Robolectric's package manager lists no system features at all (a device always
     * has some; MSResources reads the list), the UI mode follows the qualifiers, and the tables of an earlier test
     * in the same sandbox are dropped.
     */
    fun prepare() {
        standIn.port
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = PackageManager.FEATURE_WIFI })
        // Robolectric's UiModeManager ignores the qualifiers; a TV (qualifier "television") reports its mode type
        shadowOf(application.getSystemService(UiModeManager::class.java))
            .setCurrentModeType(application.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK)
        onWorkerThread { DependencyContainer.norbelorTVDatabase.clearAllDBTables() }
    }

    /** Runs [block] on a worker thread (Room refuses the main thread) and returns its result. */
    fun <T> onWorkerThread(block: () -> T): T {
        var result: T? = null
        // join() orders the worker's write to result before the read below.
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun storedPairCode(): String? = onWorkerThread { DependencyContainer.appDataRepository.appData?.pairCode }

    /** Starts the login screen on [host] and returns the pair code that the app stored from the stand-in's answer. */
    fun pair(host: AppHost): String {
        host.start(LoginActivity::class.java)
        host.waitFor("pair code") { !storedPairCode().isNullOrEmpty() }
        return storedPairCode()!!
    }

    /** Assigns playlists (JSON objects in the stand-in's format) to [code] in the stand-in's data. */
    fun assign(code: String, vararg playLists: String) {
        File(dataFolder, "codes/$code/playlists.json").writeText("""{"PlayLists":[${playLists.joinToString(",")}]}""")
    }
}
