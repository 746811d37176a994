package com.dordatix.base.kit.ui.management.module.removeapi

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Parameters needed to show a remove device confirmation dialog
 *
 * @property title Dialog title
 * @property message Dialog message
 * @property positiveButtonText Dialog positive button text
 * @property negativeButtonText Dialog negative button text
 * @property neutralButtonText Dialog neutral button text
 * @property neutralButtonIntent Dialog neutral button intent
 * @property icon Dialog icon
 */
@Parcelize
data class RemoveDeviceDialogParameters @JvmOverloads constructor(
    val title: CharSequence,
    val message: CharSequence,
    val positiveButtonText: CharSequence?,
    val negativeButtonText: CharSequence?,
    val neutralButtonText: CharSequence?,
    val neutralButtonIntent: Intent?,
    @DrawableRes val icon: Int
): Parcelable
