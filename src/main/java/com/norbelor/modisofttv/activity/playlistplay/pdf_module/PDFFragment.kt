/*
 * Displays a PDF file from content data, rotated to the orientation stored in app settings. Both
 * come from JSON under the "PDFViewModel" argument key. A nonzero rotation angle selects the
 * portrait layout, as in MessageFragment.
 */
package com.norbelor.modisofttv.activity.playlistplay.pdf_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.github.barteksc.pdfviewer.PDFView
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.module.msconstants.EnumOrientation

class PDFFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Missing arguments leave the model null, so the view falls back to Landscape and loads no
        // document.
        val pdfViewModel : PDFViewModel? = arguments?.let { it ->
            val jsonString = it.getString("PDFViewModel")
            Gson().fromJson(jsonString, PDFViewModel::class.java)
        }

        val enumOrientation = pdfViewModel?.appData?.enumOrientation() ?: EnumOrientation.Landscape
        val rotate = enumOrientation.angleToRotate()
        val view = inflater.inflate(if (rotate != 0) R.layout.fragment_pdf_portrait else R.layout.fragment_pdf, container, false)

        val rotateLayout = view.findViewById<View>(R.id.rotateLayout) as? RotateLayout
        val drawableView = view.findViewById<View>(R.id.drawableView)
        val pdfView = view.findViewById<View>(R.id.pdfView) as PDFView

        // Rotation and file loading both run after the view is posted, not while onCreateView is
        // still building it.
        view.post {

            drawableView?.let {
                drawableView.rotateView(view, rotateLayout, rotate)
            }

            // Nothing loads when getFileIfExist returns null, so the PDF view stays blank.
            pdfViewModel?.let {pdfViewModel ->
                pdfViewModel.contentData.getFileIfExist()?.let {
                    pdfView.fromFile(it).load()
                }
            }

        }

        return view
    }
}
