/*
 * Product installation view built on the animation layout. It adds a Lottie animation, progress
 * text and a product image to the views the base class already finds. The base init inflates the
 * layout first, so this init can look up these children by id and also fill in the base class's
 * stepView.
 */
package com.dordatix.installer.android.block.productinstall.animation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.dordatix.installer.android.block.productinstall.AbstractProductInstallView
import com.dordatix.dordatix.R

/**
 * Default Product installation view.
 * It consists of a title, message and an animatable image view.
 */
class DefaultAnimatedProductInstallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractProductInstallView(context, attrs, defStyleAttr, R.layout.lia_block_product_install_animation) {

    private val animationView: LottieAnimationView
    private val progressTextView: TextView
    private val productImageView: ImageView

    init {

        animationView = findViewById(R.id.product_install_animation_view)
        progressTextView = findViewById(R.id.product_install_progress_text)
        productImageView = findViewById(R.id.product_install_product_image)
        // This replaces the base class's null stepView with the step animation view from this
        // layout.
        stepView = findViewById(R.id.product_install_step_animation_view)
    }

    fun setProductImageResId(@DrawableRes productImageResId: Int?) {

    }

}
