package com.norbelor.modisofttv

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The host's part of Android under Robolectric, for the launcher and the screen tests: it starts the activities and
 * services that the app asks for, keeps the activity stack (pausing the one below, resuming it when the top
 * finishes, handing a finished activity's result back to its caller, clearing the task on CLEAR_TASK) and runs the
 * main looper while the app's own threads work.
 */
class AppHost {
    /**
     * The starting intent is kept because receiveResult needs it to hand the result back to the
     * caller.
     */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent)

    private val stack = mutableListOf<Entry>()
    /**
     * Each WebView and URL pair gets onPageFinished only once; a new URL on the same view counts
     * again.
     */
    private val finishedPages = mutableSetOf<Pair<WebView, String>>()
    /**
     * Real time of the last turn; step() moves the looper clock by the difference.
     */
    private var lastStep = System.currentTimeMillis()
    val services = mutableListOf<ServiceController<out Service>>()

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    fun start(intent: Intent): Activity {
        val application = RuntimeEnvironment.getApplication()
        /**
         * CLEAR_TASK tears the whole stack down from the top before the new activity starts.
         */
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { it.controller.pause().stop().destroy() }
            stack.clear()
        } else {
            // Without CLEAR_TASK the current top is only paused and stopped, so it can be resumed
            // when the new one finishes.
            stack.lastOrNull()?.controller?.pause()?.stop()
        }
        val cls = Class.forName(intent.component!!.className, true, application.classLoader)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        stack.add(Entry(controller, intent))
        lastStep = System.currentTimeMillis() // an activity's slow first start under Robolectric is not app time
        return controller.get()
    }

    fun start(cls: Class<out Activity>): Activity = start(Intent(RuntimeEnvironment.getApplication(), cls))

    /**
     * One turn of the host: the main looper, its clock moved on by the real time since the last turn (so the app's
     * delays and polling run in real time), then the activities and services that the app started or finished.
     */
    fun step() {
        val now = System.currentTimeMillis()
        // For example, if 120 ms of real time passed since the last turn, the main looper's clock
        // moves 120 ms.
        ShadowLooper.idleMainLooper(now - lastStep, TimeUnit.MILLISECONDS)
        lastStep = now
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val service = application.nextStartedService ?: break
            val cls = Class.forName(service.component!!.className, true, RuntimeEnvironment.getApplication().classLoader)
            @Suppress("UNCHECKED_CAST")
            val running = services.firstOrNull { it.get().javaClass == cls }
                ?: Robolectric.buildService(cls as Class<Service>, service).create().also { services.add(it) }
            running.withIntent(service).startCommand(0, services.size)
        }
        while (true) {
            // This loops until the queue is empty, because an activity started here may start
            // another.
            val next = application.nextStartedActivity ?: break
            start(next)
        }
        // The WebView's part: Robolectric's loads nothing, so the host tells the page's client that it has finished
        top?.findView<WebView> { it.url != null && finishedPages.add(it to it.url!!) }?.let { it.webViewClient.onPageFinished(it, it.url!!) }
        // filter works on a copy, so removing entries from the stack inside forEach is allowed.
        stack.filter { it.controller.get().isFinishing }.forEach { finished ->
            val wasTop = finished === stack.last()
            stack.remove(finished)
            // An activity below the top was already paused and stopped when it was covered, so it
            // only needs destroying.
            if (!wasTop) {
                finished.controller.destroy()
                return@forEach
            }
            val shadow = shadowOf(finished.controller.get())
            finished.controller.pause().stop().destroy()
            // The caller is resumed before it receives the result, and only if one is left.
            stack.lastOrNull()?.let { caller ->
                caller.controller.restart().resume()
                shadowOf(caller.controller.get()).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent)
            }
        }
    }

    /** Steps the host until [condition] holds; fails after [seconds]. */
    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        // The condition is checked after every step, so at least one step always runs. A timeout
        // fails with IllegalStateException.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            step()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The pause gives the app's own threads time to work between turns.
            Thread.sleep(50)
        }
    }

    fun stop() {
        // Services are destroyed first, then activities from the top down.
        services.forEach { it.destroy() }
        stack.reversed().forEach { it.controller.pause().stop().destroy() }
        stack.clear()
    }

    /** The texts that the top activity shows, in layout order. */
    fun texts(): List<String> = top?.window?.decorView?.let { textsIn(it) } ?: emptyList()

    private fun textsIn(view: View): List<String> = when {
        // An invisible view hides its whole subtree, blank texts are dropped, and a WebView shows
        // as a placeholder with its URL.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is WebView -> listOfNotNull(view.url?.let { "[web page $it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
