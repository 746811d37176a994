package com.dordatix.base.kit.install

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
  var id: String,
  var isIsoCountry: Boolean
) : Parcelable, java.io.Serializable {
  companion object {
    val WORLD: Region = Region("WORLD", false)
    val EU: Region = Region("EU", false)
    val US: Region = Region("US", true)
    val FR: Region = Region("FR", true)
    val IT: Region = Region("IT", true)
    val CA: Region = Region("CA", true)
    val BR: Region = Region("BR", true)

    // The names the app's region lists use (app.parcel.Region is this class).
    @JvmField val EUROPE: Region = EU
    @JvmField val USA: Region = US
    @JvmField val FRANCE: Region = FR
    @JvmField val ITALY: Region = IT
    @JvmField val CANADA: Region = CA
    @JvmField val BRAZIL: Region = BR

    fun values(): Array<Region> = arrayOf(WORLD, US, EU, CA, BR, FR, IT)

    /** The region's name in the device language: the country name, or World / Europe. */
    fun displayName(context: android.content.Context, region: Region): String = when {
      region.isIsoCountry -> Locale("", region.id).displayCountry
      region.id == "EU" -> "Europe"
      else -> region.id.lowercase().replaceFirstChar { it.uppercase() }
    }

    fun titleFor(context: android.content.Context, region: Region): String = displayName(context, region)
  }

  /** The region's code: the ISO country code, or WORLD / EU. */
  val code: String get() = id

  /**
   * Runs only at construction, so later writes to id or isIsoCountry are not checked again.
   */
  init {
    // Non-ISO regions such as WORLD and EU skip the lookup. ISO ids must match exactly, so "fr"
    // fails.
    check(!isIsoCountry || Locale.getISOCountries().contains(id)) {
      "The given country country is not part of the ISO country codes."
    }
  }
}
