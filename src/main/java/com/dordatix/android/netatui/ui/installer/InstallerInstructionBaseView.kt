/*
 * Abstract ConstraintLayout base for installer instruction screens that inflates a subclass-chosen
 * layout into itself and then shows or hides each part by its content. Subclasses must assign
 * every lateinit view field, normally with findViewById right after the super constructor returns,
 * before any setter runs. Each setter follows the same rule: null or empty input hides the view
 * with GONE so it takes no space, and any other value is applied and the view is made visible.
 */
package com.dordatix.android.netatui.ui.installer

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

abstract class InstallerInstructionBaseView : ConstraintLayout {
    /**
     * Reading any of these fields before the subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageTextView: TextView

    lateinit var topContainer: FrameLayout

    lateinit var subtitleTextView: TextView

    lateinit var lottieAnimationView: LottieAnimationView

    lateinit var imageView: ImageView

    lateinit var titleTextView: TextView

    /**
     * Only defStyleAttr has a default, so Java callers also get an overload of (context, attrs,
     * layoutRes) in which defStyleAttr is 0.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        @LayoutRes layoutRes: Int
    ) : super(context, attrs, defStyleAttr) {
        // With this as root, the inflated children are attached to this view, which is what lets
        // subclasses find them by id at once.
        LayoutInflater.from(context).inflate(layoutRes, this)
    }

    @JvmOverloads
    fun setTitle(title: CharSequence?) {
        applyTitle(this, title)
    }

    /**
     * A null picture only hides the view, and the drawable set earlier stays on it.
     */
    fun setPicture(picture: Drawable?) {
        if (picture != null) {
            imageView.setImageDrawable(picture)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    fun setMessage(message: CharSequence?) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the message.
        if (TextUtils.isEmpty(message)) {
            messageTextView.visibility = View.GONE
        } else {
            messageTextView.text = message
            messageTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Takes a raw resource id; the String overload below takes an asset file name, and both hide
     * the animation on null.
     */
    fun setAnimation(@RawRes animationRaw: Int?) {
        if (animationRaw != null) {
            lottieAnimationView.setAnimation(animationRaw)
            lottieAnimationView.visibility = View.VISIBLE
        } else {
            lottieAnimationView.visibility = View.GONE
        }
    }

    fun setAnimation(animationAsset: String?) {
        if (animationAsset != null) {
            lottieAnimationView.setAnimation(animationAsset)
            lottieAnimationView.visibility = View.VISIBLE
        } else {
            lottieAnimationView.visibility = View.GONE
        }
    }

    /**
     * Unlike title and message, the subtitle accepts only a String.
     */
    fun setSubTitle(subTitle: String?) {
        if (TextUtils.isEmpty(subTitle)) {
            subtitleTextView.visibility = View.GONE
        } else {
            subtitleTextView.text = subTitle
            subtitleTextView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Static, so Java code can call InstallerInstructionBaseView.applyTitle(view, title) on
         * any instance.
         */
        @JvmStatic
        fun applyTitle(view: InstallerInstructionBaseView, title: CharSequence?) {
            if (TextUtils.isEmpty(title)) {
                view.titleTextView.visibility = View.GONE
            } else {
                view.titleTextView.text = title
                view.titleTextView.visibility = View.VISIBLE
            }
        }
    }
}
