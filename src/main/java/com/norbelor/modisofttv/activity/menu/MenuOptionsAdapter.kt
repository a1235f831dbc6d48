/*
 * Renders menu options as styled buttons in a RecyclerView and reports taps through a callback.
 * The adapter holds the option list and a rotation angle. onBindViewHolder wires each row's click
 * and passes styling to MenuOptionsViewHolder.bindViewItem. That method picks padding, text sizes,
 * gravity and a button style from the UI mode type, the angle and the option's selection state,
 * then builds two-part spannable text. After changing menuOptionModels or angleToRotate, callers
 * use reloadList so visible rows are bound again.
 */
package com.norbelor.modisofttv.activity.menu

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.databinding.LayoutMenuOptionsListItemViewBinding
import com.norbelor.modisofttv.extensions.getSpannableString
import com.norbelor.modisofttv.extensions.updatePadding
import com.norbelor.modisofttv.model.MSFont
import com.norbelor.modisofttv.model.SpannableStringModel
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

/**
 * The lint warning is suppressed because reloadList refreshes the whole list with
 * notifyDataSetChanged rather than item-level notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class MenuOptionsAdapter(
    var menuOptionModels: List<MenuOptionModel>,
    var angleToRotate: Int,
    val callback: (MenuOptionModel) -> Unit
) : RecyclerView.Adapter<MenuOptionsAdapter.MenuOptionsViewHolder>() {

    /**
     * Rebinds all rows, so every visible holder picks up the current list and angle.
     */
    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuOptionsViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself; the parent is
        // passed only so layout params resolve.
        val itemBinding = LayoutMenuOptionsListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MenuOptionsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        holder: MenuOptionsViewHolder,
        position: Int
    ) {

        // The listener is set again on each bind because holders are recycled. It reads the model
        // at the bound position, so the callback gets the option shown in that row while the list
        // is unchanged since binding.
        holder.viewBinding.menuOptionMSActionButton.setOnClickListener {
            callback(menuOptionModels[position])
        }
        holder.bindViewItem(menuOptionModels[position], angleToRotate)
    }

    override fun getItemCount(): Int {
        return menuOptionModels.size
    }


    class MenuOptionsViewHolder(val viewBinding: LayoutMenuOptionsListItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Worked case: Phone mode, a RepairDevice option, angle 90. isVertical is true, so padding
         * is 13dp top and bottom and 0dp left and right, the title is 22sp and the subtitle 14sp,
         * text is centered horizontally, and style 4 or 5 is used by selection, with 10dp corners.
         */
        fun bindViewItem(menuOptionModel: MenuOptionModel, angleToRotate: Int) {
            val isVertical = angleToRotate != 0
            // Every branch below overwrites padding, text sizes and gravity; only
            // horizontalPadding keeps its 0, and only in Phone and TABLET modes.
            var padding = 24
            var horizontalPadding = 0
            var textSize = 24f
            var subtitleTextSize = 16f
            var gravity = Gravity.CENTER
            val titleFontType = EnumFontType.AlbertSansRegular
            val subtitleFontType = EnumFontType.AlbertSansRegular

            when (MSResources.getAppUiModeType()) {
                UiModeType.Phone -> {
                    padding = if (menuOptionModel.enumMenuOption == EnumMenuOption.RepairDevice) {
                        if (isVertical) 13 else 12
                    } else {
                        if (isVertical) 20 else 17
                    }
                    textSize = 22f
                    subtitleTextSize = 14f
                    gravity = Gravity.CENTER_HORIZONTAL

                    // Vertical rows use styles 4 and 5 and horizontal rows 1 and 2, the first of
                    // each pair for a selected option.
                    if (isVertical) {
                        if (menuOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton4(
                                cornerRadiusInDp = 10,
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton5(
                                cornerRadiusInDp = 10,
                            )
                        }
                    } else {
                        if (menuOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton1(
                                cornerRadiusInDp = 10,
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton2(
                                cornerRadiusInDp = 10,
                            )
                        }
                    }
                }

                UiModeType.TABLET -> {
                    // Tablet padding is 25dp in every case except a vertical RepairDevice row,
                    // which gets 11dp.
                    padding = if (menuOptionModel.enumMenuOption == EnumMenuOption.RepairDevice) {
                        if (isVertical) 11 else 25
                    } else {
                        if (isVertical) 25 else 25
                    }
                    // Vertical tablet rows enlarge the text to 36sp title and 24sp subtitle.
                    textSize = if (isVertical) 36f else 24f
                    subtitleTextSize = if (isVertical) 24f else 16f
                    gravity = Gravity.CENTER_HORIZONTAL

                    if (isVertical) {
                        if (menuOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton4(
                                cornerRadiusInDp = 15,
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton5(
                                cornerRadiusInDp = 15,
                            )
                        }
                    } else {
                        if (menuOptionModel.isSelected) {
                            viewBinding.menuOptionMSActionButton.configureActionButton1(
                                cornerRadiusInDp = 15,
                            )
                        } else {
                            viewBinding.menuOptionMSActionButton.configureActionButton2(
                                cornerRadiusInDp = 15,
                            )
                        }
                    }
                }

                else -> {
                    // Any mode other than Phone and TABLET ignores the angle: 13dp padding on all
                    // sides, start-aligned text, and style 1 with 8dp corners when selected or
                    // style 3 otherwise.
                    padding = 13
                    horizontalPadding = 13
                    textSize = 18f
                    subtitleTextSize = 12f
                    gravity = Gravity.START

                    if (menuOptionModel.isSelected) {
                        viewBinding.menuOptionMSActionButton.configureActionButton1(
                            cornerRadiusInDp = 8,
                        )
                    } else {
                        viewBinding.menuOptionMSActionButton.configureActionButton3()
                    }
                }
            }
            viewBinding.menuOptionMSActionButton.run {
                // With inDP = true these are dp values; left and right share horizontalPadding,
                // top and bottom share padding.
                updatePadding(
                    left = horizontalPadding,
                    top = padding,
                    right = horizontalPadding,
                    bottom = padding,
                    inDP = true
                )
                setGravity(gravity)
            }

            // With a subtitle the text is the title, a line break, then the subtitle; an empty
            // subtitle leaves the title alone.
            val str = if (menuOptionModel.subTitle.isNotEmpty())
                String.format("%s\n%s", menuOptionModel.title, menuOptionModel.subTitle)
            else menuOptionModel.title
            // The title and subtitle each get a span spec with a pixel size converted from sp and
            // a font resource; both use AlbertSansRegular, so only the size differs.
            viewBinding.menuOptionMSActionButton.text = str.getSpannableString(
                listOf(
                    SpannableStringModel(
                        menuOptionModel.title,
                        null,
                        MSFont(
                            MSResources.spToPx(textSize),
                            MSResources.appFontResource(titleFontType)
                        )
                    ),
                    SpannableStringModel(
                        menuOptionModel.subTitle,
                        null,
                        MSFont(
                            MSResources.spToPx(subtitleTextSize),
                            MSResources.appFontResource(subtitleFontType)
                        )
                    )
                )
            )
        }
    }
}
