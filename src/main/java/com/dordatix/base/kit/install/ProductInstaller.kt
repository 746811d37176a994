/*
 * Describes one installable product: the categories, brands and module types it matches, the
 * intent that starts its installation, two ordering integers, and the regions where it is or is
 * not offered.
 */
package com.dordatix.base.kit.install

import android.content.Intent
import android.os.Parcelable

import app.sync.ModuleType

import kotlinx.parcelize.Parcelize

import kotlin.jvm.JvmOverloads

@Parcelize
data class ProductInstaller @JvmOverloads constructor(
    val categories: List<Category>,
    val brands: List<Brand>,
    val moduleTypes: List<ModuleType>,
    val installIntent: Intent,
    val optionalFlag: Boolean?,
    val forced: Boolean = false,
    val sortOrder: Int,
    val displayOrder: Int,
    val availableRegions: List<Region>,
    val notAvailableRegions: List<Region> = listOf(),
    val showInList: Boolean = true,
    val extraValue: Int? = null
) : Parcelable
