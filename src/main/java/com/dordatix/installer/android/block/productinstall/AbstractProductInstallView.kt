/*
 * Base frame view for product installation screens. Subclasses pass the layout to inflate, and the
 * constructor looks up the title, message, error message, error and success views by fixed ids.
 * Every layout passed in is therefore expected to contain those ids as well as the two button ids.
 */
package com.dordatix.installer.android.block.productinstall

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dordatix.dordatix.R

abstract class AbstractProductInstallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, @LayoutRes layoutResId: Int) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val messageView: TextView
    private val errorMessageView: TextView

    val errorView: View
    val successView: View
    /**
     * The base class leaves stepView null. A subclass can assign it once its own layout children
     * are found.
     */
    var stepView: View? = null

    init {

        // Inflation happens in the base init, which runs before any subclass init. A subclass can
        // therefore find its own children by id in its init block.
        LayoutInflater.from(context).inflate(layoutResId, this)

        // The LayoutTransition animates switching between the step, error and success views.
        layoutTransition = LayoutTransition()

        titleView = findViewById(R.id.product_install_title)
        messageView = findViewById(R.id.product_install_message)
        errorMessageView = findViewById(R.id.product_install_error_message)

        errorView = findViewById(R.id.product_install_error_view)
        successView = findViewById(R.id.product_install_success_view)

        findViewById<View>(R.id.product_install_button).setOnClickListener {
        }

        findViewById<View>(R.id.product_install_success_button).setOnClickListener {
        }
    }

    fun setListener(listener: ProductInstallListener) {
    }

    interface ProductInstallListener
}
