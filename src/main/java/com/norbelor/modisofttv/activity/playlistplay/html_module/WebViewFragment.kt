/*
 * Shows HTML content in a WebView inside a fragment. The model arrives as JSON in the fragment
 * arguments, and its orientation picks both the layout and the rotation. After layout, the view
 * loads either a remote template URL sized to the screen or a local file. A progress bar covers
 * the WebView while it loads, and the inner WebViewClient swaps them back once the page commits or
 * finishes. A separate helper clears WebView cookies.
 */
package com.norbelor.modisofttv.activity.playlistplay.html_module

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.rotateView
import com.norbelor.modisofttv.extensions.screenSize
import com.norbelor.modisofttv.module.msconstants.EnumOrientation

class WebViewFragment : Fragment() {

    /**
     * Visible only while a page loads; it is toggled together with the WebView by hideShowWebView.
     */
    private var progressBar: ProgressBar? = null

    private var tvWebView: WebView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Null when the fragment has no arguments; every later use goes through safe calls, so
        // missing data ends in the no-content branch.
        val data = arguments?.run {
            // retrieve data from fragment arguments
            Gson().fromJson(getString("WebViewModel"), WebViewModel::class.java)
        }

        // Falls back to Landscape when the model, its appData or the orientation is missing.
        val enumOrientation = data?.appData?.enumOrientation() ?: EnumOrientation.Landscape
        val angle = enumOrientation.angleToRotate()

        // Any non-zero rotation angle selects the portrait layout, and zero keeps the standard
        // one.
        val inflaterSource: Int = if (angle != 0) {
            R.layout.fragment_webview_portrait
        } else {
            R.layout.fragment_webview

        }

        val fragmentView = inflater.inflate(inflaterSource, container, false)
        // Safe cast, so rotateLayout is null when the inflated layout has no RotateLayout with
        // that id.
        val rotateLayout = fragmentView.findViewById<View>(R.id.rotateLayout) as? RotateLayout
        val drawableView: View? = fragmentView.findViewById(R.id.drawableView)
        tvWebView = fragmentView.findViewById<View>(R.id.webview) as WebView
        progressBar = fragmentView.findViewById<View>(R.id.progressbar) as ProgressBar

        // Without this client, the progress bar would never be swapped back for the loaded page.
        tvWebView?.webViewClient = TVWebViewClient()

        tvWebView?.settings?.javaScriptEnabled = true
        tvWebView?.settings?.mediaPlaybackRequiresUserGesture = false
        tvWebView?.settings?.loadWithOverviewMode = true
        tvWebView?.settings?.useWideViewPort = true
        tvWebView?.settings?.allowFileAccess = true

        // Posting defers this work until the view has been laid out, so rotation and screen size
        // are applied after measurement.
        fragmentView.post {
            drawableView?.let {
                it.rotateView(fragmentView, rotateLayout, angle)
            }
            tvWebView?.post {
                // A null or empty templateURL gives 0, which chooses the local-file branch.
                val strLen = data?.contentData?.templateURL?.length ?: 0
                if (strLen > 0) {
                    hideShowWebView(true)
                    val sizes = activity?.screenSize()
                    // The screen size is appended as query parameters: 1920x1080 turns "base" into
                    // "base?W=1920&H=1080", and with no activity both values are 0.
                    tvWebView?.loadUrl(
                        String.format(
                            "%s?W=%d&H=%d",
                            data?.contentData?.templateURL!!,
                            sizes?.width ?: 0,
                            sizes?.height ?: 0,
                        )
                    ) ?: run {

                        // loadUrl returns Unit, so this fallback runs only when tvWebView is null.
                        hideShowWebView(false)
                        progressBar?.visibility = View.INVISIBLE
                    }
                } else {
                    // When there is neither a template URL nor an existing local file, the WebView
                    // is shown empty and the progress bar is hidden.
                    data?.contentData?.getFileIfExist()?.let { fileToLoad ->
                        hideShowWebView(true)
                        tvWebView?.loadUrl("file://${fileToLoad.absolutePath}") ?: run {

                            hideShowWebView(false)
                            progressBar?.visibility = View.INVISIBLE
                        }
                    } ?: run {

                        hideShowWebView(false)
                        progressBar?.visibility = View.INVISIBLE
                    }
                }
            }

        }

        return fragmentView
    }

    /**
     * isHide true hides the WebView and shows the progress bar; false does the reverse.
     */
    private fun hideShowWebView(isHide: Boolean) {
        tvWebView?.visibility = if (isHide) View.INVISIBLE else View.VISIBLE
        progressBar?.visibility = if (isHide) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Both callbacks reveal the page, so whichever fires first ends the loading state; the second
     * only sets the same visibility again.
     */
    private inner class TVWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideShowWebView(false)
        }


        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            hideShowWebView(false)
        }
    }

    /**
     * API 22 and above clears cookies without a context; on older versions, a null context leaves
     * cookies untouched.
     */
    fun clearCookies(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else if (context != null) {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

}
