package com.dordatix.base.kit.intent.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign-up consents: ticking a consent's box accepts it and unticking withdraws it, while a
 * required consent (terms of use) counts as accepted with its box empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: SignUpViewV2Test
public class ConsentViewTest {

    @Test
    public void theBoxDecidesUnlessTheConsentIsRequired() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentView row = new ConsentView(screen, null);
        row.consent = new ConsentItem("Newsletter", false, false, false, 3);
        assertFalse(row.consent.isAccepted());

        row.checkBox.performClick();
        assertTrue(row.consent.isAccepted());
        row.checkBox.performClick();
        assertFalse(row.consent.isAccepted());

        ConsentItem terms = new ConsentItem("Terms of use", true, false, true, 0);
        assertTrue(terms.isAccepted());
    }
}
