package com.dordatix.base.kit.install

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
  var id: String,
  var isIsoCountry: Boolean
) : Parcelable {
  companion object {
    val WORLD: Region = Region("WORLD", false)
    val EU: Region = Region("EU", false)
    val US: Region = Region("US", true)
    val FR: Region = Region("FR", true)
    val IT: Region = Region("IT", true)
    val CA: Region = Region("CA", true)
  }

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
