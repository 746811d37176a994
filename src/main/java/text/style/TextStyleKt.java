/*
 * Builds axis label styling from the current theme. createTextStyle resolves each label setting
 * either from its argument or from ThemeTokens, according to a bit mask, and hands the results to
 * MarkerFactory.createTextRenderer. createBaseTextStyle reads the axis line thickness, color and
 * shape from the theme and passes them to MarkerFactory.createLabelConfig. Each function calls
 * composer.t on entry and composer.H just before it returns.
 */
package text.style;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;

import chart.style.TextLayoutRenderer;

import component.ChartColumnShape;
import component.LabelConfig;
import component.TextBackground;

import dimension.Insets;

import factory.MarkerFactory;

import o1.a1_2;

import theme.ThemeTokens;

import app.compose.runtime.f0_2;
import y0.f0_2$b;
import app.compose.runtime.j_2;

public final class TextStyleKt {

  // Each set bit of defaults replaces the matching argument with its theme value.
  public static final TextLayoutRenderer createTextStyle(long color, long textSize, Typeface typeface, j_2 composer, int changed, int defaults) {
    composer.t(-97681522);
    // Example: defaults 3 sets bits 1 and 2, so color and text size come from the theme, while the
    // typeface comes from the argument because bit 512 is clear.
    long labelColor = (defaults & 1) != 0 ? ThemeTokens.current(composer).axis.labelColor : color;
    long labelTextSize = (defaults & 2) != 0 ? ThemeTokens.current(composer).axis.labelTextSize : textSize;
    TextBackground background = (defaults & 4) != 0 ? ThemeTokens.current(composer).axis.labelBackground : null;
    // Truncation, background and alignment have no argument; each stays null unless its bit is
    // set.
    TextUtils.TruncateAt truncateAt = (defaults & 8) != 0 ? TextUtils.TruncateAt.END : null;
    // When its bit is clear, lineCount falls back to 0, and each padding and margin falls back to
    // 0.
    int lineCount = (defaults & 16) != 0 ? ThemeTokens.current(composer).axis.labelLineCount : 0;
    // horizontalMargin starts at 0 and is overwritten only when bit 256 is set.
    float horizontalMargin = 0.0f;
    float verticalPadding;
    if ((defaults & 32) != 0) {
      verticalPadding = ThemeTokens.current(composer).axis.labelVerticalPadding;
    } else {
      verticalPadding = 0.0f;
    }
    float horizontalPadding;
    if ((defaults & 64) != 0) {
      horizontalPadding = ThemeTokens.current(composer).axis.labelHorizontalPadding;
    } else {
      horizontalPadding = 0.0f;
    }
    float verticalMargin;
    if ((defaults & 128) != 0) {
      verticalMargin = ThemeTokens.current(composer).axis.labelVerticalMargin;
    } else {
      verticalMargin = 0.0f;
    }
    if ((defaults & 256) != 0) {
      horizontalMargin = ThemeTokens.current(composer).axis.labelHorizontalMargin;
    }
    // The typeface is the only setting other than color and size that can come from an argument.
    Typeface labelTypeface = (defaults & 512) != 0 ? ThemeTokens.current(composer).axis.labelTypeface : typeface;
    Layout.Alignment alignment = (defaults & 1024) != 0 ? ThemeTokens.current(composer).axis.labelTextAlign : null;
    f0_2$b companion = f0_2.a_5;
    // Each Insets repeats the horizontal value in its first and third slots and the vertical value
    // in its second and fourth, so the padding and margin are symmetric. The changed argument is
    // not read, and 0 is passed in its place.
    TextLayoutRenderer renderer = MarkerFactory.createTextRenderer(labelColor, labelTextSize, background, truncateAt, lineCount,
        new Insets(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
        new Insets(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin), labelTypeface, alignment, composer, 0);
    composer.H();
    return renderer;
  }

  public static final LabelConfig createBaseTextStyle(j_2 composer) {
    composer.t(1399376445);
    // Thickness, color and shape of the axis line all come from the theme's axis section, while
    // the second color is the fixed constant a1_2.h.
    long lineColor = ThemeTokens.current(composer).axis.lineColor;
    float lineThickness = ThemeTokens.current(composer).axis.lineThickness;
    ChartColumnShape lineShape = ThemeTokens.current(composer).axis.lineShape;
    long color = a1_2.h;
    f0_2$b companion = f0_2.a_5;
    // The 0 and 16 and the two trailing nulls are passed unchanged, so only the theme values and
    // the constant color vary between calls.
    LabelConfig config = MarkerFactory.createLabelConfig(lineThickness, 0, 16, lineColor, color, composer, lineShape, null, null);
    composer.H();
    return config;
  }
}
