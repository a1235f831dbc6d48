/*
 * Shows a lottery board that rebuilds its view model from a JSON argument, inflates a landscape or
 * portrait layout and then polls the server on a repeating countdown. Each poll goes through
 * refreshData, which sends the last update stamp and the joined price legends, and then through
 * loadData, which merges the new response with the previous one held in lotteryResponse. When a
 * config arrives, the background, header and footer are rebuilt, and the update time and
 * orientation are saved off the main thread. An orientation change detaches and re-attaches the
 * fragment so that onCreateView inflates the other layout. The grid is either fully reloaded or
 * refreshed in place, depending on whether the games or the config changed.
 */
package com.norbelor.modisofttv.activity.playlistplay.lottery_module

import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.controls.custom_image_view.CustomImageView
import com.norbelor.modisofttv.controls.grid_control.GridControlView
import com.norbelor.modisofttv.controls.grid_control.GridItemModel
import com.norbelor.modisofttv.controls.grid_control.GridItemModelLottery
import com.norbelor.modisofttv.controls.grid_control.GridSetting
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.extensions.runOnUiThread
import com.norbelor.modisofttv.extensions.setGoneState
import com.norbelor.modisofttv.extensions.setInvisibleState
import com.norbelor.modisofttv.extensions.showToast
import com.norbelor.modisofttv.model.LotteryResponse
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.TimeConst
import com.norbelor.modisofttv.webservices.TVServices
import java.util.Date

class LotteryFragment: Fragment() {

    /**
     * Drives polling; it is replaced by a new timer each cycle and is null when stopped.
     */
    private var timer: CountDownTimer? = null
    private var lotteryViewModel: LotteryViewModel? = null
    /**
     * Last merged server response; its config and games are the baseline for the next request and
     * for change detection. It is set to null on an orientation change, so the next load starts as
     * if it were the first.
     */
    private var lotteryResponse: LotteryResponse? = null

    /**
     * Keeps requests from overlapping: if the timer fires while a request is pending, that refresh
     * is skipped and the timer simply restarts.
     */
    private var isApiCallInProgress = false

    //Views
    private var headerView: View? = null
    private var leftLotteryHeaderView: LotteryHeaderView? = null
    private var centerLotteryHeaderView: LotteryHeaderView? = null
    private var rightLotteryHeaderView: LotteryHeaderView? = null
    private var gridControlView: GridControlView? = null
    private var backgroundCustomImageView: CustomImageView? = null
    private var footerView: View? = null
    private var leftLotteryFooterView: LotteryFooterView? = null
    private var centerLotteryFooterView: LotteryFooterView? = null
    private var rightLotteryFooterView: LotteryFooterView? = null

    /**
     * Invoked on the UI thread with the config's last update time after it has been saved; it is
     * cleared in onDestroy.
     */
    var onLastUpdateTimeChange: ((Date) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Only deserialized when null. After a detach/attach the same instance keeps its view
        // model, including an orientation that updateDataBase already changed in memory;
        // re-reading the argument would bring back the old orientation.
        if (lotteryViewModel == null) {
            val viewModelJson = arguments?.getString("LotteryViewModel")
            lotteryViewModel =
                Gson().fromJson(viewModelJson, LotteryViewModel::class.java)
        }

        //Screen orientation e.g. landscape or portrait
        val enumOrientation = lotteryViewModel?.appData?.enumOrientation() ?: EnumOrientation.Landscape
        val angleToRotate = enumOrientation.angleToRotate()
        // An angle of 0 is treated as landscape; any other angle selects the portrait layout.
        val isLandscape = angleToRotate == 0

        //Use different xml layout for landscape and portrait
        val xmlLayoutId = if (isLandscape) R.layout.fragment_lottery
            else R.layout.fragment_lottery_portrait
        val rootView = inflater.inflate(xmlLayoutId, container, false)

        //Context root layouts
        val rotateLayout = rootView.findViewById(R.id.rotateLayout) as? RotateLayout
        val drawableView = rootView.findViewById<View?>(R.id.drawableView)

        //Context child layouts
        backgroundCustomImageView = rootView.findViewById(R.id.backgroundCustomImageView) as? CustomImageView
        backgroundCustomImageView?.setScaleTypeCenterCrop()

        headerView = rootView.findViewById(R.id.headerView)
        // Header and footer stay hidden until a config decides, through setGoneState, whether they
        // are shown.
        headerView?.setInvisibleState(true)
        leftLotteryHeaderView = rootView.findViewById(R.id.leftLotteryHeaderView) as? LotteryHeaderView
        leftLotteryHeaderView?.headerLayoutDirection = null
        centerLotteryHeaderView = rootView.findViewById(R.id.centerLotteryHeaderView) as? LotteryHeaderView
        centerLotteryHeaderView?.headerLayoutDirection = null
        rightLotteryHeaderView = rootView.findViewById(R.id.rightLotteryHeaderView) as? LotteryHeaderView
        rightLotteryHeaderView?.headerLayoutDirection = null

        gridControlView = rootView.findViewById(R.id.gridControlView) as? GridControlView

        footerView = rootView.findViewById(R.id.footerView)
        footerView?.setInvisibleState(true)
        leftLotteryFooterView = rootView.findViewById(R.id.leftLotteryFooterView) as? LotteryFooterView
        centerLotteryFooterView = rootView.findViewById(R.id.centerLotteryFooterView) as? LotteryFooterView
        rightLotteryFooterView = rootView.findViewById(R.id.rightLotteryFooterView) as? LotteryFooterView

        //Run once the root view is attached
        rootView.post {
            if (drawableView != null)
                drawableView.rotateView(rootView, rotateLayout, angleToRotate)

            if (lotteryViewModel != null) {
                // The root stays invisible until the first successful response makes it visible in
                // refreshData's success callback.
                rootView.setInvisibleState(true)
                // First request goes out at once; the timer then handles every later refresh.
                refreshData()
                startTimer()
            }
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        onLastUpdateTimeChange = null
        stopTimer()
    }

    /**
     * Sends the pair code with the previous config's lastUpdatedOn and price legends. On the first
     * call both are empty (an empty stamp and an empty legend string), because no response exists
     * yet.
     */
    private fun refreshData() {
        val lotteryViewModel = this.lotteryViewModel ?: return
        if (isApiCallInProgress) return

        isApiCallInProgress = true

        val priceLegendList = this.lotteryResponse?.config?.priceLegends ?: emptyList()
        // Example: legends priced 5 and 10 become "5,10".
        val priceLegends = priceLegendList.map { it.price }.joinToString(separator = ",")

        // Both callbacks clear the in-progress flag even if the view is gone, but they only touch
        // the UI while a view and context still exist.
        TVServices().getLotteryTemplate(lotteryViewModel.appData.pairCode,
            this.lotteryResponse?.config?.lastUpdatedOn ?: "",
            priceLegends, success = {
                this.isApiCallInProgress = false
                if (this.view != null && context != null) {
                    view?.setInvisibleState(false)
                    loadData(it)
                }
            }, failure = {
                this.isApiCallInProgress = false
                if (this.view != null && context != null) {
                    context?.showToast(it)
                }
            })
    }

    private fun loadData(lotteryResponse: LotteryResponse) {
        val gridControlView = this.gridControlView ?: return
        val oldGameList = this.lotteryResponse?.games ?: emptyList()

        lotteryResponse.updateLotteryGameConfigStatus(oldGameList)

        // A non-null config counts as a config update. All three flags must be computed before
        // this.lotteryResponse is replaced, because they compare against the previous response.
        val isConfigUpdated = lotteryResponse.config != null
        val isGamesChanged = lotteryResponse.isGamesChanged(this.lotteryResponse?.games ?: emptyList())
        val isOrientationChanged = lotteryResponse.isOrientationChanged(this.lotteryResponse)

        // A response without a config inherits the previous one, so later header, grid and timer
        // reads still find settings.
        if (lotteryResponse.config == null) {
            lotteryResponse.config = this.lotteryResponse?.config
        }

        //Replace lottery response
        this.lotteryResponse = lotteryResponse

        if (isConfigUpdated) {
            updateDataBase(lotteryResponse, isOrientationChanged)
            // On an orientation change the UI is not configured, because the fragment is about to
            // be recreated. The reset lotteryResponse then makes the next load rebuild everything.
            if (isOrientationChanged)
                return

            configureBackGround(lotteryResponse)
            configureHeader(lotteryResponse)
            configureFooter(lotteryResponse)
        }

        // Posted so that the grid's width and height are measured before they size the layout.
        gridControlView.post {
            // A new game list or new config needs a full reload of the cells; otherwise the
            // existing cells are only updated with the new game data and animation durations.
            if (isGamesChanged || isConfigUpdated) {
                val gridItemModelList = lotteryResponse.games.map { lotteryGameData ->
                    GridItemModel.gridItemModelForLotteryModule(
                        GridItemModelLottery(
                            lotteryGameData,
                            lotteryResponse.endNoAnimationDuration,
                            lotteryResponse.newTicketAnimationDuration
                        )
                    )
                }

                val gridSetting = GridSetting.gridSettingForLottery(
                    gridItemModelList,
                    lotteryResponse.config,
                    gridControlView.width,
                    gridControlView.height,
                    lotteryResponse.validNumberOfSlots.toInt(),
                    false
                )

                gridControlView.reloadData(gridSetting, true) { _, _, _ ->

                }
            } else {
                gridControlView.refreshForLottery(
                    lotteryResponse.games,
                    lotteryResponse.endNoAnimationDuration,
                    lotteryResponse.newTicketAnimationDuration,
                )
            }
        }

    }

    /**
     * Updates the in-memory view model synchronously so that a recreated view reads the new
     * orientation at once. It then saves the update time and orientation on a background thread
     * and returns to the UI thread to notify listeners and recreate the fragment.
     */
    private fun updateDataBase(lotteryResponse: LotteryResponse, isOrientationChanged: Boolean) {
        val lotteryViewModel = this.lotteryViewModel ?: return

        val lotteryConfig = lotteryResponse.config
        lotteryConfig?.lastUpdateTime?.let {
            lotteryViewModel.contentData.lastChangedOn = it
        }

        if (isOrientationChanged) {
            lotteryConfig?.orientation?.let { orientation ->
                if (orientation != lotteryViewModel.appData.orientation) {
                    lotteryViewModel.appData.orientation = orientation
                }
            }
        }

        AsyncTask.execute {
            lotteryResponse.config?.lastUpdateTime?.let {
                DependencyContainer.contentDataRepository.updateLastChangedOn(
                    lotteryViewModel.contentData.rowId,
                    it
                )
            }

            if (isOrientationChanged) {
                lotteryResponse.config?.orientation?.let { orientation ->
                    DependencyContainer.appDataRepository
                        .updateOrientation(lotteryViewModel.appData.pairCode, orientation)
                }
            }

            // If the fragment has lost its context by now, the callback and the orientation reload
            // are skipped.
            context?.runOnUiThread {
                lotteryResponse.config?.lastUpdateTime?.let {
                    onLastUpdateTimeChange?.invoke(it)
                }

                if (isOrientationChanged) {
                    onOrientationChanged()
                }
            }
        }
    }

    private fun onOrientationChanged() {
        // Clearing the response makes the next request send an empty stamp and no legends, the
        // same as the first load.
        lotteryResponse = null
        // On API 24 and above, detach and attach run as two immediate transactions; older versions
        // commit both in one asynchronous transaction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.supportFragmentManager?.beginTransaction()?.detach(this)?.commitNowAllowingStateLoss()
            activity?.supportFragmentManager?.beginTransaction()?.attach(this)?.commitNowAllowingStateLoss()
        } else {
            activity?.supportFragmentManager?.beginTransaction()?.detach(this)?.attach(this)?.commit()
        }
    }

    /**
     * In colour mode, Color.parseColor throws on a malformed colour string; the catch falls back
     * to white. In image mode, success only means a load was started, not that the image arrived.
     * A null config or a missing view also ends in white.
     */
    private fun configureBackGround(lotteryResponse: LotteryResponse) {
        val lotteryConfig = lotteryResponse.config
        var isSuccess = false
        if (lotteryConfig != null) {
            if (lotteryConfig.backgroundIsColor) {
                try {
                    backgroundCustomImageView?.clearImage()
                    backgroundCustomImageView?.let {
                        it.setBackgroundColor(Color.parseColor(lotteryConfig.backgroundColor))
                        isSuccess = true
                    }
                } catch (e: Exception) {
                    isSuccess = false
                }
            } else {
                backgroundCustomImageView?.let {
                    it.loadImage(lotteryConfig.backgroundImageUrl, null, 1)
                    isSuccess = true
                }
            }
        }

        if (!isSuccess) {
            backgroundCustomImageView?.clearImage()
            backgroundCustomImageView?.setBackgroundColor(Color.WHITE)
        }
    }

    private fun configureHeader(lotteryResponse: LotteryResponse) {
        val lotteryConfig = lotteryResponse.config
        // The header row is shown if any of the three slots is valid. Every slot view is then
        // updated, including invalid ones, and the orientation defaults to Landscape.
        if (lotteryConfig != null &&
            (lotteryConfig.isValidHeaderLeft ||
            lotteryConfig.isValidHeaderCenter ||
            lotteryConfig.isValidHeaderRight)) {
            headerView?.setGoneState(false)
            //Left
            leftLotteryHeaderView?.updateData(
                lotteryConfig.headerLeft,
                lotteryResponse.config?.priceLegends ?: emptyList(),
                lotteryConfig.enumOrientation() ?: EnumOrientation.Landscape
            )
            //Center
            centerLotteryHeaderView?.updateData(
                lotteryConfig.headerCenter,
                lotteryResponse.config?.priceLegends ?: emptyList(),
                lotteryConfig.enumOrientation() ?: EnumOrientation.Landscape
            )
            //Right
            rightLotteryHeaderView?.updateData(
                lotteryConfig.headerRight,
                lotteryResponse.config?.priceLegends ?: emptyList(),
                lotteryConfig.enumOrientation() ?: EnumOrientation.Landscape
            )
        } else {
            headerView?.setGoneState(true)
        }
    }

    private fun configureFooter(lotteryResponse: LotteryResponse) {
        val lotteryConfig = lotteryResponse.config
        // Same rule as the header: the footer row is shown when any one slot is valid, and all
        // three slot views are updated.
        if (lotteryConfig != null &&
            (lotteryConfig.isValidFooterLeft ||
            lotteryConfig.isValidFooterCenter ||
            lotteryConfig.isValidFooterRight)) {
            footerView?.setGoneState(false)
            //Left
            leftLotteryFooterView?.updateData(lotteryConfig.footerLeft)
            //Center
            centerLotteryFooterView?.updateData(lotteryConfig.footerCenter)
            //Right
            rightLotteryFooterView?.updateData(lotteryConfig.footerRight)
        } else {
            footerView?.setGoneState(true)
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Returns early once the view is gone, which ends the polling chain after the view is
     * destroyed. refreshTime is in seconds; zero, negative or missing values use the default
     * constant. Example: a refreshTime of 30 gives a 30000 ms countdown, and the one-second tick
     * does nothing.
     */
    private fun startTimer() {
        if (view == null || context == null) {
            return
        }

        stopTimer()

        val lotteryRefreshTime = (this.lotteryResponse?.refreshTime ?: 0L).let {
            if (it <= 0L)
                TimeConst.LotteryRefreshTime.value
            else
                it
        }

        timer = object : CountDownTimer(lotteryRefreshTime * 1000, 1000) {
            override fun onFinish() {
                // refreshData is asynchronous, so the restarted timer reads refreshTime from the
                // response held before this refresh completes.
                refreshData()
                // Cleared first so that stopTimer inside startTimer does not cancel the timer that
                // just finished.
                timer = null

                startTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        timer?.start()
    }
}
