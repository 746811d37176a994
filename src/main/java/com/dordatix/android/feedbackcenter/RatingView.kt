/*
 * Builds the rating card step by step. The constructor inflates the layout, reads strings and
 * theme colours, and wires the listeners. Attaching to a window registers the feedback callback on
 * the controller, then either shows a product chooser or calls showRating directly. While that
 * callback is registered, showRating turns resource arrays keyed by product and country into
 * positive IntentChannels and negative SelectableFeedbackChannels, stores them in queryData and
 * reveals the rating bar and confirm button. ratingRequest must be set before the view is
 * attached, and any listener is handled as a RatingViewCallbackBridge whose sink receives the
 * rating data.
 */
package com.dordatix.android.feedbackcenter

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dordatix.dordatix.R
import app.analytics.EventTracker as AnalyticsTracker

/**
 * Class RatingView:
 * - allows picking the product type,
 * - prompts for grade,
 * - prompts for positive or negative feedback if grade is positive or negative, respectively.
 */

class RatingView : LinearLayout {

    /**
     * Declares no members; showRating and SubmitClickListener cast any listener to
     * RatingViewCallbackBridge, so another implementation throws ClassCastException there.
     */
    interface RatingViewListener

    /**
     * These strings are read once in the constructor; rateUsText and negativeText are format
     * strings that receive the product name held in productCode.
     */
    val chooseProductText: String
    val rateUsText: String
    val positiveText: String
    val negativeText: String
    val newsletterInvitationText: String
    val nextText: String
    val finishText: String
    /**
     * Used for the left, top and right padding and as the bottom margin of the product chooser.
     */
    val paddingPx: Int

    val positiveMarks: ImageView
    val heartBandaid: ImageView
    val descriptionText: TextView
    val cardLayout: FrameLayout
    val ratingBar: RatingBar
    val feedbackChannels: FeedbackChannelsView
    val newsletterCheckbox: CheckBox
    val confirmButton: TextView
    val wiggleAnimation: Animation

    val feedbackController: FeedbackController
    val feedbackCallback: RatingViewFeedbackCallback

    /**
     * Must be non-null before onAttachedToWindow or showRating runs, since both dereference it
     * with !!.
     */
    var ratingRequest: RatingRequest? = null
    /**
     * Set by showRating; SubmitClickListener reads the product code from it with !!.
     */
    var ratingInfo: RatingInfo? = null
    /**
     * Filled only inside the callback block of showRating; SubmitClickListener dereferences it
     * once a non-zero rating is confirmed.
     */
    var queryData: RatingQueryData? = null

    var extraChannels: List<SelectableFeedbackChannel>? = null
    var productTypeView: ProductTypeChoiceView? = null
    /**
     * Holds the localized official product name from officialNameRes, which feeds the rate and
     * negative prompts.
     */
    var productCode: String? = null
    var listener: RatingViewListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defaultChannelType)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val inflater = LayoutInflater.from(context)
        // Inflating into this view first lets the findViewById calls below locate its children.
        inflater.inflate(R.layout.fl_rating_view, this)

        val res = context.resources

        // Index 0 is the heart tint and index 1 the description text colour.
        val values = extractColors(context)

        // Each RatingView builds its own controller, with a ContextHolder and a RatingManager made
        // from the view's context.
        feedbackController = FeedbackController().apply {
            contextHolder = ContextHolder(context)
            ratingStore = RatingManager(context)
        }

        chooseProductText = res.getString(R.string.FL__FEEDBACK_CHOOSE_PRODUCT)
        rateUsText = res.getString(R.string.FL__FEEDBACK_RATE_US)
        positiveText = res.getString(R.string.FL__FEEDBACK_POSITIVE)
        negativeText = res.getString(R.string.FL__FEEDBACK_NEGATIVE)
        newsletterInvitationText = res.getString(R.string.FL__FEEDBACK_NEWSLETTER_INVITATION)
        nextText = res.getString(R.string.FL__NEXT)
        finishText = res.getString(R.string.FL__FINISH)
        paddingPx = res.getDimensionPixelOffset(R.dimen.fl_default_padding)

        // The heart image is only tinted here and is not kept in a field.
        findViewById<ImageView>(R.id.rating_view_heart).setColorFilter(values[0], PorterDuff.Mode.SRC_ATOP)
        positiveMarks = findViewById(R.id.rating_view_positive_marks)
        positiveMarks.setColorFilter(values[0], PorterDuff.Mode.SRC_ATOP)
        heartBandaid = findViewById(R.id.rating_view_heart_bandaid)
        descriptionText = findViewById(R.id.rating_view_description)
        descriptionText.setTextColor(values[1])

        cardLayout = findViewById(R.id.card_layout)
        ratingBar = findViewById(R.id.rating_bar)
        feedbackChannels = findViewById(R.id.rating_view_feedback_channels)
        newsletterCheckbox = findViewById(R.id.rating_view_newsletter_checkbox)
        confirmButton = findViewById(R.id.rating_view_button_confirm)
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.fl_wiggle)

        extraChannels = null
        productTypeView = null
        productCode = null
        listener = null

        orientation = VERTICAL
        weightSum = 1f
        // The bottom padding uses the half-size dimension, unlike the other three sides.
        setPadding(paddingPx, paddingPx, paddingPx, res.getDimensionPixelOffset(R.dimen.fl_default_padding_half))

        // Listeners are attached last, after every field they may read has been assigned.
        feedbackCallback = RatingViewFeedbackCallback(this)
        ratingBar.setOnRatingBarChangeListener(RatingViewCallbackHolder(this))
        feedbackChannels.channelListener = RatingSectionHolder(this)
        confirmButton.setOnClickListener(SubmitClickListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        /* register the view callback on the controller */
        feedbackController.viewHolder = feedbackCallback

        // Throws NullPointerException if ratingRequest was not set before attach.
        val productTypes = ratingRequest!!.productTypes
        // A single product type skips the chooser and goes straight to showRating.
        if (productTypes.size == 1) {
            showRating(productTypes[0])
        } else {
            // The chooser is created only once and then kept, so later attaches reuse the same
            // instance.
            if (productTypeView == null) {
                val productTypeChoiceParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )

                productTypeChoiceParams.setMargins(
                        0,
                        0,
                        0,
                        paddingPx
                )
                productTypeView = ProductTypeChoiceView(context, null)
                productTypeView!!.layoutParams = productTypeChoiceParams
                productTypeView!!.isClickable = true
                productTypeView!!.productTypeChoiceListener = ProductTypeChoiceListenerAdapter(this)
            }

            val choiceView = productTypeView!!
            // A fresh adapter is built on each attach from the current request's product types.
            val adapter = ProductTypeAdapter()
            adapter.productTypes = ratingRequest!!.productTypes
            adapter.itemListener = ProductTypeItemListener(adapter)
            adapter.choiceListener = ProductTypeSelectionListener(choiceView)
            choiceView.adapter = adapter
            descriptionText.text = chooseProductText
            (choiceView.parent as? ViewGroup)?.removeView(choiceView)
            // The chooser was first removed from any earlier parent, because a view may have only
            // one parent and addView throws otherwise.
            cardLayout.addView(productTypeView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        /* unregister the view callback from the controller */
        if (feedbackController.viewHolder === feedbackCallback) {
            // Cleared only when the controller still holds this view's own callback, so a
            // different callback stays in place.
            feedbackController.viewHolder = null
        }
    }

    /**
     * Reads two colour resource ids from the theme through FeedbackColors.colorAttrs and falls
     * back to the default colour resources when an attribute is unset. It then resolves them to
     * colour ints, heart first, and must recycle the TypedArray after use.
     */
    private fun extractColors(context: Context): IntArray {
        val values = IntArray(2)

        val array: TypedArray = context.obtainStyledAttributes(FeedbackColors.colorAttrs)
        val heartColorId = array.getResourceId(1, R.color.fl_default_heart_color)
        values[0] = ContextCompat.getColor(context, heartColorId)

        val textColorId = array.getResourceId(0, R.color.fl_default_description_color)
        values[1] = ContextCompat.getColor(context, textColorId)

        array.recycle()

        return values
    }

    /**
     * Must run after onAttachedToWindow has set the controller's viewHolder; without it, queryData
     * is not filled and the rating bar and confirm button are not made visible.
     */
    fun showRating(productTypes: ProductTypes) {
        val fromUser = ratingRequest!!.fromUser

        productCode = context.resources.getString(productTypes.productType.officialNameRes)
        descriptionText.text = String.format(rateUsText, productCode)

        // A missing email becomes an empty string, which is then URI-encoded into the feedback URL
        // arguments.
        val ratingInfo = RatingInfo(
                productTypes,
                ratingRequest!!.userEmail ?: "",
                ratingRequest!!.showNewsletterCheckbox,
                fromUser
        )

        this.ratingInfo = ratingInfo
        // The listener cast and the rating_displayed event happen only when a listener is set.
        val listener = this.listener
        if (listener != null) {
            val adapter = listener as RatingViewCallbackBridge
            adapter.sink.ratingInfo = ratingInfo

            val event = AnalyticsEvent("rating_displayed", 1)
            val bundle = event.bundle
            bundle.putString("product_code", productTypes.getProductCodes())
            // The reason is "user" for a user-started request and "auto" otherwise.
            bundle.putString("reason", if (fromUser) "user" else "auto")
            AnalyticsTracker.track(event)
        }

        // Channel building runs only while a callback is registered on the controller.
        val callback = feedbackController.viewHolder
        if (callback != null) {
            val manager = feedbackController.ratingStore!!
            val info = this.ratingInfo!!
            val mainProductCode = info.productTypes.productType.code
            // The main code comes first, then the secondary codes in order: a main code A with
            // secondaries B and C gives [A, B, C], and the feature arrays are concatenated in that
            // order.
            val productCodes = mutableListOf(mainProductCode)
            for (productType in info.productTypes.secondaryProductTypes) {
                productCodes.add(productType.code)
            }
            val appContext = manager.context
            val resources = appContext.resources
            val packageName = appContext.packageName
            val countryCode = manager.countryCode

            // retailer identifiers, retailer names, feature identifiers, feature names
            val channelArrays: Array<Array<String>>?
            if (productCodes.isNotEmpty()) {
                // getIdentifier returns 0 when no resource matches. Retailer arrays are keyed by
                // the main product code and the country, as in fl_retailer_identifiers_A_fr, and
                // fall back to the _us variant below.
                var retailerIdentifiersId = resources.getIdentifier(
                        "fl_retailer_identifiers_" + productCodes[0] + "_" + countryCode, "array", packageName)
                var retailerNamesId = resources.getIdentifier(
                        "fl_retailer_names_" + productCodes[0] + "_" + countryCode, "array", packageName)
                // These lists are cleared before refilling, so repeated showRating calls do not
                // keep entries from earlier products.
                manager.featureIdentifierIds.clear()
                manager.featureNameIds.clear()
                manager.featureIdentifiers.clear()
                manager.featureNames.clear()
                for (code in productCodes) {
                    manager.featureIdentifierIds.add(resources.getIdentifier("fl_feature_identifiers_" + code, "array", packageName))
                    manager.featureNameIds.add(resources.getIdentifier("fl_feature_names_" + code, "array", packageName))
                }
                if (retailerIdentifiersId == 0) {
                    retailerIdentifiersId = resources.getIdentifier(
                            "fl_retailer_identifiers_" + productCodes[0] + "_us", "array", packageName)
                    // check throws IllegalStateException, so a missing US fallback aborts the
                    // whole display.
                    check(retailerIdentifiersId != 0) {
                        "Missing default (US) retailer identifiers array for product code: $productCodes[0]"
                    }
                }
                if (retailerNamesId == 0) {
                    retailerNamesId = resources.getIdentifier(
                            "fl_retailer_names_" + productCodes[0] + "_us", "array", packageName)
                    check(retailerNamesId != 0) {
                        "Missing default (US) retailer names array for product code: $productCodes[0]"
                    }
                }
                val retailerIdentifiers = resources.getStringArray(retailerIdentifiersId)
                val retailerNames = resources.getStringArray(retailerNamesId)
                // Every product code needs both a feature identifiers array and a feature names
                // array. Their entries are appended in product order, and the negative channel
                // loop pairs identifiers and names by index.
                for (arrayId in manager.featureIdentifierIds) {
                    check(arrayId != 0) { "Missing feature identifiers array for product code: $productCodes[0]" }
                    manager.featureIdentifiers.addAll(resources.getStringArray(arrayId))
                }
                for (arrayId in manager.featureNameIds) {
                    check(arrayId != 0) { "Missing feature names array for product code: $productCodes[0]" }
                    manager.featureNames.addAll(resources.getStringArray(arrayId))
                }
                // Retailer ids and names are paired by index when channels are built, so their
                // lengths must match.
                check(retailerIdentifiers.size == retailerNames.size) {
                    "Retailers arrays have different lengths for product " + productCodes[0] + " and country " + countryCode
                }
                channelArrays = arrayOf(
                        retailerIdentifiers,
                        retailerNames,
                        manager.featureIdentifiers.toTypedArray(),
                        manager.featureNames.toTypedArray()
                )
            } else {
                channelArrays = null
            }

            val retailerIds = channelArrays?.first()
            val retailerDisplayNames = channelArrays?.get(1)
            val featureIds = channelArrays?.get(2)
            val featureDisplayNames = channelArrays?.get(3)

            val amazonIdentifier = appContext.resources.getString(R.string.fl_amazon_identifier)
            val urlArgsFormat = appContext.resources.getString(R.string.fl_feedback_url_args_format)
            // The format receives the main product code, the country code and the encoded email,
            // in that order.
            val urlArgs = String.format(urlArgsFormat, mainProductCode, manager.countryCode, Uri.encode(info.userEmail))

            val positiveChannels = ArrayList<FeedbackChannel>()
            val negativeChannels = ArrayList<FeedbackChannel>()
            if (retailerIds != null) {
                for (i in retailerIds.indices) {
                    // Each retailer URL is the base string, then the retailer identifier, then the
                    // shared arguments.
                    var url = String.format("%s%s%s",
                            appContext.resources.getString(R.string.fl_feedback_url_base), retailerIds[i], urlArgs)
                    // For the retailer whose id equals fl_amazon_identifier, a scheme argument is
                    // appended when either the phone or the tablet package is installed.
                    // getPackageInfo throws NameNotFoundException for an absent package, so each
                    // try yields true or false.
                    if (retailerIds[i] == amazonIdentifier) {
                        // open the link in the Amazon app when the phone or tablet app is installed
                        val phoneAppPackage = appContext.resources.getString(R.string.fl_amazon_phone_app_package)
                        val amazonAppInstalled = try {
                            appContext.packageManager.getPackageInfo(phoneAppPackage, 0)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            val tabletAppPackage = appContext.resources.getString(R.string.fl_amazon_tablet_app_package)
                            try {
                                appContext.packageManager.getPackageInfo(tabletAppPackage, 0)
                                true
                            } catch (e1: PackageManager.NameNotFoundException) {
                                false
                            }
                        }
                        if (amazonAppInstalled) {
                            url += appContext.resources.getString(R.string.fl_feedback_url_scheme_arg)
                        }
                    }
                    val displayName = retailerDisplayNames?.get(i) ?: ""
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Retailer channels are never highlighted.
                    positiveChannels.add(IntentChannel(retailerIds[i], displayName, intent, false))
                }
            }

            val playStoreIdentifier = appContext.resources.getString(R.string.fl_play_store_identifier)
            val playStoreName = appContext.resources.getString(R.string.FL__FEEDBACK_CHANNEL_GOOGLE_PLAY_STORE)
            val playStoreUri = Uri.parse(appContext.resources.getString(R.string.fl_play_store_url_format, appContext.packageName))
            val playStoreIntent = Intent(Intent.ACTION_VIEW, playStoreUri)
            // The store channel always comes last and is highlighted only when retailer channels
            // precede it. For example, two retailers give three positive channels with the store
            // highlighted, while no retailers leave the store alone and unhighlighted.
            positiveChannels.add(IntentChannel(playStoreIdentifier, playStoreName, playStoreIntent, positiveChannels.isNotEmpty()))

            // Each feature becomes one negative option, with its display name taken from the same
            // index or "" when there are no names.
            if (featureIds != null) {
                for (i in featureIds.indices) {
                    val displayName = featureDisplayNames?.get(i) ?: ""
                    negativeChannels.add(SelectableFeedbackChannel(featureIds[i], displayName))
                }
            }

            // The stored rating prefills the bar and is also handed to the listener's sink as
            // previousRating.
            val storedRating = manager.ratingPersistor.getRating(mainProductCode)
            val queryData = RatingQueryData(storedRating, positiveChannels, negativeChannels)

            // The cast assumes the registered callback is a RatingViewFeedbackCallback; the
            // results are written to its ratingView.
            val view = (callback as RatingViewFeedbackCallback).ratingView
            view.queryData = queryData
            view.ratingBar.rating = storedRating
            view.ratingBar.visibility = View.VISIBLE
            view.confirmButton.visibility = View.VISIBLE
            val viewListener = view.listener
            if (viewListener != null) {
                (viewListener as RatingViewCallbackBridge).sink.previousRating = storedRating
            }
        }

        // Only automatic prompts are recorded. The request timestamp is saved along with a
        // per-product count one above getRatingCount(code), and apply writes both asynchronously.
        if (!fromUser) {
            val code = productTypes.productType.code
            val timestamp = ratingRequest!!.timestamp
            val persistor = feedbackController.ratingStore!!.ratingPersistor
            persistor.preferences.edit()
                    .putLong("fl_key_1_2", timestamp)
                    .putInt("fl_key_1_0" + code, persistor.getRatingCount(code) + 1)
                    .apply()
        }
    }

    companion object {

        /**
         * The two-argument constructor passes this value as defStyleAttr.
         */
        const val defaultChannelType = 0
    }

}
