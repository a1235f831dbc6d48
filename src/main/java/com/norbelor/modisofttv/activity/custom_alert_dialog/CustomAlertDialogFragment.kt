/*
 * Shows a dialog screen whose title, message and option list come from a JSON-encoded view model
 * passed in the host activity's intent extras. onCreateView picks a layout and row spacing from
 * the UI mode type and whether the orientation needs rotation, then fills the views and gives the
 * options to a CustomAlertDialogOptionsAdapter. An option can be chosen by a tap, through the
 * adapter callback, or by remoteButtonClicked, which moves the isSelected flag through the
 * adapter's models. Either way the option reaches onMenuOptionSelected and goes back through
 * goBackWithObject, while the back image just finishes the activity.
 */
package com.norbelor.modisofttv.activity.custom_alert_dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisofttv.extensions.dpToPx
import com.norbelor.modisofttv.extensions.goBackWithObject
import com.norbelor.modisofttv.extensions.itemAtIndex
import com.norbelor.modisofttv.extensions.jsonStringToObject
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.KeyViewModel
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

class CustomAlertDialogFragment : Fragment() {
    /**
     * Set only in onCreateView; stays null when there is no activity, no KeyViewModel extra, or
     * the extra is not a String.
     */
    private var viewModel: CustomAlertDialogViewModel? = null
    /**
     * Kept so remoteButtonClicked can reach the adapter after onCreateView has run.
     */
    private var menuOptionsRecyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = activity?.let { it ->
            val data = it.intent.extras?.get(KeyViewModel) as? String
            data?.jsonStringToObject(CustomAlertDialogViewModel::class.java)
        }

        // A missing view model falls back to Landscape, an empty title and message, and an empty
        // option list.
        val orientation = viewModel?.appData?.enumOrientation() ?: EnumOrientation.Landscape
        val angleToRotate = orientation.angleToRotate()
        // Any non-zero angle picks the portrait layout variants and the larger phone and tablet
        // spacing.
        val isRotate = angleToRotate != 0

        val layoutResId: Int
        val rowHeight: Int
        when (MSResources.getAppUiModeType()) {
            UiModeType.Phone -> {
                layoutResId = if (isRotate) R.layout.fragment_custom_alert_dialog_phone_portrait else R.layout.fragment_custom_alert_dialog_phone_landscape
                rowHeight = if (isRotate) 40 else 30
            }
            UiModeType.TABLET -> {
                layoutResId = if (isRotate) R.layout.fragment_custom_alert_dialog_tab_portrait else R.layout.fragment_custom_alert_dialog_tab_landscape
                rowHeight = if (isRotate) 40 else 25
            }
            else -> {
                layoutResId = if (isRotate) R.layout.fragment_custom_alert_dialog_tv_portrait else R.layout.fragment_custom_alert_dialog_tv_landscape
                // TV spacing stays the same whether or not the view is rotated.
                rowHeight = 5
            }
        }

        val rootView = inflater.inflate(layoutResId, container, false)
        val rotateLayout = rootView.findViewById(R.id.rotateLayout) as? RotateLayout
        val drawableView = rootView.findViewById<View>(R.id.drawableView)

        val titleTextView = rootView.findViewById(R.id.titleTextView) as? TextView
        titleTextView?.text = viewModel?.title ?: ""

        val messageTextView = rootView.findViewById(R.id.messageTextView) as? TextView
        messageTextView?.text = viewModel?.message ?: ""

        menuOptionsRecyclerView = rootView.findViewById<View>(R.id.menuOptionsRecyclerView) as? RecyclerView

        context?.let { ctx ->
            menuOptionsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The bottom inset of each row is rowHeight passed through dpToPx and truncated to
            // Int, so phone landscape uses dpToPx(30).
            val paddingPx = ctx.dpToPx(rowHeight)
            val rect = Rect(0, 0, 0, paddingPx.toInt())
            menuOptionsRecyclerView?.addItemDecoration(RecyclerMarginItemDecoration(rect, 1, false))
        }

        menuOptionsRecyclerView?.adapter = CustomAlertDialogOptionsAdapter(
            viewModel?.options ?: listOf(),
            angleToRotate) { menuOptionClicked ->
            this@CustomAlertDialogFragment.onMenuOptionSelected(menuOptionClicked)

        }

        val backImageView = rootView.findViewById<View>(R.id.backImageView) as? ImageView
        backImageView?.setOnClickListener {
            backButtonClicked()
        }

        // The rotation is deferred with post so it runs after the inflated view has been returned
        // and attached, not during inflation.
        rootView.post {
            drawableView?.rotateView(parentView = rootView, rotateLayout = rotateLayout, angleToRotate = angleToRotate)
        }
        return rootView
    }

    /**
     * Button codes are 1 for up, 2 for down and 3 for confirm, and any other value is ignored. The
     * adapter's models are changed in place and then redrawn with reloadList.
     */
    fun remoteButtonClicked(btn: Int) {
        val adapter = getCustomAlertDialogOptionsAdapter()
        val items = adapter?.menuOptionModels ?: listOf()
        if (items.isEmpty()) return

        // With no option selected, both up and down select index 0.
        val selectedOption = items.firstOrNull { it.isSelected }

        when (btn) {
            1 -> { //up
                val newPosition = if (selectedOption != null) {
                    items.indexOf(selectedOption) - 1
                } else {
                    0
                }

                // Every flag is cleared first, so at most one option stays selected.
                items.forEach { it.isSelected = false }
                // If itemAtIndex gives no item, such as for index -1 when moving up from the first
                // row, the first item is selected instead.
                items.itemAtIndex(newPosition)?.let {
                    it.isSelected = true
                } ?: items.firstOrNull()?.let { it.isSelected = true }
                getCustomAlertDialogOptionsAdapter()?.reloadList()
            }
            2 -> { //down
                val newPosition = if (selectedOption != null) {
                    items.indexOf(selectedOption) + 1
                } else {
                    0
                }

                items.forEach { it.isSelected = false }
                // If itemAtIndex gives no item, such as for index 3 when moving down from the last
                // of three rows, the last item is selected instead.
                items.itemAtIndex(newPosition)?.let {
                    it.isSelected = true
                } ?: items.lastOrNull()?.let { it.isSelected = true }
                getCustomAlertDialogOptionsAdapter()?.reloadList()
            }
            3 -> { //ok / center
                // Confirming with nothing selected does nothing.
                selectedOption?.let { onMenuOptionSelected(it) }
            }
        }
    }

    /**
     * Both a tap in the list and a remote confirm end here.
     */
    private fun onMenuOptionSelected(customAlertDialogOptionModel: CustomAlertDialogOptionModel) {
        activity?.goBackWithObject(customAlertDialogOptionModel)
    }

    /**
     * Closes the activity without handing back any option.
     */
    private fun backButtonClicked() {
        activity?.finish()
    }

    /**
     * Returns null before onCreateView has set an adapter, or if the adapter is of another type.
     */
    private fun getCustomAlertDialogOptionsAdapter(): CustomAlertDialogOptionsAdapter? {
        return menuOptionsRecyclerView?.adapter as? CustomAlertDialogOptionsAdapter
    }
}
