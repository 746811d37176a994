/*
 * Builds the sign-up footer: consent rows chosen by the device's region, followed by a sign-up
 * button. init picks the rows from DeviceLocationUtil, and each create method builds a Consent,
 * wraps it in a ConsentView and returns the view for addView. The button reports onSignUp to the
 * Listener only when the terms consent is accepted; otherwise it shakes the terms row. Privacy and
 * partner consents are public fields that callers read after sign-up.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dordatix.api.AppType;
import com.dordatix.base.kit.ui.R;
import com.dordatix.libraries.base_gui.utils.ui.BackgroundUtils;
import com.dordatix.utils.devicelocation.DeviceLocationUtil;

public class SignUpFooterView extends LinearLayout {
    private int           padding;
    /**
     * Gates the sign-up button; set by createTermsView.
     */
    private Consent       termsConsent;
    /**
     * Null when the region matches no case, since no rows are added then.
     */
    public  Consent       partnerConsent;
    /**
     * Also stays null in the eUSA branch, which adds no privacy row.
     */
    public  Consent       privacyConsent;
    private Listener      listener;
    /**
     * Holds only the terms row: the privacy and partner methods use local variables of the same
     * name, so the shake on a refused sign-up always targets the terms row.
     */
    private ConsentView   consentView;
    private Typeface      typeface;
    private Animation     shakeAnimation;

    public SignUpFooterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public SignUpFooterView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(final Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Proxima_Nova_Regular.otf");
        Resources res = context.getResources();
        // Vertical padding applied above and below each consent row.
        padding = res.getDimensionPixelOffset(2131165411);
        int sixteenPadding = res.getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_left_right);
        setPadding(sixteenPadding, 0, sixteenPadding, 0);
        setClipToPadding(false);
        setOrientation(VERTICAL);
        // eEU and eJapan add terms, privacy and partner rows; eUSA leaves out the privacy row; any
        // other region gets neither rows nor button, leaving the footer empty.
        switch (DeviceLocationUtil.getLocation(context)) {
            case eEU:
                addView(createTermsView(context));
                addView(createPrivacyView(context));
                addView(createPartnerView(context));
                addView(createButton(context));
                break;
            case eUSA:
                addView(createTermsView(context));
                addView(createPartnerView(context));
                addView(createButton(context));
                break;
            case eJapan:
                addView(createTermsView(context));
                addView(createPrivacyView(context));
                addView(createPartnerView(context));
                addView(createButton(context));
            default:
                break;
        }
        // Used only from the button's click handler, so loading it after the views are built is
        // enough.
        shakeAnimation = AnimationUtils.loadAnimation(context, 2130772016);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private View createTermsView(Context context) {
        // The terms text is parsed as HTML so its formatting and any links carry over into the
        // label.
        final Consent.Builder builder = Consent.builder(Html.fromHtml(buildTermsText(context)));
        builder.checked = false;
        builder.type = 3;
        this.termsConsent = builder.build();

        consentView = new ConsentView(context);
        consentView.setConsent(this.termsConsent);
        consentView.setPadding(0, padding, 0, padding);
        return consentView;
    }

    private View createButton(Context context) {
        Resources res = context.getResources();
        int top = res.getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_top_down);
        int buttonHeight = res.getDimensionPixelSize(com.dordatix.base.kit.R.dimen.sign_up_footer_button_height);
        float textSize = res.getDimension(com.dordatix.base.kit.R.dimen.sign_up_footer_button_text_size);
        Button button = new Button(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        layoutParams.setMargins(0, 0, 0, top);
        button.setLayoutParams(layoutParams);
        button.setText(2131824826);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        button.setTextColor(Color.WHITE);
        button.setTypeface(typeface);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens without a listener, even when terms are unchecked; with one set,
                // an unchecked terms row shakes instead of calling onSignUp.
                if (listener != null) {
                    if (termsConsent.isAccepted()) {
                        listener.onSignUp();
                    } else {
                        consentView.startAnimation(shakeAnimation);
                    }
                }
            }
        });
        BackgroundUtils.setBackground(button, ContextCompat.getDrawable(context, 2132017171));
        return button;
    }

    private View createPrivacyView(Context context) {
        final Consent.Builder builder = Consent.builder(context.getString(2131824118));
        builder.checked = false;
        builder.type = 4;
        privacyConsent = builder.build();
        ConsentView consentView = new ConsentView(context);
        consentView.setConsent(privacyConsent);
        consentView.setPadding(0, padding, 0, padding);
        return consentView;
    }

    private View createPartnerView(Context context) {
        final Consent.Builder builder = Consent.builder(context.getString(2131823902));
        builder.checked = false;
        builder.type = 8;
        partnerConsent = builder.build();
        ConsentView consentView = new ConsentView(context);
        consentView.setConsent(partnerConsent);
        consentView.setPadding(0, padding, 0, padding);
        return consentView;
    }

    /**
     * Fills the privacy and terms templates with AppType.WeatherStation. It then passes the terms
     * result as the first argument and the privacy result as the second to the combined template,
     * which createTermsView parses as HTML.
     */
    private static String buildTermsText(Context context) {
        Resources res = context.getResources();
        String privacy = String.format(res.getString(2131825615), AppType.WeatherStation);
        String terms = String.format(res.getString(2131825639), AppType.WeatherStation);

        return String.format(res.getString(2131823905), terms, privacy);
    }

    /**
     * Receives the sign-up request once the terms consent is accepted.
     */
    public interface Listener  {
        void onSignUp();
    }
}
