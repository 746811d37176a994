package com.dordatix.base.kit.install

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the installer list can travel inside an Intent or Bundle.
 */
@Parcelize
data class KitInstaller(
    val productInstallers: List<ProductInstaller>
) : Parcelable
