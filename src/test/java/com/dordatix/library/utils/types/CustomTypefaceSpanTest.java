/*
 * Checks that CustomTypefaceSpan.updateDrawState puts the span's typeface on the paint it is
 * given.
 */
package com.dordatix.library.utils.types;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTypefaceSpanTest {

    @Test
    public void drawnTextTakesTheSpansTypeface() {
        TextPaint paint = new TextPaint();

        // An empty anonymous subclass is applied to a fresh paint, and assertSame then requires
        // the very same Typeface object.
        new CustomTypefaceSpan(Typeface.MONOSPACE) { }.updateDrawState(paint);

        assertSame(Typeface.MONOSPACE, paint.getTypeface());
    }
}
