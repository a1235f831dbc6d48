/*
 * Builds a menu screen whose layout, item spacing and entries depend on the device UI mode and on
 * the rotation angle read from the MenuViewModel JSON in the host activity's intent. The options
 * go into a MenuOptionsAdapter, and both a tap and the key codes passed to remoteButtonClicked end
 * in onMenuOptionSelected. That handler finishes the activity, exits the app or starts pair-code
 * renewal. Renewal loads app data off the main thread, shows a yes/no dialog activity, and on
 * "yes" calls deletePairCode, then logs out. While that call runs, isRequestInProgress blocks
 * back, close and a second request, and the host's back processing is disabled.
 */
package com.norbelor.modisofttv.activity.menu

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogActivity
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogOptionModel
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogViewModel
import com.norbelor.modisofttv.base.BaseActivity
import com.norbelor.modisofttv.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisofttv.extensions.addExtra
import com.norbelor.modisofttv.extensions.dpToPx
import com.norbelor.modisofttv.extensions.exitApp
import com.norbelor.modisofttv.extensions.itemAtIndex
import com.norbelor.modisofttv.extensions.jsonStringToObject
import com.norbelor.modisofttv.extensions.objectToJsonString
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.extensions.runOnUiThread
import com.norbelor.modisofttv.extensions.setInvisibleState
import com.norbelor.modisofttv.extensions.showToast
import com.norbelor.modisofttv.module.app.AppSession
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.KeyViewModel
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType
import com.norbelor.modisofttv.webservices.TVServices

class MenuFragment : Fragment() {
    /**
     * Set only by hideShowProgressBar. It is true from the start of deletePairCode until either
     * callback runs; while true, the back, close and repair paths return without acting.
     */
    private var isRequestInProgress: Boolean = false
    /**
     * Parsed from the "MenuViewModel" string extra of the host intent. It stays null with no
     * activity or no extra, so each read falls back to a default through ?. and ?:.
     */
    private var menuViewModel: MenuViewModel? = null
    private var progressBar: ProgressBar? = null
    private var menuOptionsRecyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let { self ->
            menuViewModel = Gson().fromJson(
                self.intent.getStringExtra("MenuViewModel"),
                MenuViewModel::class.java
            )
        }

        val currentAppUiModeType = MSResources.getAppUiModeType()
        val enumOrientation = menuViewModel?.appData?.enumOrientation() ?: EnumOrientation.Landscape
        val angleToRotate = enumOrientation.angleToRotate()
        // Any non-zero rotation angle counts as portrait at first.
        var portrait = angleToRotate != 0
        var showGoBackOption: Boolean
        var resourceId: Int
        var recyclerItemMargin: Int
        // After this block, portrait only chooses the pair-code entry's form. Phones force the
        // two-line form, the TV branch forces the one-line form, and tablets keep the value from
        // the angle.
        when (currentAppUiModeType) {
            UiModeType.Phone -> {
                recyclerItemMargin = if (portrait) 40 else 30
                resourceId = if (portrait) R.layout.fragment_menu_phone_portrait else R.layout.fragment_menu_phone_landscape
                portrait = true
                showGoBackOption = false
            }
            UiModeType.TABLET -> {
                recyclerItemMargin = if (portrait) 40 else 25
                resourceId = if (portrait) R.layout.fragment_menu_tab_portrait else R.layout.fragment_menu_tab_landscape
                showGoBackOption = false
            }
            else -> {
                // Every mode other than Phone and TABLET lands here. It gets a 5 dp gap and is the
                // only case that adds the go-back option.
                recyclerItemMargin = 5
                resourceId = if (portrait) R.layout.fragment_menu_tv_portrait else R.layout.fragment_menu_tv_landscape
                portrait = false
                showGoBackOption = true
            }
        }
        val view = inflater.inflate(resourceId, container, false)
        val rotateLayout = view.findViewById<View>(R.id.rotateLayout) as? RotateLayout
        val drawableView = view.findViewById<View>(R.id.drawableView)

        val appVersionTextView = view.findViewById<View>(R.id.appVersionTextView) as? TextView
        appVersionTextView?.text = String.format(MSResources.string(R.string.version_value_text), MSResources.appVersion())

        this.menuOptionsRecyclerView = view.findViewById<View>(R.id.menuOptionsRecyclerView) as? RecyclerView
        val menuOptionModels = mutableListOf<MenuOptionModel>()
        val pairCode = menuViewModel?.appData?.pairCode ?: ""
        // The third argument is true on exactly one entry: go back when it is shown, otherwise the
        // pair-code entry. For example, a phone with a pair code gets [close app, new pair code]
        // with only the second flagged.
        if (showGoBackOption) {
            menuOptionModels.add(MenuOptionModel(MSResources.string(R.string.go_back_text), "", true, EnumMenuOption.GoBack))
        }
        menuOptionModels.add(MenuOptionModel(MSResources.string(R.string.close_app_text), "", false, EnumMenuOption.CloseApp))
        if (pairCode.isNotEmpty()) {
            // The two-line form puts the current code in the subtitle. The one-line form below
            // folds it into the title with the "%s (%s - %s)" pattern and leaves the subtitle
            // empty.
            if (portrait) {
                menuOptionModels.add(
                    MenuOptionModel(
                        MSResources.string(R.string.new_pair_code_text),
                        String.format("(%s - %s)", MSResources.string(R.string.current_code_text), pairCode),
                        !showGoBackOption,
                        EnumMenuOption.RepairDevice
                    ))
            } else {
                menuOptionModels.add(
                    MenuOptionModel(
                        String.format("%s (%s - %s)", MSResources.string(R.string.new_pair_code_text), MSResources.string(R.string.current_code_text), pairCode),
                        "",
                        !showGoBackOption,
                        EnumMenuOption.RepairDevice
                    ))
            }
        } else {
            menuOptionModels.add(MenuOptionModel(MSResources.string(R.string.new_pair_code_text), "", !showGoBackOption, EnumMenuOption.CloseApp))
        }

        context?.let { ctx ->
            this.menuOptionsRecyclerView?.let { recordView ->
                recordView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            this.menuOptionsRecyclerView?.let { recordView ->
                val itemDecoration = RecyclerMarginItemDecoration(Rect(0, 0, 0, ctx.dpToPx(recyclerItemMargin).toInt()), 1, false)
                recordView.addItemDecoration(itemDecoration)
            }
        }
        // The adapter gets the rotation angle, and its tap callback goes to the same handler used
        // by remote key 3.
        this.menuOptionsRecyclerView?.let { recordView ->
            recordView.adapter = MenuOptionsAdapter(menuOptionModels, angleToRotate) { menuOptionModel ->
                onMenuOptionSelected(menuOptionModel)
            }
        }

        val backImageView = view.findViewById<View>(R.id.backImageView) as? ImageView
        backImageView?.setOnClickListener { backButtonClicked() }

        progressBar = view.findViewById(R.id.progressBar) as? ProgressBar
        // Starts with setInvisibleState(true), the same call hideShowProgressBar makes when a
        // request ends.
        progressBar?.let { it.setInvisibleState(true) }
        // Rotation is posted so it runs after onCreateView returns and the inflated view is
        // attached and laid out. rotateLayout is null when the layout has no view with that id.
        view.post {
            drawableView?.let { safeView ->
                safeView.rotateView(view, rotateLayout, angleToRotate)
            }
        }
        return view
    }

    /**
     * The return inside let exits the function directly. It yields null when there is no
     * RecyclerView or its adapter is not a MenuOptionsAdapter.
     */
    private fun getMenuOptionsAdapter(): MenuOptionsAdapter? {
        return this.menuOptionsRecyclerView?.let { recyclerView ->
            return recyclerView.adapter as? MenuOptionsAdapter
        } ?: run {
            return null
        }
    }

    /**
     * Key codes are 1 for previous, 2 for next and 3 for confirm. Any other value, or an empty
     * list, does nothing. Moves change the flags on the adapter's own models, then ask it to
     * redraw.
     */
    fun remoteButtonClicked(btn: Int) {
        val menuOptionModels = getMenuOptionsAdapter()?.menuOptionModels ?: emptyList()
        if (menuOptionModels.isNotEmpty()) {
            val selectedItem = menuOptionModels.firstOrNull { v -> v.isSelected }
            when (btn) {
                // Move the selection to the previous option
                1 -> {
                    // With nothing flagged, both moves go to index 0. Going up from index 0 gives
                    // -1; when itemAtIndex yields no item there, the first option stays selected,
                    // so the selection never wraps.
                    val newIndex = selectedItem?.let { menuOptionModels.indexOf(it) - 1 } ?: 0
                    // All flags are cleared before one is set, so at most one model ends up
                    // selected.
                    menuOptionModels.forEach { it.isSelected = false }
                    val newItem = menuOptionModels.itemAtIndex(newIndex) ?: menuOptionModels.firstOrNull()
                    newItem?.isSelected = true
                    getMenuOptionsAdapter()?.reloadList()
                }
                // Move the selection to the next option
                2 -> {
                    val newIndex = selectedItem?.let { menuOptionModels.indexOf(it) + 1 } ?: 0
                    menuOptionModels.forEach { it.isSelected = false }
                    // The same applies past the end: with three options and the third selected,
                    // index 3 falls back to the last item.
                    val newItem = menuOptionModels.itemAtIndex(newIndex) ?: menuOptionModels.lastOrNull()
                    newItem?.isSelected = true
                    getMenuOptionsAdapter()?.reloadList()
                }
                // Trigger the selected option
                3 -> {
                    // Does nothing when no option is flagged.
                    selectedItem?.let { self -> this.onMenuOptionSelected(self) }
                }
            }
        }
    }

    private fun onMenuOptionSelected(menuOptionModel: MenuOptionModel) {
        when (menuOptionModel.enumMenuOption) {
            EnumMenuOption.CloseApp -> this.closeAppButtonClicked()
            EnumMenuOption.RepairDevice -> this.repairDeviceButtonClicked()
            EnumMenuOption.GoBack -> this.backButtonClicked()
        }
    }

    private fun backButtonClicked() {
        // Ignored while a pair-code request is pending, as is closeAppButtonClicked.
        if (!isRequestInProgress) {
            activity?.finish()
        }
    }

    private fun closeAppButtonClicked() {
        if (!isRequestInProgress) {
            activity?.let { return it.exitApp() }
        }
    }

    private fun repairDeviceButtonClicked() {
        context?.let { ctx ->
            AsyncTask.execute {
                val appData = DependencyContainer.appDataRepository.appData
                ctx.runOnUiThread {
                    val customAlertDialogOptionModels = mutableListOf<CustomAlertDialogOptionModel>()
                    // The ids 1 ("no") and 2 ("yes") are what the result callback compares. The
                    // third argument is true only for "no", and only in TV mode.
                    customAlertDialogOptionModels.add( CustomAlertDialogOptionModel(
                            MSResources.string(R.string.no_text), 1L,
                            MSResources.getAppUiModeType() == UiModeType.TV)
                    )
                    customAlertDialogOptionModels.add(
                        CustomAlertDialogOptionModel(
                            MSResources.string(R.string.yes_text),
                            2L,false))
                    // The dialog reads its title, message and options from the
                    // CustomAlertDialogViewModel JSON under KeyViewModel.
                    val intent = Intent( ctx, CustomAlertDialogActivity::class.java)
                    intent.addExtra(
                        KeyViewModel,
                        objectToJsonString(CustomAlertDialogViewModel(
                            appData,
                            MSResources.string(R.string.generate_new_pair_code_text),
                            MSResources.string(R.string.generate_new_pair_code_message),
                            customAlertDialogOptionModels
                        )))
                    dialogActivityResultLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * This is a property initializer because registerForActivityResult must be called before the
     * fragment is started. Only RESULT_OK with a KeyViewModel string that parses to an option with
     * id 2 reaches repairDevice. Cancelling, choosing "no" or an unparsable extra changes nothing.
     */
    private val dialogActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            (result.data?.extras?.get(KeyViewModel) as? String)?.let { viewModelJsonString ->
                viewModelJsonString.jsonStringToObject(
                    CustomAlertDialogOptionModel::class.java
                )?.let { customAlertDialogOptionModel ->
                    if (customAlertDialogOptionModel.id == 2L) {
                        this.repairDevice()
                    }
                }
            }
        }
    }

    private fun repairDevice() {
        // Needs a BaseActivity host for toasts and logout. The in-progress check stops a second
        // deletePairCode while one is pending.
        val baseActivity = activity as? BaseActivity ?: return
        if (isRequestInProgress) { return }
        hideShowProgressBar(true)
        // A missing pair code is sent as an empty string. Both callbacks first end the in-progress
        // state. A response without an error message logs out through AppSession; a response error
        // message or the failure callback's message is shown as a toast.
        TVServices().deletePairCode(menuViewModel?.appData?.pairCode ?: "", { response ->
            hideShowProgressBar(false)
            response.getMessageIfError()?.let { messageIfError ->
                baseActivity.showToast(messageIfError)
            } ?: run {
                AppSession.logOut(baseActivity, true)
            }
        }, { errorMessage ->
            hideShowProgressBar(false)
            baseActivity.showToast(errorMessage)
        })
    }

    /**
     * When isHide is true a request is starting: the flag is set, host back processing is
     * disabled, and setInvisibleState receives false. Passing false reverses all three.
     */
    private fun hideShowProgressBar(isHide: Boolean) {
        isRequestInProgress = isHide
        (activity as? BaseActivity)?.let { baseActivity ->
            baseActivity.canProcessBack = !isHide
        }
        progressBar?.let { it.setInvisibleState(!isHide) }
    }
}
