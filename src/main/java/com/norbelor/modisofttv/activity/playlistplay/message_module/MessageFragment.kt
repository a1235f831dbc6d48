/*
 * Shows a full-screen text message chosen by the pairing status in app settings, which arrive as
 * JSON in the fragment arguments. The orientation in those settings picks a landscape or portrait
 * layout. A deferred rotateView call on the drawable view then applies the rotation angle once the
 * view exists.
 */
package com.norbelor.modisofttv.activity.playlistplay.message_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus
import com.norbelor.modisofttv.module.msresources.MSResources

class MessageFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // The key "MessageViewModel" must hold MessageViewModel JSON; with no arguments the model
        // is null and every fallback below applies.
        val messageViewModel  : MessageViewModel? = arguments?.let { argument ->
            val jsonString = argument.getString("MessageViewModel")
            Gson().fromJson(jsonString, MessageViewModel::class.java)
        }


        // A null model or setting falls back to Landscape; any nonzero angle selects the portrait
        // layout, and a null model also yields the no-content message.
        val enumOrientation = messageViewModel?.appData?.enumOrientation() ?: EnumOrientation.Landscape
        val rotate = enumOrientation.angleToRotate()
        val view = inflater.inflate(if (rotate != 0) R.layout.fragment_message_portrait else R.layout.fragment_message, container, false)

        val rotateLayout = view.findViewById<View>(R.id.rotateLayout) as? RotateLayout
        val drawableView = view.findViewById<View>(R.id.drawableView)
        (view.findViewById<View>(R.id.messageTextView) as? TextView)?.text = MSResources.string(if (messageViewModel?.appData?.enumPairCodeStatus() == EnumPairCodeStatus.UnSubscribed) R.string.subscribe_lottery_display_message else R.string.no_content_message)

        // Posting delays the rotation until after onCreateView returns; it is skipped when the
        // inflated layout has no drawableView.
        view.post {
            drawableView?.let {
                drawableView.rotateView(view, rotateLayout, rotate)
            }
        }

        return view
    }

}
