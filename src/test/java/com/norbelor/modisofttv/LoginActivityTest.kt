/*
 * Runs the login screen end to end. A pair code is handed out and shown, and it is kept across
 * restarts and recreation. A failed request leads to a retry dialog whose Yes asks again, and
 * having no network gives a toast. The handed-out code is found as the new entry in the service's
 * codes folder and compared with the code TestSupport reports as stored.
 */
package com.norbelor.modisofttv

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogActivity
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.activity.login.LoginFragment
import com.norbelor.modisofttv.module.msresources.MSResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val host = AppHost()

    /**
     * Each handed-out code is a folder name under codes, so a start that asks for a code adds
     * exactly one name.
     */
    private fun codesHandedOut() = File(TestSupport.dataFolder, "codes").list()!!.toSet()

    @Test
    fun pairingShowsTheHandedOutCodeDigitByDigitAndKeepsIt() {
        TestSupport.prepare()
        // Codes from earlier tests stay, so only the difference from this snapshot counts.
        val before = codesHandedOut()
        host.start(LoginActivity::class.java)
        // Waits until both a stored code and more than six texts are there before the texts are
        // read.
        host.waitFor("pair code") { TestSupport.storedPairCode() != null && host.texts().size > 6 }
        val code = TestSupport.storedPairCode()!!
        assertEquals(setOf(code), codesHandedOut() - before)
        val texts = host.texts()
        // Each digit of the code is shown as its own text.
        assertTrue(texts.containsAll(code.map { it.toString() }))
        assertTrue(texts.any { it.contains("Enter pair code $code") })
        assertTrue(host.top!!.findViewById<TextView>(R.id.instruction2TextView)!!.text.contains(code))
        host.stop()

        // The next start shows the stored code again without asking for a new one
        host.start(LoginActivity::class.java)
        host.waitFor("stored pair code") { host.texts().containsAll(code.map { it.toString() }) }
        // Still only the one code, so the second start asked for none.
        assertEquals(setOf(code), codesHandedOut() - before)
        host.stop()
    }

    @Test
    fun theLoginScreenThatTheSystemRecreatesShowsTheStoredCodeAgain() {
        TestSupport.prepare()
        // Built directly, not through the host, so that the controller can recreate it.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // True only once a code is stored and the instruction text of the activity the controller
        // now holds contains it.
        val shown = { TestSupport.storedPairCode()?.let { login.get().findViewById<TextView>(R.id.instruction2TextView)?.text?.contains(it) } == true }
        host.waitFor("pair code", condition = shown)
        login.recreate() // as after a configuration change: the fragment manager makes the LoginFragment anew
        host.waitFor("pair code after the recreation", condition = shown)
        // Torn down by hand in lifecycle order, since the host did not start it.
        login.pause().stop().destroy()
    }

    @Test
    fun aFailedPairRequestOpensTheRetryDialogAndYesAsksAgain() {
        TestSupport.prepare()
        // whileServiceDown hands back the value of its block, here the login activity.
        val login = TestSupport.whileServiceDown {
            (host.start(LoginActivity::class.java) as FragmentActivity).also {
                host.waitFor("error dialog") { host.top is CustomAlertDialogActivity && host.texts().contains("Yes") }
            }
        }
        val texts = host.texts()
        assertTrue(texts.contains(MSResources.string(R.string.pair_code_error_Title)))
        assertTrue(texts.any { it.endsWith(MSResources.string(R.string.pair_code_retry)) })
        assertTrue(texts.contains(MSResources.string(R.string.no_text)))
        // The failed request stored no code.
        assertEquals(null, TestSupport.storedPairCode())

        // A user answers later than the login screen's guard against starting twice (initializeInProgress, 200 ms)
        host.waitFor("the login screen ready to ask again") {
            !(login.supportFragmentManager.findFragmentById(R.id.loginFragmentPlace) as LoginFragment).initializeInProgress
        }
        // Flag 1 is View.FIND_VIEWS_WITH_TEXT, so the button is found by its text.
        val yes = arrayListOf<android.view.View>().also { host.top!!.window.decorView.findViewsWithText(it, "Yes", 1) }
        yes.first().performClick()
        // Yes returns to the login screen, which now gets a code because the service is reachable
        // again.
        host.waitFor("new pair code after Yes") { host.top is LoginActivity && TestSupport.storedPairCode() != null }
        host.stop()
    }

    @Test
    fun offlineTheLoginScreenSaysThereIsNoInternet() {
        TestSupport.prepare()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        host.start(LoginActivity::class.java)
        host.waitFor("no internet toast") { ShadowToast.getLatestToast() != null }
        // The toast's view is read as a TextView to get its message.
        assertEquals(MSResources.string(R.string.no_internet_message), (ShadowToast.getLatestToast().view as TextView).text)
        // No code is asked for while offline.
        assertEquals(null, TestSupport.storedPairCode())
        host.stop()
    }
}
