/*
 * Inflates a card layout into this ConstraintLayout, keeps references to its three buttons and two
 * secondary texts, and adapts the texts to the size of the product area. The init block must
 * inflate before the findViewById lookups, because those lookups read the inflated children. The
 * layout callback registered at the end of init trims texts after measurement. Callers later fill
 * the count text through setInsideCount.
 */
package com.dordatix.dordatix.dashboard.addmodule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import com.dordatix.base.kit.ui.management.module.move.MoveClickListener
import com.dordatix.dordatix.R

class AddInsideModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onInstallClicked()
        fun onBuyClicked()
        fun onHideClicked()
    }

    var listener: Listener? = null

    val installButton: Button
    val buyButton: Button
    val hideButton: Button

    private val countText: TextView
    private val availableText: TextView

    private val productHolder: ConstraintLayout

    init {

        LayoutInflater.from(context).inflate(R.layout.view_dashboard_add_inside_module, this)

        installButton = findViewById(R.id.add_inside_install_button)
        buyButton = findViewById(R.id.add_inside_buy_button)
        hideButton = findViewById(R.id.add_inside_hide_button)
        countText = findViewById(R.id.add_inside_count)
        availableText = findViewById(R.id.add_inside_available)
        productHolder = findViewById(R.id.add_inside_product)

        findViewById<TextView>(R.id.add_inside_module_name)

        // A single MoveClickListener instance, built from this view and 1, is attached to all
        // three buttons.
        with(MoveClickListener(this, 1)) {
            installButton.setOnClickListener(this)
            buyButton.setOnClickListener(this)
            hideButton.setOnClickListener(this)
        }

        // Hide the secondary texts when the product card is too short to show them
        productHolder.doOnLayout {
            // The thresholds are raw measured pixels, and doOnLayout fires only once. For example,
            // a height of 50 hides both texts, 100 hides only the count, and 150 keeps both. Later
            // size changes never bring the texts back.
            if (it.measuredHeight <= 60) {
                availableText.visibility = GONE
                countText.visibility = GONE
            } else if (it.measuredHeight <= 120) {
                countText.visibility = GONE
            }
        }
    }

    fun setInsideCount(count: Int) {
        // The count is converted to its decimal string and passed as the format argument of the
        // string resource, so 3 is substituted as "3".
        countText.text = resources.getString(R.string.__NIM_ADD, count.toString())
    }
}
