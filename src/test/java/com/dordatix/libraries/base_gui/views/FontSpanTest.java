/*
 * Checks that FontSpan.updateDrawState puts its typeface on the paint as the very same instance.
 */
package com.dordatix.libraries.base_gui.views;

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
public class FontSpanTest {

    @Test
    public void drawnTextTakesTheSpansTypeface() {
        TextPaint paint = new TextPaint();

        // An empty anonymous subclass is enough to call updateDrawState on a fresh paint.
        new FontSpan(Typeface.MONOSPACE) { }.updateDrawState(paint);

        assertSame(Typeface.MONOSPACE, paint.getTypeface());
    }
}
