/*
 * Draws one installer row: an image, a title and a description taken from the assigned
 * ProductInstaller, inside a ConstraintLayout forced to a fixed height. Assigning productInstaller
 * fills the views, and the click handler set in the constructor reports that installer to
 * listener. Assigning null leaves the old image and texts on screen but stops clicks from being
 * reported.
 */
package com.dordatix.dordatix.install.addproduct

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R
import app.sync.ModuleType

class ProductInstallerItemView : ConstraintLayout {
    private val itemHeight: Int
    private val productInstallerImage: ImageView
    private val productInstallerTitle: TextView
    private val productInstallerDescription: TextView
    var productInstaller: ProductInstaller? = null
        set(value) {
            value?.let {
                // displayOrder is used as a drawable resource id, and sortOrder on the next line
                // as a string resource id.
                productInstallerImage.setImageResource(it.displayOrder)
                productInstallerTitle.text = context.getString(it.sortOrder)
                productInstallerDescription.text =
                        when {
                            // A single module type shows that type's own description. A list
                            // holding all four weather station types, plus possibly others, shows
                            // the shared weather-station text. Anything else throws, for example
                            // Outdoor and Indoor alone.
                            it.moduleTypes.size == 1 -> {
                                context.getString(it.moduleTypes[0].descriptionResId)
                            }
                            it.moduleTypes.containsAll(
                                    listOf(
                                            ModuleType.WeatherStationOutdoor,
                                            ModuleType.WeatherStationIndoor,
                                            ModuleType.WeatherStationRenmeren,
                                            ModuleType.WeatherStationRainGauge,
                                    )
                            ) -> {
                                context.getString(
                                        R.string.__WS_INSTALLER_SELECT_SETUP_MODE_MODULES_DESCRIPTION
                                )
                            }
                            // An empty list fails the two checks above and lands here.
                            it.moduleTypes.isEmpty() -> {
                                throw IllegalArgumentException()
                            }
                            else -> {
                                throw NotImplementedError()
                            }
                        }
            }
            // This runs only after the description is resolved. If the when above throws,
            // productInstaller keeps its previous value.
            field = value
        }

    var listener: ProductInstallerItemListener? = null

    interface ProductInstallerItemListener {
        fun onProductSelected(productInstaller: ProductInstaller)
    }

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        itemHeight =
                context.resources.getDimensionPixelSize(R.dimen.product_installer_item_height)
        LayoutInflater.from(context).inflate(R.layout.item_product_installer, this)
        productInstallerImage = findViewById(R.id.product_installer_image)
        productInstallerTitle = findViewById(R.id.product_installer_title)
        productInstallerDescription = findViewById(R.id.product_installer_description)
        val typedValue = TypedValue()
        // With resolveRefs set to true, typedValue.resourceId is the theme's selectable background
        // drawable, which gives the row its pressed-state feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
        val padding = resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
        setPadding(padding, padding, padding, padding)
        // A click is ignored until an installer has been assigned.
        setOnClickListener {
            productInstaller?.let { listener?.onProductSelected(it) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always exactly itemHeight whatever the parent asks, while the width spec
        // passes through unchanged.
        val height = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    companion object {
        const val defaultValue = 0
    }
}
