package com.dordatix.android.feedbackcenter

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.DateUtils
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlin.jvm.JvmField

/**
 * Chooses which product type to ask a rating for, based on stored ratings, display counts and
 * elapsed time.
 */
class RatingManager(val context: Context) {
  val ratingPersistor = RatingPersistor(context)

  val pendingRequests: MutableList<ProductInfo> = mutableListOf()

  val requestsToShow: MutableList<RatingRequest> = mutableListOf()

  val shownProductTypes: MutableSet<ProductTypes> = mutableSetOf() // Linked HashSet

  val dismissedProductTypes: MutableSet<ProductTypes> = mutableSetOf() // Linked HashSet

  // Feature channel arrays of the rated products, as the rating view collects them
  val featureIdentifierIds: MutableList<Int> = mutableListOf()
  val featureNameIds: MutableList<Int> = mutableListOf()
  val featureIdentifiers: MutableList<String> = mutableListOf()
  val featureNames: MutableList<String> = mutableListOf()

  /*
   * Picks, from the product types of the given products, the one to ask a rating for and builds
   * a request for it. Returns null when no product type is eligible.
   */
  fun createRatingRequest(
      timestamp: Long,
      productInfos: Collection<ProductInfo>
  ): RatingRequest.Builder? {
    // All the distinct product types of the given products
    val productTypesToRequest = HashSet<ProductTypes>()
    for (productInfo in productInfos) {
      productTypesToRequest.add(productInfo.productTypes)
    }

    // A copy, so entries can be removed while the set is iterated.
    val possibleProductTypes = ArrayList(productTypesToRequest)

    // Excludes the product types which already have a rating
    for (productTypes in productTypesToRequest) {
      // A stored rating of 0 means not rated. Only the main product type's code is checked, never
      // the secondary ones.
      if (ratingPersistor.getRating(productTypes.productType.code) != 0f) {
        possibleProductTypes.remove(productTypes)
      }
    }

    // Sort the possible rating requests by product type ordinal
    Collections.sort(possibleProductTypes, PRODUCT_TYPES_COMPARATOR)

    // Keep the product types with the lowest rating count
    var firstPassProductType: ProductTypes? = null
    if (!possibleProductTypes.isEmpty()) {
      val firstPassProductTypes = ArrayList<ProductTypes>()
      // Here, we start with the maximum possible integer as comparator
      var minimumDisplayedCount = Integer.MAX_VALUE
      // Keeps every type tied at the lowest count, still in ordinal order; counts 2, 0, 0 keep the
      // last two with minimum 0.
      for (productTypes in possibleProductTypes) {
        val displayCount = ratingPersistor.getRatingCount(productTypes.productType.code)

        if (displayCount < minimumDisplayedCount) {
          firstPassProductTypes.clear()
          firstPassProductTypes.add(productTypes)
          minimumDisplayedCount = displayCount
        } else if (displayCount == minimumDisplayedCount) {
          firstPassProductTypes.add(productTypes)
        }
      }
      // Not counted yet: requires three weeks since the stored "fl_key_1_2" time
      if (minimumDisplayedCount == 0) {
        // A missing "fl_key_1_2" reads as 0, so the wait counts from the epoch and has already
        // passed.
        if (ratingPersistor.preferences.getLong("fl_key_1_2", 0L) + NUMBER_OF_DAYS_BEFORE_FIRST_DISPLAY <=
            timestamp) {
          val productCreationDateMap = HashMap<String, Long>()
          // Keep the oldest setup date of each product code
          for (productInfo in productInfos) {
            val productCode = productInfo.productTypes.productType.code
            val setupDate = productInfo.setupDate
            if (setupDate != null) {
              // Setup dates are in seconds; 1000 s becomes 1,000,000 ms.
              val creationDate = setupDate * DateUtils.SECOND_IN_MILLIS
              if (!productCreationDateMap.containsKey(productCode) ||
                  creationDate < productCreationDateMap[productCode]!!) {
                // Take the oldest creation date
                productCreationDateMap[productCode] = creationDate
              }
            }
          }
          // Only choose those products which were installed at least three weeks ago.
          // Without a setup date, the app's first install time is used.
          for (productTypes in firstPassProductTypes) {
            var installationDate: Long? = productCreationDateMap[productTypes.productType.code]
            if (installationDate == null) {
              val persistorContext = context
              val currentTimeMillis = System.currentTimeMillis()
              val firstInstallTime = try {
                persistorContext.packageManager.getPackageInfo(
                    persistorContext.packageName, 0).firstInstallTime
              } catch (e: PackageManager.NameNotFoundException) {
                // The app's own package not being found is treated as a fatal state.
                throw IllegalStateException(
                    "Package with name " + persistorContext.packageName + " not found")
              }
              // Moves the install time into the frame of timestamp. Installed 10 days before now
              // gives timestamp minus 10 days, which fails the 21-day check below.
              installationDate = timestamp - (currentTimeMillis - firstInstallTime)
            }

            // The first type in ordinal order that is old enough wins. If none is, no request is
            // made.
            if (installationDate + NUMBER_OF_DAYS_BEFORE_FIRST_DISPLAY <= timestamp) {
              firstPassProductType = productTypes
              break
            }
          }
        }
      } else if (ratingPersistor.preferences.getLong("fl_key_1_2", 0L) +
          NUMBER_OF_DAYS_BEFORE_NEXT_RE_DISPLAY <= timestamp) {
        // Already counted: requires 182 days since the stored "fl_key_1_2" time,
        // then the first one in ordinal order is taken
        firstPassProductType = firstPassProductTypes[0]
      }
    }

    if (firstPassProductType != null) {
      // The draft always carries exactly one product type, an empty email and no newsletter
      // checkbox.
      val ratingRequest = RatingRequest.Builder()
      val requestProductTypes = listOf(firstPassProductType)
      check(requestProductTypes.isNotEmpty()) {
        "You have to provide at least one handled product type."
      }
      ratingRequest.productTypes = requestProductTypes
      ratingRequest.userEmail = ""
      ratingRequest.timestamp = timestamp
      ratingRequest.showNewsletterCheckbox = false

      return ratingRequest
    } else {
      return null
    }
  }

  val countryCode: String
    get() {
      val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

      // SIM country first, then network country, then the default locale
      var countryCode = telephonyManager.simCountryIso
      // TextUtils.isEmpty also covers null, so a missing SIM value falls through to the network
      // value.
      if (TextUtils.isEmpty(countryCode)) {
        countryCode = telephonyManager.networkCountryIso
        if (TextUtils.isEmpty(countryCode)) {
          countryCode = Locale.getDefault().country.lowercase(Locale.US)
        }
      }

      // The locale country is never null but may be empty, so the result can be an empty string.
      return countryCode!!

  }

  // STATIC CONSTANTS

  companion object {
    /**
     * Exposed as a plain static field to Java callers.
     */
    @JvmField
    val PRODUCT_TYPES_COMPARATOR = ProductTypesComparator()

    // 21 days, in milliseconds
    private const val NUMBER_OF_DAYS_BEFORE_FIRST_DISPLAY = 1814400000L

    // 182 days, in milliseconds
    private const val NUMBER_OF_DAYS_BEFORE_NEXT_RE_DISPLAY = 15724800000L
  }
}
