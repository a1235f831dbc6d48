/*
 * Shows one image from a file, a resource id, a Drawable, a Bitmap or a URL string, with a
 * progress bar for remote loads and an optional placeholder view. The constructor inflates a
 * layout holding the image, placeholder and progress views, and loadImage then picks a path by the
 * runtime type of its argument. Only the URL path uses the progress bar, retries and the
 * onImageProcessed callback. File, missing and unknown inputs switch between the image and the
 * placeholder through loadPlaceHolderImage and hideShowPlaceHolderImage. Call
 * setPlaceholderImageSize before loading if a placeholder should ever appear.
 */
package com.norbelor.modisofttv.controls.custom_image_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.clearImage
import com.norbelor.modisofttv.extensions.match
import com.norbelor.modisofttv.extensions.setGoneState
import com.norbelor.modisofttv.extensions.setInvisibleState
import com.norbelor.modisofttv.extensions.setWidthHeight
import com.norbelor.modisofttv.model.MSSize
import com.norbelor.modisofttv.module.custom_glide_module.GlideApp
import com.norbelor.modisofttv.module.custom_glide_module.GlideRequest
import java.io.File

class CustomImageView : FrameLayout {

    private var progressBar: ProgressBar? = null
    private var imageView: ImageView? = null
    private var placeHolderImageView: ImageView? = null
    /**
     * Set only by setPlaceholderImageSize. While it is false, failed or empty loads leave the
     * image view showing instead of the placeholder.
     */
    private var shouldShowPlaceHolderImage = false
    /**
     * Called with true after a URL image is ready, or with false when the URL is blank or the last
     * retry fails. The other input types never call it.
     */
    var onImageProcessed: ((isSuccess: Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attachToRoot false and then added by hand, after which the three child
        // views are looked up inside it.
        val baseLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_image_view, this, false)
        this.addView(baseLayout)
        val constraintSet = ConstraintSet()
        constraintSet.match(baseLayout, this)

        progressBar = baseLayout.findViewById(R.id.progress_bar)
        imageView = baseLayout.findViewById(R.id.item_image_view)
        placeHolderImageView = baseLayout.findViewById(R.id.place_holder_image_view)
        // The progress bar starts hidden and is shown only while a URL request is running.
        progressBar?.setGoneState(true)
    }

    fun setPlaceholderImageSize(size: MSSize, inDp: Boolean) {
        shouldShowPlaceHolderImage = true
        placeHolderImageView?.setWidthHeight(
            size.width,
            size.height,
            inDp
        )
    }

    fun setScaleTypeFitXY() {
        imageView?.scaleType = ImageView.ScaleType.FIT_XY
    }

    fun setScaleTypeCenterInside() {
        imageView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun setScaleTypeCenterCrop() {
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun clearImage() {
        imageView?.clearImage()
    }

    /**
     * tryCount is used only for String input, and null counts as 0, which gives a single attempt.
     * Resource ids and Drawables go straight to Glide and Bitmaps are set directly, without
     * touching the placeholder or the progress bar.
     */
    fun loadImage(img: Any?, key: String?, tryCount: Int? = 0) {

        when (img) {
            is File -> {
                //File Path
                loadImageFromFile(img, key)
            }

            is Int -> {
                //From Drawable or mipmap
                imageView?.let {
                    GlideApp.with(context).load(img).into(it)
                }

            }

            is Drawable -> {
                //From Drawable
                imageView?.let {
                    GlideApp.with(context).load(img).into(it)
                }
            }

            is Bitmap -> {
                //From Bitmap
                imageView?.setImageBitmap(img)
            }

            is String -> {
                //Image from server path
                loadImageFromServer(img, tryCount ?: 0)
            }

            else -> {
                //Unknown format or may be it is not given
                //Clear Image
                clearImage()
                loadPlaceHolderImage()
            }
        }
    }

    private fun loadImageFromFile(file: File?, signatureKey: String?) {
        // Returns quietly if the image view was not found in the inflated layout.
        val imageView = imageView ?: return

        this.clearImage()
        if (file != null) {
            if (file.exists()) {
                val myImg = Uri.fromFile(file)
                val requestManager = GlideApp.with(context).load(myImg)
                if (signatureKey != null) {
                    requestManager.apply(
                        RequestOptions().signature(ObjectKey(signatureKey))
                    )
                }
                // The placeholder is hidden before the request starts. A missing or null file
                // shows it instead, when it is enabled.
                hideShowPlaceHolderImage(true)
                requestManager.into(imageView)
            } else {
                loadPlaceHolderImage()
            }
        } else {
            loadPlaceHolderImage()
        }
    }

    /**
     * With the flag set, the placeholder is shown over a hidden image view. Otherwise the image
     * view stays visible, just empty.
     */
    private fun loadPlaceHolderImage() {
        if (shouldShowPlaceHolderImage) {
            hideShowPlaceHolderImage(false)
        } else {
            hideShowPlaceHolderImage(true)
        }
    }

    private fun hideShowPlaceHolderImage(isHide: Boolean) {

        // The two views always get opposite flags, so one call swaps which of them is in the
        // invisible state.
        imageView?.setInvisibleState(!isHide)
        placeHolderImageView?.setInvisibleState(isHide)
    }

    private fun loadImageFromServer(urlStr: String?, tryCount: Int) {

        progressBar?.setGoneState(true)
        imageView?.let { imageView ->
            val trimmedImagePath = urlStr?.trim() ?: ""
            // A null or whitespace-only URL trims to an empty string and is treated as invalid
            // without sending a request.
            if (trimmedImagePath.isNotEmpty()) {
                //Load Image from server
                progressBar?.setGoneState(false)
                val requestCreator: GlideRequest<Drawable> =
                    GlideApp.with(context).load(trimmedImagePath)
                // The timeout is 45 * 1000 = 45000 ms. Both listener methods return false so that
                // Glide goes on with its own handling of the result, and both post their view
                // changes to the main looper.
                requestCreator.timeout(45 * 1000).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            clearImage()
                            loadPlaceHolderImage()
                            progressBar?.setGoneState(true)

                            // Each failure retries with one fewer try, so a start value of 2
                            // allows up to three requests. The placeholder shows between attempts,
                            // and the callback reports false only after the last attempt fails.
                            if (tryCount > 0) {
                                loadImageFromServer(
                                    urlStr = urlStr,
                                    tryCount = tryCount - 1
                                )
                            } else {
                                this@CustomImageView.onImageProcessed?.invoke(false)
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            hideShowPlaceHolderImage(true)
                            progressBar?.setGoneState(true)
                            this@CustomImageView.onImageProcessed?.invoke(true)
                        }
                        return false
                    }

                }).into(imageView)
            } else {
                //Invalid URL
                //Clear Image
                clearImage()
                loadPlaceHolderImage()
                this@CustomImageView.onImageProcessed?.invoke(false)
            }
        }
    }
}
