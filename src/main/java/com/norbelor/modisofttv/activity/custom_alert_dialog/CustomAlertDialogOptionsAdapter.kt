/*
 * Shows a list of dialog options as buttons in a RecyclerView and reports the tapped option
 * through the callback. The adapter creates one view holder per row, wires the click handler, and
 * then asks the holder to style the button. The holder picks padding, font size, text alignment
 * and button style from three things: the app's UI mode, whether angleToRotate is non-zero, and
 * whether the option is selected. menuOptionModels and angleToRotate can be reassigned, but the
 * visible rows change only after reloadList is called.
 */
package com.norbelor.modisofttv.activity.custom_alert_dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisofttv.databinding.LayoutCustomAlertDialogOptionsListItemViewBinding
import com.norbelor.modisofttv.extensions.updatePadding
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

/**
 * The callback only receives the tapped model; the adapter never changes isSelected itself, so the
 * caller must update the models and reload.
 */
class CustomAlertDialogOptionsAdapter(
    var menuOptionModels: List<CustomAlertDialogOptionModel>,
    var angleToRotate: Int,
    val callback: (CustomAlertDialogOptionModel) -> Unit
): RecyclerView.Adapter<CustomAlertDialogOptionsAdapter.CustomAlertDialogOptionsViewHolder>() {

    /**
     * Rebinds every row, which is needed after reassigning menuOptionModels or angleToRotate
     * because those properties do not notify the RecyclerView on their own.
     */
    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomAlertDialogOptionsViewHolder {
        val viewBinding =
            LayoutCustomAlertDialogOptionsListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return CustomAlertDialogOptionsViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CustomAlertDialogOptionsViewHolder, position: Int) {
        // The listener is replaced on every bind, so a recycled holder never keeps a stale
        // handler; it reads the list at tap time using the position captured here.
        holder.viewBinding.menuOptionMSActionButton.setOnClickListener {
            callback(menuOptionModels[position])
        }
        holder.bindViewItem(menuOptionModels[position], angleToRotate)
    }

    override fun getItemCount(): Int = menuOptionModels.size

    class CustomAlertDialogOptionsViewHolder(
        val viewBinding: LayoutCustomAlertDialogOptionsListItemViewBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Only zero versus non-zero matters for the angle, so 90 and 180 produce the same styling.
         */
        fun bindViewItem(
            customAlertDialogOptionModel: CustomAlertDialogOptionModel,
            angleToRotate: Int
        ) {
            // These defaults survive unless a branch overrides them, so Phone and TABLET rows keep
            // zero horizontal padding and centred text.
            var verticalPadding = 0
            var horizontalPadding = 0
            var fontSize = 0F
            var gravity = Gravity.CENTER_HORIZONTAL
            val rotated = angleToRotate != 0
            val font1 = EnumFontType.AlbertSansRegular
            val font2 = EnumFontType.AlbertSansRegular
            when (MSResources.getAppUiModeType()) {
                UiModeType.Phone -> {
                    // Example: a rotated phone gets vertical padding 20 and an unrotated one gets
                    // 17, with font size 22 in both cases.
                    verticalPadding = if (rotated) 20 else 17
                    fontSize = 22F
                    // Rotated layouts use the 4/5 button style pair and unrotated ones use 1/2;
                    // selection picks the first style of each pair.
                    if (rotated) {
                        if (customAlertDialogOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton4(
                                cornerRadiusInDp = 10
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton5(
                                cornerRadiusInDp = 10
                            )
                        }
                    } else {
                        if (customAlertDialogOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton1(
                                cornerRadiusInDp = 10
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton2(
                                cornerRadiusInDp = 10
                            )
                        }
                    }
                }
                UiModeType.TABLET -> {
                    // On tablets rotation enlarges the text from 24 to 36, while the padding stays
                    // 25.
                    fontSize = if (rotated) 36F else 24F
                    verticalPadding = 25
                    if (rotated) {
                        if (customAlertDialogOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton4(
                                cornerRadiusInDp = 15
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton5(
                                cornerRadiusInDp = 15
                            )
                        }
                    } else {
                        if (customAlertDialogOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton1(
                                cornerRadiusInDp = 15
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton2(
                                cornerRadiusInDp = 15
                            )
                        }
                    }
                }
                else -> {
                    // Any UI mode other than Phone and TABLET ignores rotation: text is
                    // start-aligned, padding is 13 on every side and font size is 18, and
                    // unselected rows use configureActionButton3 with its default radius.
                    horizontalPadding = 13
                    verticalPadding = 13
                    fontSize = 18F
                    gravity = Gravity.START
                    if (customAlertDialogOptionModel.isSelected) {
                        viewBinding.menuOptionMSActionButton.configureActionButton1(
                            cornerRadiusInDp = 8
                        )
                    } else {
                        viewBinding.menuOptionMSActionButton.configureActionButton3()
                    }
                }
            }
            // The same horizontal value goes to both sides and the same vertical value to top and
            // bottom, so each row's padding is symmetric.
            viewBinding.menuOptionMSActionButton.updatePadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding,
                true
            )
            viewBinding.menuOptionMSActionButton.gravity = gravity
            viewBinding.menuOptionMSActionButton.text = customAlertDialogOptionModel.title
            viewBinding.menuOptionMSActionButton.textSize = fontSize
        }
    }

}
