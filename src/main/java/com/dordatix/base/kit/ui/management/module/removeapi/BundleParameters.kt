package com.dordatix.base.kit.ui.management.module.removeapi

import android.os.Parcelable
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.RemoveDeviceOrder
import kotlinx.parcelize.Parcelize

/**
 * Parameters needed to show a remove device confirmation dialog
 *
 * @property homeId Id of the current home
 * @property moduleId Id of the module to remove
 * @property requestOrder The request order
 * @property dialogParameters Dialog parameters, if any
 */
@Parcelize
data class BundleParameters(
    val homeId: String,
    val moduleId: String,
    val requestOrder: List<RemoveDeviceOrder>,
    val dialogParameters: RemoveDeviceDialogParameters?
) : Parcelable
