/*
 * Fills a card with a module name, a large icon and three image-and-text rows, all chosen by the
 * moduleType setter. The shieldProduct setter can then overwrite most of that content with a
 * different product. Both setters write into views that init looks up, so init must inflate the
 * layout before any lookup. Assignment order matters: the setter run last decides the name, icon,
 * row texts and images. Settings that only one setter touches persist across later assignments.
 * These are the white filter on the third image and the hidden install button.
 */
package com.dordatix.dordatix.dashboard.addmodule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import app.settings.ui.HeaderAndModuleClickListener
import app.sync.ModuleType

class AddOutsideModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onInstallClicked(moduleType: ModuleType)
        fun onBuyClicked()
        fun onHideClicked()
        fun onShieldChanged(moduleType: ModuleType, value: Boolean)
    }

    var listener: Listener? = null

    /**
     * The initial value is stored without running the setter, so the views stay unfilled until a
     * caller assigns moduleType.
     */
    var moduleType: ModuleType = ModuleType.WeatherStationOutdoor
        set(value) {
            field = value
            // Each handled type writes the same set of views, so switching between them replaces
            // everything. For any other type, the field is still updated but only an error is
            // logged. The views keep whatever they showed before.
            when (value) {
                ModuleType.WeatherStationOutdoor -> {
                    moduleNameText.text = context.getString(R.string.__MY_DEVICE_NAMODULE1)
                    firstText.text = context.getString(R.string.__WEATHER_DATA)
                    firstImage.setImageResource(R.drawable.icontemp_big)
                    iconImage.setImageResource(2131231441)
                    thirdText.text = context.getString(R.string.__ALERTS)
                    secondText.text = context.getString(R.string.__HISTORY)
                    secondImage.setImageResource(R.drawable.ic_rewind)
                    thirdImage.setImageResource(R.drawable.icon_error)
                    // This color filter stays on thirdImage after shieldProduct later swaps its
                    // drawable, so the installation icon is tinted white too.
                    thirdImage.setColorFilter(ContextCompat.getColor(context, R.color.nui_white))
                }
                ModuleType.WeatherStationRenmeren -> {
                    moduleNameText.text = context.getString(R.string.__WEBAPP_ADS_WG)
                    firstText.text = context.getString(R.string.__REAL_TIME)
                    firstImage.setImageResource(R.drawable.iconwind_big)
                    iconImage.setImageResource(2131231440)
                    thirdText.text = context.getString(R.string.__ALERTS)
                    secondText.text = context.getString(R.string.__HISTORY)
                    secondImage.setImageResource(R.drawable.ic_rewind)
                    thirdImage.setImageResource(R.drawable.icon_error)
                    thirdImage.setColorFilter(ContextCompat.getColor(context, R.color.nui_white))
                }
                ModuleType.WeatherStationRainGauge -> {
                    moduleNameText.text = context.getString(R.string.__WEBAPP_ADS_RG)
                    firstText.text = context.getString(R.string.__REAL_TIME)
                    firstImage.setImageResource(R.drawable.iconrain_big)
                    iconImage.setImageResource(2131231443)
                    thirdText.text = context.getString(R.string.__ALERTS)
                    secondText.text = context.getString(R.string.__HISTORY)
                    secondImage.setImageResource(R.drawable.ic_rewind)
                    thirdImage.setImageResource(R.drawable.icon_error)
                    thirdImage.setColorFilter(ContextCompat.getColor(context, R.color.nui_white))
                }
                else -> Logger.E("This module type is not handled by AddOutsideModuleView")
            }
        }

    /**
     * Only true changes the views. Assigning false just stores the flag: the texts and images set
     * by the shield branch remain, and the install button stays GONE.
     */
    var shieldProduct = false
        set(value) {
            field = value
            // Every row is rewritten here except the color filter on thirdImage, which whichever
            // setter last applied it leaves in place.
            if (value) {
                moduleNameText.text = context.getString(R.string.__WEBAPP_ADS_NRS)
                firstText.text = context.getString(R.string.__MORE_RELIABLE)
                thirdText.text = context.getString(R.string.__EASY)
                secondText.text = context.getString(R.string.__PROTECTION)
                // Nothing shown makes the install button visible again, so it stays hidden even if
                // moduleType is reassigned afterwards.
                installButton.visibility = GONE
                firstImage.setImageResource(R.drawable.ic_more_reliable)
                secondImage.setImageResource(R.drawable.ic_protection)
                thirdImage.setImageResource(R.drawable.ic_installation)
                iconImage.setImageResource(2131231442)
            }
        }

    val installButton: Button
    val buyButton: Button
    val hideButton: Button

    private val moduleNameText: TextView

    private val iconImage: ImageView

    private val firstItem: LinearLayoutCompat
    private val secondItem: LinearLayoutCompat
    private val thirdItem: LinearLayoutCompat
    private val firstImage: ImageView
    private val firstText: TextView
    private val secondImage: ImageView
    private val secondText: TextView
    private val thirdImage: ImageView
    private val thirdText: TextView

    /**
     * Inflation must come first, because every lookup below searches the children it adds to this
     * view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_add_outside_module, this)

        installButton = findViewById(R.id.add_outside_install_button)
        buyButton = findViewById(R.id.add_outside_buy_button)
        hideButton = findViewById(R.id.add_outside_hide_button)

        moduleNameText = findViewById(R.id.add_outside_module_name)

        iconImage = findViewById(R.id.add_outside_icon)

        firstItem = findViewById(R.id.add_outside_first_item)
        secondItem = findViewById(R.id.add_outside_second_item)
        thirdItem = findViewById(R.id.add_outside_third_item)
        // All three rows reuse the same child ids. The lookups are therefore scoped to each row,
        // since a search from this view would return the first row's child every time.
        firstImage = firstItem.findViewById(R.id.add_outside_image)
        firstText = firstItem.findViewById(R.id.add_outside_text)
        secondImage = secondItem.findViewById(R.id.add_outside_image)
        secondText = secondItem.findViewById(R.id.add_outside_text)
        thirdImage = thirdItem.findViewById(R.id.add_outside_image)
        thirdText = thirdItem.findViewById(R.id.add_outside_text)

        // One HeaderAndModuleClickListener instance, built from this view and 1, is shared by the
        // install, buy and hide buttons.
        with(HeaderAndModuleClickListener(this, 1)) {
            installButton.setOnClickListener(this)
            buyButton.setOnClickListener(this)
            hideButton.setOnClickListener(this)
        }
    }
}
