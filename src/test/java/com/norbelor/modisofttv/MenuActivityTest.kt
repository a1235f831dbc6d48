/*
 * Drives the menu and the custom alert dialog with key presses on a TV-sized screen after pairing
 * on the login screen. Each test starts with loginOnTv and opens the menu with the menu key or the
 * back key. The helpers press keys, read the selected option from either adapter, and check the
 * service's stored state for the code. Deleting the pair code is tested for Yes, for a request
 * that hangs or fails, for a refusal by the service, and for No, touch or back dismissing the
 * dialog. trapExit catches the app's System.exit from Close App through a SecurityManager, so the
 * JVM keeps running.
 */
package com.norbelor.modisofttv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogActivity
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogOptionsAdapter
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.activity.login.LoginFragment
import com.norbelor.modisofttv.activity.menu.MenuActivity
import com.norbelor.modisofttv.activity.menu.MenuOptionsAdapter
import com.norbelor.modisofttv.module.downloaddb.DBDownloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.Permission

/** The menu and the custom alert dialog on a TV, from the login screen, against the web-service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MenuActivityTest {

    private val host = AppHost()

    /**
     * Stops the host after each test, whether it passed or failed.
     */
    @After
    fun stopHost() = host.stop()

    /**
     * Pairs a fresh code and waits until the login screen shows it and has started polling, then
     * returns the code.
     */
    private fun loginOnTv(): String {
        TestSupport.prepare()
        val code = TestSupport.pair(host)
        host.waitFor("pair code shown") { host.texts().any { it.contains(code) } }
        // and the login's polling started (the menu's pause stops it; LoginFragment would start it late otherwise)
        host.waitFor("polling") { (host.top!!.supportFragment(R.id.loginFragmentPlace) as LoginFragment).mHandler != null }
        return code
    }

    private fun Activity.supportFragment(id: Int) = (this as FragmentActivity).supportFragmentManager.findFragmentById(id)

    /**
     * A full key press, down then up, followed by one host step so the result can run.
     */
    private fun press(keyCode: Int, activity: Activity = host.top!!) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        host.step()
    }

    /**
     * Opens the menu from the top activity with the given key. The tests use the menu key and the
     * back key.
     */
    private fun openMenu(keyCode: Int = KeyEvent.KEYCODE_MENU) {
        press(keyCode)
        host.waitFor("menu") { host.top is MenuActivity && host.texts().isNotEmpty() }
        shadowOf(host.top).setIsTaskRoot(false) // above the login screen in its task (Robolectric says root for all)
    }

    /** From the menu: New pair code (down to the last option, centre). */
    private fun openNewPairCodeDialog() {
        // From Go Back, two steps down reach New Pair Code. A third step stays there, so it is the
        // last option that can be selected.
        repeat(2) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForDialog()
    }

    /**
     * The dialog is ready once it is on top and its first text is its title.
     */
    private fun waitForDialog() =
        host.waitFor("dialog") { host.top is CustomAlertDialogActivity && host.texts().firstOrNull() == "Generate New Pair Code" }

    /** Runs the host for a second, time for a wrong request or log-out to show. */
    private fun settle() {
        // Measured in wall-clock time. The condition turns true once a second has passed.
        val end = System.currentTimeMillis() + 1000
        host.waitFor("a second") { System.currentTimeMillis() > end }
    }

    private fun options() = host.top!!.findViewById<RecyclerView>(R.id.menuOptionsRecyclerView)!!.adapter
    /**
     * Exactly one option may be selected, or single fails.
     */
    private fun selectedMenuOption() = (options() as MenuOptionsAdapter).menuOptionModels.single { it.isSelected }.title
    private fun selectedDialogOption() = (options() as CustomAlertDialogOptionsAdapter).menuOptionModels.single { it.isSelected }.title
    /**
     * A deleted code is marked with a flag in its state.json.
     */
    private fun deleted(code: String) = File(TestSupport.dataFolder, "codes/$code/state.json").readText().contains("\"IsDeleted\": true")
    /**
     * Null when no toast was shown or its view is not a TextView.
     */
    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun newPairCodeFromTheMenuKeyDeletesTheCodeAndLogsOutToANewCode() {
        val code = loginOnTv()
        openMenu()
        // The menu texts name the current code.
        assertEquals(listOf("Go Back", "Close App", "New Pair Code (Current Code - $code)", "Version 1.21"), host.texts())

        openNewPairCodeDialog()
        // The dialog opens on No, and one step down is Yes.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER) // Yes
        // Yes deletes the code and logs out, and the login screen then stores a different code.
        host.waitFor("login with a new code") { host.top is LoginActivity && TestSupport.storedPairCode().let { it != null && it != code } }
        // The old code is marked deleted in the service's data.
        assertTrue(deleted(code))
        host.waitFor("new code shown") { host.texts().any { it.contains(TestSupport.storedPairCode()!!) } }
    }

    @Test
    fun menuDpadMovesWithinTheOptionsAndCentreRunsTheSelectedOne() {
        loginOnTv()
        openMenu(KeyEvent.KEYCODE_BACK) // back on the last screen
        // The menu opens with Go Back selected.
        assertEquals("Go Back", selectedMenuOption())
        // Pressing up on the first option stays there.
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("Go Back", selectedMenuOption())
        // Centre on Go Back closes the menu.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitFor("login again") { host.top is LoginActivity }

        openMenu()
        // Back also closes the menu.
        press(KeyEvent.KEYCODE_BACK)
        host.waitFor("menu closed by back") { host.top is LoginActivity }

        openMenu()
        // Three steps down still end on New Pair Code, since moving stops at the last option.
        repeat(3) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertTrue(selectedMenuOption().startsWith("New Pair Code"))
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("Close App", selectedMenuOption())
        val menu = host.top!!
        // Close App calls System.exit with status 0, which trapExit catches, and the menu is
        // finishing.
        val exit = trapExit { press(KeyEvent.KEYCODE_DPAD_CENTER, menu) }
        assertEquals(0, exit)
        assertTrue(menu.isFinishing)
    }

    /** Runs [block], turning the app's System.exit into the status it asked for (null: no exit). */
    @Suppress("DEPRECATION")
    private fun trapExit(block: () -> Unit): Int? {
        // Carries the requested exit status out of checkExit.
        class Exit(val status: Int) : SecurityException()
        System.setSecurityManager(object : SecurityManager() {
            /**
             * Allows every other permission check, including the one for removing this manager in
             * finally.
             */
            override fun checkPermission(perm: Permission) {}
            /**
             * Throwing here stops System.exit before the JVM halts and unwinds to the catch below.
             */
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try {
            block()
            null
        } catch (exit: Exit) {
            exit.status
        } finally {
            // The manager is removed whether block returned, exited or threw.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun failedOrRefusedDeletePairCodeShowsItsMessageAndKeepsTheMenu() {
        val code = loginOnTv()
        openMenu()
        val menu = host.top!!
        // The menu's progress bar shows while the delete request runs.
        val progressBar = menu.findViewById<View>(R.id.progressBar)!!
        // The port the service listens on. A silent socket is bound to it below.
        val port = TestSupport.standIn.port
        TestSupport.whileServiceDown {
            ServerSocket().use { silent -> // takes the request and never answers
                silent.reuseAddress = true
                silent.bind(InetSocketAddress("127.0.0.1", port))
                openNewPairCodeDialog()
                press(KeyEvent.KEYCODE_DPAD_DOWN)
                press(KeyEvent.KEYCODE_DPAD_CENTER) // Yes
                // The request is still waiting for an answer, so the menu stays on top.
                assertTrue(host.top === menu)
                assertEquals(View.VISIBLE, progressBar.visibility)
                press(KeyEvent.KEYCODE_BACK) // blocked while the request runs
                assertFalse(menu.isFinishing)
            }
            // Closing the silent socket at the end of use ends the request, and the error toast's
            // text starts with java.
            host.waitFor("error toast") { latestToast()?.startsWith("java.") == true }
        }
        // The failure hides the progress bar.
        assertNotEquals(View.VISIBLE, progressBar.visibility)

        // Waits for the download started at login to finish before the code's data is removed.
        host.waitFor("login's download done") { !DBDownloader.getInstance(menu).isDownloadingInProgress }
        File(TestSupport.dataFolder, "codes/$code").deleteRecursively() // the service no longer knows the code
        press(KeyEvent.KEYCODE_DPAD_CENTER) // New pair code is still selected
        waitForDialog()
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // This time the service answers and refuses the unknown code, and the toast shows its
        // message.
        host.waitFor("refusal toast") { latestToast() == "Unknown pair code $code" }
        // Gives a wrong log-out time to show.
        settle()
        assertTrue(host.top === menu) // not logged out
        // The stored code is kept.
        assertEquals(code, TestSupport.storedPairCode())

        press(KeyEvent.KEYCODE_BACK) // back works again
        host.waitFor("menu closed") { host.top is LoginActivity }
    }

    @Test
    fun alertDialogChoosesByDpadOrTouchAndBackClosesIt() {
        val code = loginOnTv()
        openMenu()
        openNewPairCodeDialog()
        // The title, the question, then the two options with No first.
        assertEquals(
            listOf("Generate New Pair Code",
                "Are you sure you want to generate a new pair code? This device will be unpaired.", "No", "Yes"),
            host.texts())
        assertNull(host.top!!.findViewById(R.id.rotateLayout)) // TV landscape layout
        // The dialog opens with No selected, and pressing up at the top keeps it there.
        assertEquals("No", selectedDialogOption())
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("No", selectedDialogOption())
        // Two steps down end on Yes, the last option.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("Yes", selectedDialogOption())
        val buttons = host.top!!.findViewById<RecyclerView>(R.id.menuOptionsRecyclerView)!!
        // Touching the first button, No, closes the dialog and returns to the menu.
        buttons.getChildAt(0).findViewById<View>(R.id.menuOptionMSActionButton)!!.performClick() // touch No
        host.waitFor("menu again") { host.top is MenuActivity }

        // The menu still has New Pair Code selected, so centre opens the dialog again.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForDialog()
        // Back closes the dialog and returns to the menu.
        press(KeyEvent.KEYCODE_BACK)
        host.waitFor("menu after back") { host.top is MenuActivity }

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForDialog()
        press(KeyEvent.KEYCODE_DPAD_CENTER) // No
        host.waitFor("menu after No") { host.top is MenuActivity }
        // After a second on the menu, the code is neither deleted nor replaced.
        settle()
        assertTrue(host.top is MenuActivity)
        assertFalse(deleted(code))
        assertEquals(code, TestSupport.storedPairCode())
    }
}
