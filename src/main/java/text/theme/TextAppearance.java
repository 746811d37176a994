/*
 * Reads a text appearance style into size, colors, typeface choice, shadow and letter spacing, and
 * applies them to a TextPaint through applyToPaint. The typeface comes from a font resource when
 * one loads, either at once or through FontLoader's callback, and otherwise from the family name
 * or the numeric family code via resolveTypeface. The fontLoaded flag is shared state: once it is
 * set, loadTypefaceSync returns the cached typeface and loadTypefaceAsync reports it immediately.
 */
package text.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import fonts.FontCallback;

import perf.tasks.FontLoader;

import res.Styleables;

public final class TextAppearance {
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public Typeface typeface;
  public final int textStyle;
  public final int fontFamily;
  public final String familyName;
  public final int fontResId;
  public final ColorStateList shadowColor;
  public final float letterSpacing;
  public final boolean hasLetterSpacing;
  public float textSize;
  public ColorStateList textColor;
  public boolean fontLoaded = false;

  public TextAppearance(Context context, int i) {
    // Indexes below are positions in Styleables.TEXT_APPEARANCE, so they must follow that array's
    // order.
    TypedArray obtainStyledAttributes =
        context.obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE);
    this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
    this.textColor = TypedArrayUtils.getColorStateList(context, obtainStyledAttributes, 3);
    TypedArrayUtils.getColorStateList(context, obtainStyledAttributes, 4);
    TypedArrayUtils.getColorStateList(context, obtainStyledAttributes, 5);
    this.textStyle = obtainStyledAttributes.getInt(2, 0);
    this.fontFamily = obtainStyledAttributes.getInt(1, 1);
    // Prefer the font attribute at index 12, fall back to index 10
    int fontIndex = 12;
    if (!obtainStyledAttributes.hasValue(12)) {
      fontIndex = 10;
    }
    this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
    this.familyName = obtainStyledAttributes.getString(fontIndex);
    obtainStyledAttributes.getBoolean(14, false);
    this.shadowColor = TypedArrayUtils.getColorStateList(context, obtainStyledAttributes, 6);
    this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
    this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
    this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
    obtainStyledAttributes.recycle();
    TypedArray obtainStyledAttributes2 =
        context.obtainStyledAttributes(i, Styleables.MATERIAL_TEXT_APPEARANCE);
    // Recorded separately so the paint's letter spacing is only overridden when the style sets
    // one.
    this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
    this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
    obtainStyledAttributes2.recycle();
  }

  public final void resolveTypeface() {
    String str;
    // The family name wins over the family code; either way textStyle is applied, so a style of 1
    // on SERIF yields a bold serif.
    if (this.typeface == null && (str = this.familyName) != null) {
      this.typeface = Typeface.create(str, this.textStyle);
    }
    if (this.typeface == null) {
      // Codes 1, 2 and 3 pick sans serif, serif and monospace; any other value uses the default
      // typeface.
      int i = this.fontFamily;
      if (i != 1) {
        if (i != 2) {
          if (i != 3) {
            this.typeface = Typeface.DEFAULT;
          } else {
            this.typeface = Typeface.MONOSPACE;
          }
        } else {
          this.typeface = Typeface.SERIF;
        }
      } else {
        this.typeface = Typeface.SANS_SERIF;
      }
      this.typeface = Typeface.create(this.typeface, this.textStyle);
    }
  }

  public final Typeface loadTypefaceSync(Context context) {
    if (this.fontLoaded) return this.typeface;
    // Restricted contexts skip the resource load, and any exception from it is swallowed, leaving
    // resolveTypeface to supply a fallback.
    if (!context.isRestricted()) {
      try {
        Typeface loaded = FontLoader.getFont(this.fontResId, context);
        this.typeface = loaded;
        if (loaded != null) {
          this.typeface = Typeface.create(loaded, this.textStyle);
        }
      } catch (Exception e) {
      }
    }
    resolveTypeface();
    this.fontLoaded = true;
    return this.typeface;
  }

  public final void loadTypefaceAsync(Context context, FontCallback callback) {
    // A font that loads at once is taken synchronously; otherwise only the fallback is resolved
    // here and the resource, if any, is requested below.
    if (hasFontResource(context)) {
      loadTypefaceSync(context);
    } else {
      resolveTypeface();
    }
    // With no font resource there is nothing to fetch, so the fallback counts as the loaded
    // typeface.
    if (this.fontResId == 0) {
      this.fontLoaded = true;
    }
    if (this.fontLoaded) {
      callback.onFontRetrieved(this.typeface, true);
      return;
    }
    try {
      FontLoader.FontRequestCallback requestCallback =
          new FontLoader.FontRequestCallback() {
            @Override
            public final void onFailed(int i) {
              TextAppearance.this.fontLoaded = true;
              callback.onFontRetrievalFailed(i);
            }

            @Override
            public final void onRetrieved(Typeface typeface) {
              TextAppearance textAppearance = TextAppearance.this;
              // The fetched font is restyled with textStyle before it is cached and reported, with
              // false marking an asynchronous delivery.
              textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
              TextAppearance.this.fontLoaded = true;
              Typeface typeface2 = TextAppearance.this.typeface;
              callback.onFontRetrieved(typeface2, false);
            }
          };
      ThreadLocal<TypedValue> typedValueCache = FontLoader.typedValueCache;
      if (context.isRestricted()) {
        // Restricted contexts cannot load font resources
        requestCallback.notifyFailure(-4);
      } else {
        FontLoader.loadFont(context, this.fontResId,
            new TypedValue(),
            0,
            requestCallback,
            false,
            false);
      }
    } catch (Resources.NotFoundException e) {
      // Every failure path still sets fontLoaded, so later calls stop retrying and use the
      // fallback; a missing resource reports 1, any other exception -3.
      this.fontLoaded = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      this.fontLoaded = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  public final boolean hasFontResource(Context context) {
    Typeface typeface = null;
    // Only a non-zero id in an unrestricted context is tried; the call passes no callback, so only
    // a typeface returned immediately counts.
    if (this.fontResId != 0) {
      ThreadLocal<TypedValue> typedValueCache = FontLoader.typedValueCache;
      if (!context.isRestricted()) {
        typeface = FontLoader.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, true);
      }
    }
    return typeface != null;
  }

  public final void applyToPaint(Context context, TextPaint textPaint, FontCallback callback) {
    applyFontToPaint(context, textPaint, callback);
    ColorStateList colorStateList = this.textColor;
    // Colors follow the paint's drawable state, falling back to the list's default color; with no
    // color list the text is black and the shadow transparent.
    textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);
    ColorStateList colorStateList2 = this.shadowColor;
    textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : Color.TRANSPARENT);
  }

  public final void applyFontToPaint(Context context, TextPaint textPaint, FontCallback callback) {
    // A font available now is applied directly; otherwise the fallback is applied at once so text
    // can draw, and the async load repaints when the font arrives.
    if (hasFontResource(context)) {
      applyTypefaceToPaint(context, textPaint, loadTypefaceSync(context));
      return;
    }
    resolveTypeface();
    applyTypefaceToPaint(context, textPaint, this.typeface);
    loadTypefaceAsync(context, new TextPaintFontCallback(this, context, textPaint, callback));
  }

  public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
    Typeface adjusted = TypefaceUtils.adjustForConfiguration(context.getResources().getConfiguration(), typeface);
    if (adjusted != null) {
      typeface = adjusted;
    }
    textPaint.setTypeface(typeface);
    // Style bits the typeface lacks are simulated on the paint
    int i = this.textStyle & (~typeface.getStyle());
    // Example: textStyle 3 (bold italic) on a bold-only typeface gives 3 & ~1 = 2, so there is no
    // fake bold but a -0.25 skew for italic.
    textPaint.setFakeBoldText((i & 1) != 0);
    textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
    textPaint.setTextSize(this.textSize);
    if (this.hasLetterSpacing) {
      textPaint.setLetterSpacing(this.letterSpacing);
    }
  }
}
