/*
 * Displays a pair code as a row of single-character cells in a RecyclerView. updateData splits the
 * code into one string per character and redraws the whole list, and onBindViewHolder puts one
 * character into each cell. Cell size, margin, corner radius, stroke width and text size are
 * chosen once per holder in onCreateViewHolder, based on the UI mode type and on whether
 * angleToRotate is nonzero. A later change to angleToRotate therefore only reaches holders created
 * afterwards.
 */
package com.norbelor.modisofttv.activity.login

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.databinding.LayoutLoginPairCodeListItemViewBinding
import com.norbelor.modisofttv.extensions.setLeftRightMargin
import com.norbelor.modisofttv.extensions.setWidthHeight
import com.norbelor.modisofttv.model.MSSize
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

/**
 * pairCodes is the list that onBindViewHolder indexes and getItemCount counts, and updateData
 * replaces it.
 */
class LoginPairCodeAdapter(
    var pairCodes: List<String>,
    var angleToRotate: Int
) : RecyclerView.Adapter<LoginPairCodeAdapter.LoginPairCodeHolder>() {

    class LoginPairCodeHolder(val viewBinding: LayoutLoginPairCodeListItemViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bindViewItem(pairCode: String) {

            viewBinding.pairCodeTextView.text = pairCode
        }
    }

    /**
     * An empty code clears the list; otherwise chunked(1) gives one entry per character, so "A7K2"
     * becomes ["A", "7", "K", "2"] and shows as four cells. The old list is replaced, not merged.
     */
    fun updateData(pairCode: String) {

        pairCodes = if (pairCode.isEmpty()) {
            emptyList()
        } else {
            pairCode.chunked(1)
        }

        reloadList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reloadList() {
        // Tells the RecyclerView that every item may have changed, so all visible cells are
        // rebound even when only one character differs.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginPairCodeHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutLoginPairCodeListItemViewBinding.inflate(inflater, parent, false)

        var backViewSize = MSSize(40, 40)

        var pairCodeTypeface = MSResources.appFontTypeface(EnumFontType.AlbertSansRegular)
        var pairCodeTextSize: Float

        var backViewMargin = 0
        var strokeCornerRadius = 0f
        var strokeWidth = 0

        // Any nonzero angle, negative included, selects the smaller sizes below.
        val isAngleToRotate = angleToRotate != 0

        // pairCodeTextSize has no initial value, so each branch must assign it; the else branch
        // covers every mode other than Phone and TABLET. Example: a phone with angle 0 gets 52x52
        // cells, margin 6 and text size 27.
        when (MSResources.getAppUiModeType()) {
            UiModeType.Phone -> {

                backViewSize = if (isAngleToRotate)  MSSize(39, 39) else MSSize(52, 52)

                backViewMargin = if (isAngleToRotate) 7 else 6

                pairCodeTypeface = MSResources.appFontTypeface(EnumFontType.AlbertSansRegular)

                pairCodeTextSize = if (isAngleToRotate) 24f else 27f

                strokeCornerRadius = 5f

                strokeWidth = 1
            }
            UiModeType.TABLET -> {

                backViewSize = if (isAngleToRotate)  MSSize(85, 85) else MSSize(120, 120)

                backViewMargin = if (isAngleToRotate) 15 else 18

                pairCodeTypeface = MSResources.appFontTypeface(EnumFontType.AlbertSansRegular)

                pairCodeTextSize = if (isAngleToRotate) 52f else 64f

                strokeCornerRadius = if (isAngleToRotate) 12f else 14f

                strokeWidth = if (isAngleToRotate) 3 else 4
            }

            else -> {

                backViewSize = if (isAngleToRotate)  MSSize(70, 70) else MSSize(110, 110)

                backViewMargin = if (isAngleToRotate) 10 else 15

                pairCodeTypeface = MSResources.appFontTypeface(EnumFontType.AlbertSansRegular)

                pairCodeTextSize = if (isAngleToRotate) 50f else 65f

                strokeCornerRadius = if (isAngleToRotate) 10f else 15f

                strokeWidth = if (isAngleToRotate) 4 else 5
            }
        }

        // region update back view size
        with(binding) {

            with(backView) {
                setWidthHeight(
                    backViewSize.width,
                    backViewSize.height,
                    true
                )
            }
        }
        // endregion update back view size

        // region update back view margin
        with(binding) {

            with(backView) {

                setLeftRightMargin(
                    null,
                    backViewMargin,
                    true
                )
            }
        }
        // endregion update back view margin

        // region update back view stroke corner radius
        with(binding) {

            // Radius and stroke width are chosen in dp and converted to pixels here, and the
            // stroke result is cut to an Int.
            backView.radius = MSResources.dpToPx(strokeCornerRadius).toFloat()
        }
        // endregion update back view stroke corner radius

        // region update back view stroke width
        with(binding) {

            backView.strokeWidth = MSResources.dpToPx(strokeWidth).toInt()
        }
        // endregion update back view stroke width

        // region update pair code text font typeface
        with(binding) {

            pairCodeTextView.typeface = pairCodeTypeface
        }
        // endregion update pair code text font typeface

        // region update pair code text size
        with(binding) {

            // TextView.textSize is set in scaled pixels (sp), so these values are not converted
            // the way the radius is.
            pairCodeTextView.textSize = pairCodeTextSize
        }
        // endregion update pair code text size

        return LoginPairCodeHolder(binding)
    }

    override fun onBindViewHolder(holder: LoginPairCodeHolder, position: Int) {

        // Assumes position is below getItemCount, which reads the same list.
        holder.bindViewItem(pairCodes[position])
    }

    override fun getItemCount(): Int {

        return pairCodes.count()
    }
}
