/*
 * Runs the device pairing screen. It inflates a layout chosen by UI mode and stored orientation,
 * shows the pair code and instructions, and then either requests a new pair code or polls for
 * downloaded data until the device can move on. Each poll reruns DBDownloader, rereads AppData,
 * and then logs out, shows a subscribe toast, opens a playlist or the dashboard, or restarts
 * LoginActivity when the rotation angle changed. The handler and runnable pair and the two
 * in-progress flags are shared between threads and stop loops and requests from overlapping.
 * onPause stops polling and network observation, and a later network change reruns initialize or
 * stops polling.
 */
package com.norbelor.modisofttv.activity.login

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.android.flexbox.JustifyContent
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogActivity
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogOptionModel
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogViewModel
import com.norbelor.modisofttv.activity.dashboard.DashboardActivity
import com.norbelor.modisofttv.activity.playlistplay.PlayListPlayActivity
import com.norbelor.modisofttv.controls.grid_control.SafeFlexboxLayoutManager
import com.norbelor.modisofttv.extensions.addExtra
import com.norbelor.modisofttv.extensions.gotoActivity
import com.norbelor.modisofttv.extensions.isOnline
import com.norbelor.modisofttv.extensions.jsonStringToObject
import com.norbelor.modisofttv.extensions.objectToJsonString
import com.norbelor.modisofttv.extensions.resString
import com.norbelor.modisofttv.extensions.runOnUiThread
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.extensions.setInvisibleState
import com.norbelor.modisofttv.extensions.showToast
import com.norbelor.modisofttv.model.TVPairCodeResponse
import com.norbelor.modisofttv.module.app.AppSession
import com.norbelor.modisofttv.module.connectivityreceiver.ConnectionLiveData
import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.AppDataInterface
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.downloaddb.DBDownloader
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus
import com.norbelor.modisofttv.module.msconstants.KeyViewModel
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType
import com.norbelor.modisofttv.webservices.TVServices

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * appData is only the starting value used to pick the layout; initialize and each poll replace it
 * with the repository's copy.
 */
class LoginFragment(var appData: AppData? = null) : Fragment() {

    private var instruction2TextView: TextView? = null
    private var instruction1TextView: TextView? = null
    private var pairCodeRecyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    /**
     * True while a download is outstanding, so a poll tick that fires before the previous download
     * finishes starts nothing; cleared in the download callback or by stopDBPolling.
     */
    private var dbPollingRequestInProgress: Boolean = false
    /**
     * Set when initialize starts and cleared by a Timer 200 ms after its background block
     * finishes, so calls from resume, dialog retry or network change inside that window are
     * dropped.
     */
    var initializeInProgress: Boolean = false
    /**
     * The polling loop reposts itself only while mHandler is non-null, so removeHandler nulling
     * mHandler ends the loop even if a tick is already running.
     */
    private var mRunnable: Runnable? = null
    var mHandler: Handler? = null
    private val appDataRepository: AppDataInterface = DependencyContainer.appDataRepository
    private var toast: Toast? = null
    /**
     * Makes the first emission after each observe call be skipped, so onNetworkChange reacts only
     * to later changes.
     */
    private var firstTime: Boolean = true
    /**
     * Angle the current layout was inflated with; changeOrientationIfRequired compares it with the
     * new AppData's angle.
     */
    private var lastAngleToRotate: Int = 0
    private var connectionLiveData: ConnectionLiveData? = null

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created; only RESULT_OK with a JSON extra that decodes to option id 1 triggers a
     * retry.
     */
    private val dialogActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val json = intent.extras?.get(KeyViewModel) as? String
                    if (json != null) {
                        val model = json.jsonStringToObject(CustomAlertDialogOptionModel::class.java)
                        // Option 1 is "yes": retry fetching the pair code
                        if (model != null && model.id == 1L)
                            initialize()
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without AppData the screen is landscape; any nonzero angle selects a portrait layout
        // below.
        var orientation = appData?.enumOrientation() ?: EnumOrientation.Landscape
        val angleToRotate = orientation.angleToRotate()
        lastAngleToRotate = angleToRotate
        val rotate = angleToRotate != 0
        val uiModeType = MSResources.getAppUiModeType()
        val resId = when (uiModeType) {
            UiModeType.Phone -> {
                if (rotate) R.layout.fragment_login_phone_portrait
                else R.layout.fragment_login_phone_landscape
            }

            UiModeType.TABLET -> {
                if (rotate) R.layout.fragment_login_tab_portrait
                else R.layout.fragment_login_tab_landscape
            }

            else -> {
                if (rotate) R.layout.fragment_login_tv_portrait
                else R.layout.fragment_login_tv_landscape
            }
        }
        val view = inflater.inflate(resId, container, false)
        pairCodeRecyclerView = view.findViewById(R.id.pairCodeRecyclerView)
        instruction1TextView = view.findViewById(R.id.instruction1TextView)
        instruction2TextView = view.findViewById(R.id.instruction2TextView)
        val rotateLayout = view.findViewById<View>(R.id.rotateLayout) as? RotateLayout
        val drawableView = view.findViewById<View>(R.id.drawableView)

        context?.let { ctx ->
            val layoutManager =
                SafeFlexboxLayoutManager(ctx)
            layoutManager.justifyContent =
                JustifyContent.CENTER
            pairCodeRecyclerView?.layoutManager = layoutManager
            // The adapter starts empty; updateUIData fills in the pair code.
            pairCodeRecyclerView?.adapter = LoginPairCodeAdapter(emptyList(), angleToRotate)
        }
        progressBar = view.findViewById(R.id.progressBar)
        progressBar?.setInvisibleState(true)
        updateUIData(appData)
        AppSession.startSession()
        // Posted to the view's queue so the rotation runs after inflation returns and the view is
        // attached.
        view.post {
            drawableView?.rotateView(view, rotateLayout, angleToRotate)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // A new ConnectionLiveData is created on each resume, so removing observers here keeps
        // only one observed at a time.
        connectionLiveData?.removeObservers(this)
        stopDBPolling()
    }

    override fun onResume() {
        super.onResume()
        // Reset so the fresh LiveData's first emission is ignored; initialize is called directly
        // instead.
        firstTime = true
        initialize()
        context?.let {
            connectionLiveData = ConnectionLiveData(it)
            connectionLiveData?.observe(this) { status ->
                if (!firstTime)
                    onNetworkChange()
                firstTime = false
            }
        }
    }

    private fun initialize() {
        val ctx = context ?: return
        if (initializeInProgress) return
        initializeInProgress = true
        // Repository reads and playlist queries run on AsyncTask's background executor; UI updates
        // go through runOnUiThread.
        AsyncTask.execute {
            // Removal is posted to the UI thread ahead of any startDBPolling below, so the old
            // loop is cleared before a new handler is created.
            removeHandler()

            val oldAppData = appData
            val appData = appDataRepository.appData
            this.appData = appData
            ctx.runOnUiThread {
                updateUIData(appData)
            }
            // Example: stored code and online leads to polling. Offline with status UnSubscribed
            // shows a toast. Offline with stored playlists navigates. Offline with no playlists
            // checks orientation, then polls; each tick then shows the no-internet toast.
            if (appData != null && appData.pairCode.isNotEmpty()) {
                //device pair code available
                if (ctx.isOnline()) {
                    startDBPolling()
                } else {
                    val playLists = DependencyContainer.playListUseCaseImpl().getPlayLists()
                    if (appData.enumPairCodeStatus() == EnumPairCodeStatus.UnSubscribed) {
                        ctx.showToast(MSResources.string(R.string.subscribe_lottery_display_message))
                    } else if (playLists.isNotEmpty()) {
                        goToNextScreenIfRequired(playLists, appData)
                    } else {
                        //Already Have PairCode so Change Orientation UI
                        changeOrientationIfRequired(
                            oldAppData,
                            appData
                        )
                        startDBPolling()
                    }
                }
            } else {
                //Need to get Pair Code for Device
                if (ctx.isOnline()) {
                    callGetTVPairService()
                } else {
                    showNoInternetToast()
                }
            }
            // Cleared after a delay rather than at once so triggers arriving just after this block
            // are still ignored.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    initializeInProgress = false
                }
            }, 200)
        }
    }

    /**
     * Null AppData clears both instructions and the pair code to empty strings.
     */
    private fun updateUIData(appData: AppData?) {
        instruction1TextView?.text = appData?.loginInstruction1 ?: ""
        instruction2TextView?.text = appData?.loginInstruction2 ?: ""
        val adapter = (pairCodeRecyclerView?.adapter) as? LoginPairCodeAdapter
        adapter?.let {
            val pairCode = appData?.pairCode ?: ""
            it.updateData(pairCode)
        }
    }

    /**
     * The spinner stays visible for the duration of the request; both callbacks hide it before
     * handling the result.
     */
    private fun callGetTVPairService() {
        showHideSpinner(true)
        TVServices().getTVPairCode({ response ->
            showHideSpinner(false)
            tvPairServiceOnSuccess(response)
        }, {
            showHideSpinner(false)
            tvPairServiceOnError(it)
        })
    }

    private fun tvPairServiceOnSuccess(res: TVPairCodeResponse) {
        AsyncTask.execute {
            // message carries the pair code, so an empty message counts as failure just like
            // isSuccess being false.
            if (!res.isSuccess || res.message.isEmpty()) {
                tvPairServiceOnError(null)
            } else {
                // A new pairing starts landscape with status None; clearAndInsert replaces any
                // stored row.
                val appData = AppData(
                    pairCode = res.message,
                    orientation = EnumOrientation.Landscape.value,
                    pairCodeStatus = EnumPairCodeStatus.None.value,
                    loginInstruction1 = res.loginInstruction1,
                    loginInstruction2 = res.loginInstruction2
                )
                if (appDataRepository.clearAndInsert(appData)) {
                    context?.runOnUiThread {
                        updateUIData(appData)
                    }
                    startDBPolling()
                } else {
                    tvPairServiceOnError(null)
                }
            }
        }
    }

    /**
     * May be called from a background thread: the repository is read here and the dialog is built
     * on the UI thread. It does nothing if the fragment is detached.
     */
    private fun tvPairServiceOnError(error: String?) {
        val ctx = context ?: return
        // A null error falls back to the default message; the retry question is always appended.
        var errorMessage = error ?: MSResources.string(R.string.pair_code_error_Message)
        errorMessage += "\n" + MSResources.string(R.string.pair_code_retry)
        val appData = appDataRepository.appData
        ctx.runOnUiThread {
            val items = ArrayList<CustomAlertDialogOptionModel>()
            items.add(
                CustomAlertDialogOptionModel(
                    title = MSResources.string(R.string.yes_text),
                    id = 1L,
                    isSelected = (MSResources.getAppUiModeType() == UiModeType.TV)
                )
            )
            items.add(
                CustomAlertDialogOptionModel(
                    title = MSResources.string(R.string.no_text),
                    id = 2L,
                    isSelected = false
                )
            )
            val intent = Intent(ctx, CustomAlertDialogActivity::class.java)
            intent.addExtra(
                KeyViewModel, objectToJsonString(CustomAlertDialogViewModel(
                    appData = appData,
                    title = MSResources.string(R.string.pair_code_error_Title),
                    message = errorMessage,
                    options = items
                ))
            )
            dialogActivityResultLauncher.launch(intent)
        }
    }

    private fun startDBPolling() {
        context?.let { ctx ->
            ctx.runOnUiThread {
                // Created on the UI thread, so the Handler is bound to the main looper.
                mHandler = Handler()
                mRunnable = object : Runnable {
                    override fun run() {
                        mHandler?.let {
                            startDBDownLoading()
                            // First tick is posted with zero delay, then one every 15000 ms until
                            // removeHandler nulls mHandler.
                            it.postDelayed(this, 15000L)
                        }
                    }
                }
                mHandler?.postDelayed(mRunnable!!, 0)
            }
        }
    }

    private fun stopDBPolling() {
        showHideSpinner(false)
        // Resetting the flag lets the next loop start a download even if the previous callback
        // never ran.
        dbPollingRequestInProgress = false
        removeHandler()
    }

    /**
     * Called once per poll tick. It does nothing without context or activity, skips while a
     * download is outstanding, and shows the no-internet toast when offline.
     */
    fun startDBDownLoading() {
        context?.let { ctx ->
            activity?.let { activity ->
                if (!dbPollingRequestInProgress) {
                    if (ctx.isOnline()) {
                        showToast(ctx.resString(R.string.downloading_with_dots_text))
                        dbPollingRequestInProgress = true
                        showHideSpinner(true)
                        // An empty errors list means success; AppData is then reread because the
                        // download may have changed status, orientation or playlists.
                        DBDownloader.getInstance(ctx).doDBDownloading { errors ->
                            cancelToast()
                            showHideSpinner(false)
                            if (errors.isEmpty()) {
                                val appData = appDataRepository.appData
                                // A Deleted status ends the session through AppSession.logOut
                                // instead of continuing to poll.
                                if (appData?.enumPairCodeStatus() == EnumPairCodeStatus.Deleted) {
                                    AppSession.logOut(activity, true)
                                } else {
                                    val playLists =
                                        DependencyContainer.playListUseCaseImpl().getPlayLists()
                                    val oldAppData = this.appData
                                    this.appData = appData
                                    if (appData != null) {
                                        ctx.runOnUiThread {
                                            updateUIData(appData)
                                        }

                                        if (appData.enumPairCodeStatus() == EnumPairCodeStatus.UnSubscribed) {
                                            ctx.showToast(
                                                MSResources.string(
                                                    R.string.subscribe_lottery_display_message
                                                )
                                            )
                                        } else if (playLists.isNotEmpty()) {
                                            goToNextScreenIfRequired(playLists, appData)
                                        } else {
                                            changeOrientationIfRequired(
                                                oldAppData,
                                                appData
                                            )
                                        }
                                    }
                                }
                            }
                            // Cleared whether or not errors occurred, so the next tick tries
                            // again.
                            dbPollingRequestInProgress = false
                        }
                    } else
                        showNoInternetToast()
                }
            }
        }
    }

    /**
     * Compares with the angle the current layout used, not the old data. Example: layout at 0 and
     * new data at 90 restarts LoginActivity, which inflates the new orientation; equal angles do
     * nothing.
     */
    private fun changeOrientationIfRequired(oldAppData: AppData?, newAppData: AppData) {
        activity?.let { activity ->
            val oldAngleToRotate = lastAngleToRotate
            val newAngleToRotate = newAppData.angleToRotate()
            if (oldAngleToRotate != newAngleToRotate) {
                activity.runOnUiThread {
                    activity.gotoActivity(LoginActivity::class, true, null)
                }
            }
        }
    }

    private fun goToNextScreenIfRequired(playLists: List<PlayList>, appData: AppData) {
        // Polling stops first so later ticks cannot navigate a second time.
        stopDBPolling()
        context?.runOnUiThread {
            activity?.let { activity ->
                if (playLists.size == 1)
                    PlayListPlayActivity.showActivityClass(
                        activity,
                        playLists[0],
                        true,
                    )
                else
                    DashboardActivity.showActivityClass(
                        activity,
                        true,
                    )
            }
        }
    }

    /**
     * Runs on the UI thread because it touches the Handler; nulling mHandler also makes a running
     * tick's guard fail.
     */
    private fun removeHandler() {
        context?.runOnUiThread {
            val runnable = mRunnable
            if (!(runnable == null || mHandler == null)) {
                mHandler?.removeCallbacks(runnable)
            }
            mRunnable = null
            mHandler = null
        }
    }

    private fun showNoInternetToast() {
        showToast(MSResources.string(R.string.no_internet_message))
    }

    private fun showToast(msg: String) {
        // The previous toast is cancelled so messages don't stack.
        cancelToast()
        toast = context?.showToast(msg)
    }

    private fun cancelToast() {
        context?.runOnUiThread {
            toast?.cancel()
            toast = null
        }
    }

    private fun onNetworkChange() {
        val ctx = context ?: return
        // Online reruns initialize, which its in-progress flag guards; offline stops polling and
        // hides the spinner.
        if (ctx.isOnline())
            initialize()
        else
            stopDBPolling()
    }

    private fun showHideSpinner(visible: Boolean) {
        context?.runOnUiThread {
            // setInvisibleState(true) hides the bar, so the flag is inverted.
            progressBar?.setInvisibleState(!visible)
        }
    }
}
