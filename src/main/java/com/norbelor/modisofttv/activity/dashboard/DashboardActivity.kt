/*
 * Hosts the dashboard screen. onCreate loads the layout, reads the stored app data on a background
 * task to apply its orientation, and sets up back handling for the menu. showSpinner and
 * hideSpinner add and remove one SpinnerFragment in the dashboard_fragment container on the UI
 * thread, so worker threads can call them, and mSpinnerFragment tracks the one currently added.
 */
package com.norbelor.modisofttv.activity.dashboard

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.activity.common.SpinnerFragment
import com.norbelor.modisofttv.base.BaseActivity
import com.norbelor.modisofttv.extensions.gotoActivity
import com.norbelor.modisofttv.module.dependencies.DependencyContainer

open class DashboardActivity : BaseActivity() {

    /**
     * Null while no spinner is shown; it is set and cleared only inside runOnUiThread blocks.
     */
    private var mSpinnerFragment: SpinnerFragment? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // The repository read runs off the main thread, and nothing is rotated when appData is
        // null.
        AsyncTask.execute {
            DependencyContainer.appDataRepository.appData?.apply {
                this@DashboardActivity.rotateActivity(this.enumOrientation())
            }
        }
        handleBackPressedForMenu()
    }

    fun showSpinner() {
        runOnUiThread {
            // Removes any earlier spinner first. Because this already runs on the UI thread,
            // hideSpinner's runOnUiThread executes at once, so the old fragment is removed before
            // the new one is tracked.
            hideSpinner()
            val fragment = SpinnerFragment()

            mSpinnerFragment = fragment

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.dashboard_fragment, fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    fun hideSpinner() {
        mSpinnerFragment?.let { fragment ->
            runOnUiThread {
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(fragment)

                mSpinnerFragment = null

                transaction.commitAllowingStateLoss()
            }
        }
    }

    companion object {

        fun showActivityClass(activity: Activity, isFinish: Boolean) {
            activity.gotoActivity(DashboardActivity::class, isFinish, null)
        }
    }

}
