package com.dordatix.base.kit.install

import android.content.Intent
import android.os.Parcelable

import app.sync.ModuleType

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the installer list can travel inside an Intent or Bundle.
 */
@Parcelize
data class KitInstaller(
    val productInstallers: List<ProductInstaller>
) : Parcelable {

    /**
     * The older kits' form (WeatherKit): one product type with its name and icon resources, its
     * first-install intent and its add-product intent, as productInstallers[0] and [1] (the order
     * WeatherInstallModule builds and WSIntentDelegate / WSDashboardFragment read). Like there, a
     * ProductInstaller's sortOrder/displayOrder carry the name and icon; available everywhere.
     */
    constructor(
        type: com.dordatix.base.model.module.ModuleType,
        name: Int,
        icon: Int,
        firstInstallIntent: Intent,
        additionalInstallIntent: Intent
    ) : this(
        listOf(
            ProductInstaller(listOf(), listOf(Brand.DORDATIX), listOf(ModuleType.fromValue(type.value())),
                firstInstallIntent, null, false, name, icon, Region.values().toList()),
            ProductInstaller(listOf(), listOf(Brand.DORDATIX), listOf(ModuleType.fromValue(type.value())),
                additionalInstallIntent, false, false, name, icon, Region.values().toList())
        )
    )
}
