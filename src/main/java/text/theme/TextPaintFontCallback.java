/*
 * Bridges an asynchronous font result back to a TextPaint: a retrieved typeface is reapplied to
 * the paint through TextAppearance.applyTypefaceToPaint before the outer callback hears of it.
 */
package text.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import fonts.FontCallback;

public final class TextPaintFontCallback extends FontCallback {
  public final Context context;
  public final TextPaint paint;
  public final TextAppearance textAppearance;
  public final FontCallback callback;

  public TextPaintFontCallback(
      TextAppearance textAppearance, Context context, TextPaint textPaint, FontCallback callback) {
    super(0);
    this.textAppearance = textAppearance;
    this.context = context;
    this.paint = textPaint;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrievalFailed(int i) {
    // Failures leave the paint on the fallback typeface already applied and are only forwarded.
    this.callback.onFontRetrievalFailed(i);
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean isSynchronous) {
    this.textAppearance.applyTypefaceToPaint(this.context, this.paint, typeface);
    this.callback.onFontRetrieved(typeface, isSynchronous);
  }
}
