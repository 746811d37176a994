/*
 * Provides one fixed set of interface measurements, grouped into nested value classes: padding,
 * elevation, corner radius, icon size, text line spacing, button height, settings rows, progress
 * indicators and popup offsets. Each nested class fills its public final fields from literals in a
 * no-argument constructor, so every instance of a class holds the same values and never changes.
 * The static initializer builds one instance per group and publishes eight of them through static
 * final fields. Each group overrides equals, hashCode and toString field by field, using
 * DimensionUtils for float values and TextUnitUtils for the long values of line spacing.
 */
package app.typography;

import androidx.room.k_2;

import com.google.android.gms.common.internal.a_2;
import com.google.android.gms.common.stats.b_2;

import helpers.FloatHashing;
import helpers.LongHashing;
import helpers.StringBuilders;

import app.util.StringFormatter;

import units.DimensionUtils;
import units.TextUnitFactory;
import units.TextUnitUtils;

/**
 * The eight static fields are assigned only in the static block at the end of the class. The JVM
 * runs that block once, before the first read of any of them, and later reads from any thread
 * return the same objects.
 */
public final class Dimensions {
    /**
     * The nested classes compare by value and every instance holds the same literals. So an
     * instance built directly with its public constructor equals the one held in these fields and
     * has the same hash code.
     */
    public static final Padding padding;
    public static final Elevation elevation;
    public static final Radius radius;
    public static final IconSize icon;
    public static final LineSpacing line;
    public static final ButtonSize button;
    public static final SettingsSpacing settings;
    public static final ProgressIndicator progressIndicator;

    /**
     * Holds two heights, 48 and 32, as plain floats written in the constructor; no unit conversion
     * happens in this class.
     */
    public static final class ButtonSize {
        public final float defaultHeight;
        public final float smallHeight;

        public ButtonSize() {
            this.defaultHeight = 48;
            this.smallHeight = 32;
        }

        @Override
        public final boolean equals(final Object other) {
            // Identity check first: comparing an object with itself needs no field work.
            if(this == other) {
                return true;
            }
            // ButtonSize is final, so instanceof accepts only this exact class and equals stays
            // symmetric. instanceof is also false for null, so a null argument returns false
            // rather than throwing.
            if(!(other instanceof ButtonSize)) {
                return false;
            }
            final ButtonSize that = (ButtonSize)other;
            // Both heights must match under DimensionUtils.areEqual. The && stops at the first
            // mismatch, so smallHeight is checked only when defaultHeight already agrees.
            return DimensionUtils.areEqual(this.defaultHeight, that.defaultHeight) && DimensionUtils.areEqual(this.smallHeight, that.smallHeight);
        }

        @Override
        public final int hashCode() {
            // Float.hashCode gives the float's bit pattern, and int arithmetic wraps. For example,
            // 48f is 0x42400000 (1111490560); times 31 it wraps to 96468992, and adding 32f's bits
            // 0x42000000 (1107296256) gives 1203765248 for every ButtonSize. A field hashed here
            // must also be compared in equals, or two equal objects could get different hashes.
            return 31 * Float.hashCode(defaultHeight) + Float.hashCode(smallHeight);
        }

        @Override
        public final String toString() {
            // The printed label is Button, not the class name, and each height goes through
            // DimensionUtils.format rather than Float.toString.
            final String defaultHeightText = DimensionUtils.format(defaultHeight);
            return StringFormatter.concat("Button(defaultHeight=", defaultHeightText, ", smallHeight=", DimensionUtils.format(smallHeight), ")");
        }
    }

    /**
     * Holds two elevations, 4 and 2. The half value is its own literal and is not computed from
     * defaultElevation, so editing one leaves the other unchanged.
     */
    public static final class Elevation {
        public final float defaultElevation;
        public final float defaultHalfElevation;

        public Elevation() {
            this.defaultElevation = 4;
            this.defaultHalfElevation = 2;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Elevation)) {
                return false;
            }
            final Elevation that = (Elevation)other;
            // Both elevations must match under DimensionUtils.areEqual, defaultElevation first,
            // stopping at the first mismatch.
            return DimensionUtils.areEqual(this.defaultElevation, that.defaultElevation) && DimensionUtils.areEqual(this.defaultHalfElevation, that.defaultHalfElevation);
        }

        @Override
        public final int hashCode() {
            // Uses the same two-field scheme as ButtonSize, here with a negative intermediate. 4f
            // is 0x40800000 (1082130432); times 31 it wraps to -813694976, and adding 2f's bits
            // 0x40000000 (1073741824) yields 260046848.
            return 31 * Float.hashCode(defaultElevation) + Float.hashCode(defaultHalfElevation);
        }

        @Override
        public final String toString() {
            // Printed names drop the field suffix (default= and defaultHalf=), so the text is not
            // a one-to-one list of field names.
            final String defaultText = DimensionUtils.format(defaultElevation);
            return StringFormatter.concat("Elevation(default=", defaultText, ", defaultHalf=", DimensionUtils.format(defaultHalfElevation), ")");
        }
    }

    /**
     * Holds five icon sizes rising 16, 24, 32, 48, 64. defaultSizeDouble is 48, twice defaultSize,
     * but it is a separate literal that does not follow defaultSize if that changes.
     */
    public static final class IconSize {
        public final float defaultSizeSmall;
        public final float defaultSize;
        public final float defaultMedium;
        public final float defaultSizeDouble;
        public final float defaultLarge;

        public IconSize() {
            this.defaultSizeSmall = 16;
            this.defaultSize = 24;
            this.defaultMedium = 32;
            this.defaultSizeDouble = 48;
            this.defaultLarge = 64;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof IconSize)) {
                return false;
            }
            final IconSize that = (IconSize)other;
            // All five sizes are compared in declaration order, and the chain stops at the first
            // pair DimensionUtils.areEqual rejects.
            return DimensionUtils.areEqual(this.defaultSizeSmall, that.defaultSizeSmall) && (DimensionUtils.areEqual(this.defaultSize, that.defaultSize)) && (DimensionUtils.areEqual(this.defaultMedium, that.defaultMedium)) && (DimensionUtils.areEqual(this.defaultSizeDouble, that.defaultSizeDouble)) && (DimensionUtils.areEqual(this.defaultLarge, that.defaultLarge));
        }

        @Override
        public final int hashCode() {
            // The first size's hash is multiplied by 31, the three middle sizes are folded in
            // through FloatHashing.mix with the same 31, and the last size's hash is added without
            // a multiplier. The field order in this chain fixes the resulting number, so
            // reordering the steps changes every hash.
            int result = Float.hashCode(defaultSizeSmall) * 31;
            result = FloatHashing.mix(defaultSize, result, 31);
            result = FloatHashing.mix(defaultMedium, result, 31);
            result = FloatHashing.mix(defaultSizeDouble, result, 31);
            return Float.hashCode(defaultLarge) + result;
        }

        @Override
        public final String toString() {
            final String defaultSizeSmallText = DimensionUtils.format(defaultSizeSmall);
            final String defaultSizeText = DimensionUtils.format(defaultSize);
            final String defaultMediumText = DimensionUtils.format(defaultMedium);
            final String defaultSizeDoubleText = DimensionUtils.format(defaultSizeDouble);
            final String defaultLargeText = DimensionUtils.format(defaultLarge);
            // Labels and values alternate in field order across these calls, and each call ends
            // with the label of the value passed to the next call. A new field must be threaded in
            // at one of those seams, with its label and its formatted text kept adjacent.
            final StringBuilder builder = a_2.b("Icon(defaultSizeSmall=", defaultSizeSmallText, ", defaultSize=", defaultSizeText, ", defaultMedium=");
            b_2.a(builder, defaultMediumText, ", defaultSizeDouble=", defaultSizeDoubleText, ", defaultLarge=");
            return StringBuilders.appendAndBuild(builder, defaultLargeText, ")");
        }
    }

    /**
     * Holds text metrics for thirteen styles, each with an extra-space value and a line height,
     * twenty-six fields in all. These are long values returned by TextUnitFactory.sp rather than
     * floats, so this class uses TextUnitUtils for comparing and formatting and Long.hashCode for
     * hashing.
     */
    public static final class LineSpacing {
        public final long spaceExtraBody;
        public final long spaceExtraH1;
        public final long spaceExtraH2;
        public final long spaceExtraH3;
        public final long spaceExtraH4;
        public final long spaceExtraH5;
        public final long spaceExtraH6;
        public final long spaceExtraH7;
        public final long spaceExtraCaption;
        public final long spaceExtraCaption2;
        public final long spaceExtraType;
        public final long spaceExtraSubtype;
        public final long spaceExtraFootnote;
        public final long lineHeightBody;
        public final long lineHeightH1;
        public final long lineHeightH2;
        public final long lineHeightH3;
        public final long lineHeightH4;
        public final long lineHeightH5;
        public final long lineHeightH6;
        public final long lineHeightH7;
        public final long lineHeightCaption;
        public final long lineHeightCaption2;
        public final long lineHeightType;
        public final long lineHeightSubtype;
        public final long lineHeightFootnote;

        public LineSpacing() {
            // Each style's value is a separate sp call, none derived from another. Body gets 6
            // extra space and H1 gets 4, while H5, H6, H7, Subtype and Footnote each get 2 through
            // their own calls, so editing one style leaves the rest as they are.
            this.spaceExtraBody = TextUnitFactory.sp(6);
            this.spaceExtraH1 = TextUnitFactory.sp(4);
            this.spaceExtraH2 = TextUnitFactory.sp(5);
            this.spaceExtraH3 = TextUnitFactory.sp(6);
            this.spaceExtraH4 = TextUnitFactory.sp(3);
            this.spaceExtraH5 = TextUnitFactory.sp(2);
            this.spaceExtraH6 = TextUnitFactory.sp(2);
            this.spaceExtraH7 = TextUnitFactory.sp(2);
            this.spaceExtraCaption = TextUnitFactory.sp(3);
            this.spaceExtraCaption2 = TextUnitFactory.sp(3);
            this.spaceExtraType = TextUnitFactory.sp(6);
            this.spaceExtraSubtype = TextUnitFactory.sp(2);
            this.spaceExtraFootnote = TextUnitFactory.sp(2);

            // Line heights follow the same style order as the extra-space fields. Body, H3 and
            // Type share 22, and H5, H6, H7 and Footnote share 14, each again set independently.
            this.lineHeightBody = TextUnitFactory.sp(22);
            this.lineHeightH1 = TextUnitFactory.sp(26);
            this.lineHeightH2 = TextUnitFactory.sp(23);
            this.lineHeightH3 = TextUnitFactory.sp(22);
            this.lineHeightH4 = TextUnitFactory.sp(17);
            this.lineHeightH5 = TextUnitFactory.sp(14);
            this.lineHeightH6 = TextUnitFactory.sp(14);
            this.lineHeightH7 = TextUnitFactory.sp(14);
            this.lineHeightCaption = TextUnitFactory.sp(18);
            this.lineHeightCaption2 = TextUnitFactory.sp(16);
            this.lineHeightType = TextUnitFactory.sp(22);
            this.lineHeightSubtype = TextUnitFactory.sp(17);
            this.lineHeightFootnote = TextUnitFactory.sp(14);
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof LineSpacing)) {
                return false;
            }
            final LineSpacing that = (LineSpacing)other;
            // All twenty-six values must match under TextUnitUtils.areEqual, extra-space fields
            // first and then line heights; the first mismatch ends the chain.
            return TextUnitUtils.areEqual(this.spaceExtraBody, that.spaceExtraBody) && (TextUnitUtils.areEqual(this.spaceExtraH1, that.spaceExtraH1)) && (TextUnitUtils.areEqual(this.spaceExtraH2, that.spaceExtraH2)) && (TextUnitUtils.areEqual(this.spaceExtraH3, that.spaceExtraH3)) && (TextUnitUtils.areEqual(this.spaceExtraH4, that.spaceExtraH4)) && (TextUnitUtils.areEqual(this.spaceExtraH5, that.spaceExtraH5)) && (TextUnitUtils.areEqual(this.spaceExtraH6, that.spaceExtraH6)) && (TextUnitUtils.areEqual(this.spaceExtraH7, that.spaceExtraH7)) && (TextUnitUtils.areEqual(this.spaceExtraCaption, that.spaceExtraCaption)) && (TextUnitUtils.areEqual(this.spaceExtraCaption2, that.spaceExtraCaption2)) && (TextUnitUtils.areEqual(this.spaceExtraType, that.spaceExtraType)) && (TextUnitUtils.areEqual(this.spaceExtraSubtype, that.spaceExtraSubtype)) && (TextUnitUtils.areEqual(this.spaceExtraFootnote, that.spaceExtraFootnote)) && (TextUnitUtils.areEqual(this.lineHeightBody, that.lineHeightBody)) && (TextUnitUtils.areEqual(this.lineHeightH1, that.lineHeightH1)) && (TextUnitUtils.areEqual(this.lineHeightH2, that.lineHeightH2)) && (TextUnitUtils.areEqual(this.lineHeightH3, that.lineHeightH3)) && (TextUnitUtils.areEqual(this.lineHeightH4, that.lineHeightH4)) && (TextUnitUtils.areEqual(this.lineHeightH5, that.lineHeightH5)) && (TextUnitUtils.areEqual(this.lineHeightH6, that.lineHeightH6)) && (TextUnitUtils.areEqual(this.lineHeightH7, that.lineHeightH7)) && (TextUnitUtils.areEqual(this.lineHeightCaption, that.lineHeightCaption)) && (TextUnitUtils.areEqual(this.lineHeightCaption2, that.lineHeightCaption2)) && (TextUnitUtils.areEqual(this.lineHeightType, that.lineHeightType)) && (TextUnitUtils.areEqual(this.lineHeightSubtype, that.lineHeightSubtype)) && (TextUnitUtils.areEqual(this.lineHeightFootnote, that.lineHeightFootnote));
        }

        @Override
        public final int hashCode() {
            TextUnitUtils.Companion companion = TextUnitUtils.companion;
            // Long.hashCode folds each 64-bit value to 32 bits by XOR-ing its high and low halves.
            // The chain then takes all twenty-six fields in declaration order, starting with
            // spaceExtraBody times 31.
            int result = Long.hashCode(spaceExtraBody) * 31;
            result = LongHashing.mix(spaceExtraH1, result, 31);
            result = LongHashing.mix(spaceExtraH2, result, 31);
            result = LongHashing.mix(spaceExtraH3, result, 31);
            result = LongHashing.mix(spaceExtraH4, result, 31);
            result = LongHashing.mix(spaceExtraH5, result, 31);
            result = LongHashing.mix(spaceExtraH6, result, 31);
            result = LongHashing.mix(spaceExtraH7, result, 31);
            result = LongHashing.mix(spaceExtraCaption, result, 31);
            result = LongHashing.mix(spaceExtraCaption2, result, 31);
            result = LongHashing.mix(spaceExtraType, result, 31);
            result = LongHashing.mix(spaceExtraSubtype, result, 31);
            result = LongHashing.mix(spaceExtraFootnote, result, 31);
            result = LongHashing.mix(lineHeightBody, result, 31);
            result = LongHashing.mix(lineHeightH1, result, 31);
            result = LongHashing.mix(lineHeightH2, result, 31);
            result = LongHashing.mix(lineHeightH3, result, 31);
            result = LongHashing.mix(lineHeightH4, result, 31);
            result = LongHashing.mix(lineHeightH5, result, 31);
            result = LongHashing.mix(lineHeightH6, result, 31);
            result = LongHashing.mix(lineHeightH7, result, 31);
            result = LongHashing.mix(lineHeightCaption, result, 31);
            result = LongHashing.mix(lineHeightCaption2, result, 31);
            result = LongHashing.mix(lineHeightType, result, 31);
            // The step for lineHeightSubtype is written out as (hash plus result) times 31 rather
            // than through LongHashing.mix. lineHeightFootnote is then added without a multiplier,
            // closing the chain.
            result = (Long.hashCode(lineHeightSubtype) + result) * 31;
            return Long.hashCode(lineHeightFootnote) + result;
        }

        @Override
        public final String toString() {
            // Every value is formatted up front in declaration order, so the labelled text lists
            // the extra-space fields before the line heights.
            final String spaceExtraBodyText = TextUnitUtils.format(spaceExtraBody);
            final String spaceExtraH1Text = TextUnitUtils.format(spaceExtraH1);
            final String spaceExtraH2Text = TextUnitUtils.format(spaceExtraH2);
            final String spaceExtraH3Text = TextUnitUtils.format(spaceExtraH3);
            final String spaceExtraH4Text = TextUnitUtils.format(spaceExtraH4);
            final String spaceExtraH5Text = TextUnitUtils.format(spaceExtraH5);
            final String spaceExtraH6Text = TextUnitUtils.format(spaceExtraH6);
            final String spaceExtraH7Text = TextUnitUtils.format(spaceExtraH7);
            final String spaceExtraCaptionText = TextUnitUtils.format(spaceExtraCaption);
            final String spaceExtraCaption2Text = TextUnitUtils.format(spaceExtraCaption2);
            final String spaceExtraTypeText = TextUnitUtils.format(spaceExtraType);
            final String spaceExtraSubtypeText = TextUnitUtils.format(spaceExtraSubtype);
            final String spaceExtraFootnoteText = TextUnitUtils.format(spaceExtraFootnote);
            final String lineHeightBodyText = TextUnitUtils.format(lineHeightBody);
            final String lineHeightH1Text = TextUnitUtils.format(lineHeightH1);
            final String lineHeightH2Text = TextUnitUtils.format(lineHeightH2);
            final String lineHeightH3Text = TextUnitUtils.format(lineHeightH3);
            final String lineHeightH4Text = TextUnitUtils.format(lineHeightH4);
            final String lineHeightH5Text = TextUnitUtils.format(lineHeightH5);
            final String lineHeightH6Text = TextUnitUtils.format(lineHeightH6);
            final String lineHeightH7Text = TextUnitUtils.format(lineHeightH7);
            final String lineHeightCaptionText = TextUnitUtils.format(lineHeightCaption);
            final String lineHeightCaption2Text = TextUnitUtils.format(lineHeightCaption2);
            final String lineHeightTypeText = TextUnitUtils.format(lineHeightType);
            final String lineHeightSubtypeText = TextUnitUtils.format(lineHeightSubtype);
            final String lineHeightFootnoteText = TextUnitUtils.format(lineHeightFootnote);
            // The label is Line, and each builder call ends with the name of the value passed to
            // the next call. The final call receives lineHeightFootnote and the closing
            // parenthesis, and its result is returned.
            final StringBuilder builder = a_2.b("Line(spaceExtraBody=", spaceExtraBodyText, ", spaceExtraH1=", spaceExtraH1Text, ", spaceExtraH2=");
            b_2.a(builder, spaceExtraH2Text, ", spaceExtraH3=", spaceExtraH3Text, ", spaceExtraH4=");
            b_2.a(builder, spaceExtraH4Text, ", spaceExtraH5=", spaceExtraH5Text, ", spaceExtraH6=");
            b_2.a(builder, spaceExtraH6Text, ", spaceExtraH7=", spaceExtraH7Text, ", spaceExtraCaption=");
            b_2.a(builder, spaceExtraCaptionText, ", spaceExtraCaption2=", spaceExtraCaption2Text, ", spaceExtraType=");
            b_2.a(builder, spaceExtraTypeText, ", spaceExtraSubtype=", spaceExtraSubtypeText, ", spaceExtraFootnote=");
            b_2.a(builder, spaceExtraFootnoteText, ", lineHeightBody=", lineHeightBodyText, ", lineHeightH1=");
            b_2.a(builder, lineHeightH1Text, ", lineHeightH2=", lineHeightH2Text, ", lineHeightH3=");
            b_2.a(builder, lineHeightH3Text, ", lineHeightH4=", lineHeightH4Text, ", lineHeightH5=");
            b_2.a(builder, lineHeightH5Text, ", lineHeightH6=", lineHeightH6Text, ", lineHeightH7=");
            b_2.a(builder, lineHeightH7Text, ", lineHeightCaption=", lineHeightCaptionText, ", lineHeightCaption2=");
            b_2.a(builder, lineHeightCaption2Text, ", lineHeightType=", lineHeightTypeText, ", lineHeightSubtype=");
            return k_2.a(builder, lineHeightSubtypeText, ", lineHeightFootnote=", lineHeightFootnoteText, ")");
        }
    }

    /**
     * Holds eight paddings built around defaultPadding 16. Against that base, 8, 4 and 2 are a
     * half, a quarter and an eighth of it, 24 is 1.5 times, 32 twice, 64 four times and 12 three
     * quarters. Each is a separate literal, so those ratios hold only while all values are edited
     * together.
     */
    public static final class Padding {
        public final float defaultPadding;
        public final float defaultHalfPadding;
        public final float defaultQuarterPadding;
        public final float defaultEighthPadding;
        public final float defaultOneHalfPadding;
        public final float defaultDoublePadding;
        public final float defaultQuadPadding;
        public final float defaultThreeQuartersPadding;

        public Padding() {
            this.defaultPadding = 16;
            this.defaultHalfPadding = 8;
            this.defaultQuarterPadding = 4;
            this.defaultEighthPadding = 2;
            this.defaultOneHalfPadding = 24;
            this.defaultDoublePadding = 32;
            this.defaultQuadPadding = 64;
            this.defaultThreeQuartersPadding = 12;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Padding)) {
                return false;
            }
            final Padding that = (Padding)other;
            // All eight paddings are compared in declaration order, stopping at the first
            // mismatch.
            return DimensionUtils.areEqual(this.defaultPadding, that.defaultPadding) && (DimensionUtils.areEqual(this.defaultHalfPadding, that.defaultHalfPadding)) && (DimensionUtils.areEqual(this.defaultQuarterPadding, that.defaultQuarterPadding)) && (DimensionUtils.areEqual(this.defaultEighthPadding, that.defaultEighthPadding)) && (DimensionUtils.areEqual(this.defaultOneHalfPadding, that.defaultOneHalfPadding)) && (DimensionUtils.areEqual(this.defaultDoublePadding, that.defaultDoublePadding)) && (DimensionUtils.areEqual(this.defaultQuadPadding, that.defaultQuadPadding)) && (DimensionUtils.areEqual(this.defaultThreeQuartersPadding, that.defaultThreeQuartersPadding));
        }

        @Override
        public final int hashCode() {
            // Hashing follows declaration order, with defaultThreeQuartersPadding added last
            // without a multiplier. A new field has to go into this chain and into equals
            // together.
            int result = Float.hashCode(defaultPadding) * 31;
            result = FloatHashing.mix(defaultHalfPadding, result, 31);
            result = FloatHashing.mix(defaultQuarterPadding, result, 31);
            result = FloatHashing.mix(defaultEighthPadding, result, 31);
            result = FloatHashing.mix(defaultOneHalfPadding, result, 31);
            result = FloatHashing.mix(defaultDoublePadding, result, 31);
            result = FloatHashing.mix(defaultQuadPadding, result, 31);
            return Float.hashCode(defaultThreeQuartersPadding) + result;
        }

        @Override
        public final String toString() {
            final String defaultText = DimensionUtils.format(defaultPadding);
            final String defaultHalfText = DimensionUtils.format(defaultHalfPadding);
            final String defaultQuarterText = DimensionUtils.format(defaultQuarterPadding);
            final String defaultEighthText = DimensionUtils.format(defaultEighthPadding);
            final String defaultOneHalfText = DimensionUtils.format(defaultOneHalfPadding);
            final String defaultDoubleText = DimensionUtils.format(defaultDoublePadding);
            final String defaultQuadText = DimensionUtils.format(defaultQuadPadding);
            final String defaultThreeQuartersText = DimensionUtils.format(defaultThreeQuartersPadding);
            // Printed names drop the Padding suffix (default=, defaultHalf= and so on), so they
            // differ from the field names someone might search for.
            final StringBuilder builder = a_2.b("Padding(default=", defaultText, ", defaultHalf=", defaultHalfText, ", defaultQuarter=");
            b_2.a(builder, defaultQuarterText, ", defaultEighth=", defaultEighthText, ", defaultOneHalf=");
            b_2.a(builder, defaultOneHalfText, ", defaultDouble=", defaultDoubleText, ", defaultQuad=");
            return k_2.a(builder, defaultQuadText, ", defaultThreeQuarters=", defaultThreeQuartersText, ")");
        }
    }

    /**
     * Holds a vertical and a horizontal offset, both negative (-40 and -8), and a radius of 6.
     * That radius equals Radius.defaultRadius but is a separate literal, so the two do not follow
     * each other.
     */
    public static final class PopupMenuOffset {
        public final float verticalOffset;
        public final float horizontalOffset;
        public final float radius;

        public PopupMenuOffset() {
            this.verticalOffset = -40;
            this.horizontalOffset = -8;
            this.radius = 6;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof PopupMenuOffset)) {
                return false;
            }
            final PopupMenuOffset that = (PopupMenuOffset)other;
            // Both offsets are compared before the radius, stopping at the first mismatch.
            return DimensionUtils.areEqual(this.verticalOffset, that.verticalOffset) && DimensionUtils.areEqual(this.horizontalOffset, that.horizontalOffset) && DimensionUtils.areEqual(this.radius, that.radius);
        }

        @Override
        public final int hashCode() {
            // With three fields the chain is short: verticalOffset times 31, horizontalOffset
            // folded in through FloatHashing.mix, then the radius hash added last. Float.hashCode
            // of -40f has its sign bit set, so the starting hash is negative.
            int result = Float.hashCode(verticalOffset) * 31;
            result = FloatHashing.mix(horizontalOffset, result, 31);
            return Float.hashCode(radius) + result;
        }

        @Override
        public final String toString() {
            final String verticalOffsetText = DimensionUtils.format(verticalOffset);
            final String horizontalOffsetText = DimensionUtils.format(horizontalOffset);
            final String radiusText = DimensionUtils.format(radius);
            // Built in one expression: the builder result goes straight into
            // StringBuilders.appendAndBuild with the radius text and the closing parenthesis. The
            // printed label is PopupMenu.
            return StringBuilders.appendAndBuild(a_2.b("PopupMenu(verticalOffset=", verticalOffsetText, ", horizontalOffset=", horizontalOffsetText, ", radius="), radiusText, ")");
        }
    }

    /**
     * Track thickness steps down 5, 4, 3, the corner radius is 2, and the three sizes are 24, 32
     * and 72; all are independent literals.
     */
    public static final class ProgressIndicator {
        public final float trackThicknessBig;
        public final float trackThickness;
        public final float trackThicknessSmall;
        public final float trackCornerRadius;
        public final float sizeSmall;
        public final float sizeDefault;
        public final float sizeBig;

        public ProgressIndicator() {
            this.trackThicknessBig = 5;
            this.trackThickness = 4;
            this.trackThicknessSmall = 3;
            this.trackCornerRadius = 2;
            this.sizeSmall = 24;
            this.sizeDefault = 32;
            this.sizeBig = 72;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof ProgressIndicator)) {
                return false;
            }
            final ProgressIndicator that = (ProgressIndicator)other;
            // Seven values are compared in declaration order, thicknesses first, then the corner
            // radius and the sizes.
            return DimensionUtils.areEqual(this.trackThicknessBig, that.trackThicknessBig) && (DimensionUtils.areEqual(this.trackThickness, that.trackThickness)) && (DimensionUtils.areEqual(this.trackThicknessSmall, that.trackThicknessSmall)) && (DimensionUtils.areEqual(this.trackCornerRadius, that.trackCornerRadius)) && (DimensionUtils.areEqual(this.sizeSmall, that.sizeSmall)) && (DimensionUtils.areEqual(this.sizeDefault, that.sizeDefault)) && (DimensionUtils.areEqual(this.sizeBig, that.sizeBig));
        }

        @Override
        public final int hashCode() {
            // Hashes the seven values in declaration order, with sizeBig added last without a
            // multiplier.
            int result = Float.hashCode(trackThicknessBig) * 31;
            result = FloatHashing.mix(trackThickness, result, 31);
            result = FloatHashing.mix(trackThicknessSmall, result, 31);
            result = FloatHashing.mix(trackCornerRadius, result, 31);
            result = FloatHashing.mix(sizeSmall, result, 31);
            result = FloatHashing.mix(sizeDefault, result, 31);
            return Float.hashCode(sizeBig) + result;
        }

        @Override
        public final String toString() {
            final String trackThicknessBigText = DimensionUtils.format(trackThicknessBig);
            final String trackThicknessText = DimensionUtils.format(trackThickness);
            final String trackThicknessSmallText = DimensionUtils.format(trackThicknessSmall);
            final String trackCornerRadiusText = DimensionUtils.format(trackCornerRadius);
            final String sizeSmallText = DimensionUtils.format(sizeSmall);
            final String sizeDefaultText = DimensionUtils.format(sizeDefault);
            final String sizeBigText = DimensionUtils.format(sizeBig);
            // Unlike Button, Line and Settings, the printed label here matches the class name.
            final StringBuilder builder = a_2.b("ProgressIndicator(trackThicknessBig=", trackThicknessBigText, ", trackThickness=", trackThicknessText, ", trackThicknessSmall=");
            b_2.a(builder, trackThicknessSmallText, ", trackCornerRadius=", trackCornerRadiusText, ", sizeSmall=");
            b_2.a(builder, sizeSmallText, ", sizeDefault=", sizeDefaultText, ", sizeBig=");
            return StringBuilders.appendAndBuild(builder, sizeBigText, ")");
        }
    }

    /**
     * The annotation's message steers callers toward theme shapes. The class still builds
     * normally, and its instance is still published through the radius field.
     */
    @kotlin.Deprecated(message = "Use NuiTheme.shapes instead of direct values for the shapes")
    public static final class Radius {
        public final float smallRadius;
        public final float defaultRadius;
        public final float statePickerRadius;
        public final float seekbarRadius;
        public final float cardsRadius;
        public final float bottomSheetRadius;
        public final float actionCardsRadius;

        /**
         * Radii rise in declaration order: 2, 6, 8, 10, 12, 16, 20.
         */
        public Radius() {
            this.smallRadius = 2;
            this.defaultRadius = 6;
            this.statePickerRadius = 8;
            this.seekbarRadius = 10;
            this.cardsRadius = 12;
            this.bottomSheetRadius = 16;
            this.actionCardsRadius = 20;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Radius)) {
                return false;
            }
            final Radius that = (Radius)other;
            // Seven radii are compared in declaration order, stopping at the first mismatch.
            return DimensionUtils.areEqual(this.smallRadius, that.smallRadius) && (DimensionUtils.areEqual(this.defaultRadius, that.defaultRadius)) && (DimensionUtils.areEqual(this.statePickerRadius, that.statePickerRadius)) && (DimensionUtils.areEqual(this.seekbarRadius, that.seekbarRadius)) && (DimensionUtils.areEqual(this.cardsRadius, that.cardsRadius)) && (DimensionUtils.areEqual(this.bottomSheetRadius, that.bottomSheetRadius)) && (DimensionUtils.areEqual(this.actionCardsRadius, that.actionCardsRadius));
        }

        @Override
        public final int hashCode() {
            // Uses the same hash scheme as the other float groups, ending with actionCardsRadius
            // added without a multiplier.
            int result = Float.hashCode(smallRadius) * 31;
            result = FloatHashing.mix(defaultRadius, result, 31);
            result = FloatHashing.mix(statePickerRadius, result, 31);
            result = FloatHashing.mix(seekbarRadius, result, 31);
            result = FloatHashing.mix(cardsRadius, result, 31);
            result = FloatHashing.mix(bottomSheetRadius, result, 31);
            return Float.hashCode(actionCardsRadius) + result;
        }

        @Override
        public final String toString() {
            final String smallText = DimensionUtils.format(smallRadius);
            final String defaultText = DimensionUtils.format(defaultRadius);
            final String statePickerText = DimensionUtils.format(statePickerRadius);
            final String seekbarText = DimensionUtils.format(seekbarRadius);
            final String cardsText = DimensionUtils.format(cardsRadius);
            final String bottomSheetText = DimensionUtils.format(bottomSheetRadius);
            final String actionCardsText = DimensionUtils.format(actionCardsRadius);
            // Printed names drop the Radius suffix: small=, default=, statePicker= and so on.
            final StringBuilder builder = a_2.b("Radius(small=", smallText, ", default=", defaultText, ", statePicker=");
            b_2.a(builder, statePickerText, ", seekbar=", seekbarText, ", cards=");
            b_2.a(builder, cardsText, ", bottomSheet=", bottomSheetText, ", actionCards=");
            return StringBuilders.appendAndBuild(builder, actionCardsText, ")");
        }
    }

    /**
     * Holds seven row and header values: icon 32, row vertical padding 20, header vertical padding
     * 6 and row minimum height 64. The value 12 is shared by headerTextPadding and both seekbar
     * paddings, each as a separate literal.
     */
    public static final class SettingsSpacing {
        public final float rowIconSize;
        public final float rowVerticalPadding;
        public final float headerVerticalPadding;
        public final float headerTextPadding;
        public final float rowMinHeight;
        public final float rowSeekbarHorPadding;
        public final float rowSeekbarVertPadding;

        public SettingsSpacing() {
            this.rowIconSize = 32;
            this.rowVerticalPadding = 20;
            this.headerVerticalPadding = 6;
            this.headerTextPadding = 12;
            this.rowMinHeight = 64;
            this.rowSeekbarHorPadding = 12;
            this.rowSeekbarVertPadding = 12;
        }

        @Override
        public final boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof SettingsSpacing)) {
                return false;
            }
            final SettingsSpacing that = (SettingsSpacing)other;
            // All seven values must match, in declaration order.
            return DimensionUtils.areEqual(this.rowIconSize, that.rowIconSize) && (DimensionUtils.areEqual(this.rowVerticalPadding, that.rowVerticalPadding)) && (DimensionUtils.areEqual(this.headerVerticalPadding, that.headerVerticalPadding)) && (DimensionUtils.areEqual(this.headerTextPadding, that.headerTextPadding)) && (DimensionUtils.areEqual(this.rowMinHeight, that.rowMinHeight)) && (DimensionUtils.areEqual(this.rowSeekbarHorPadding, that.rowSeekbarHorPadding)) && (DimensionUtils.areEqual(this.rowSeekbarVertPadding, that.rowSeekbarVertPadding));
        }

        @Override
        public final int hashCode() {
            // Hashes the values in declaration order, ending with rowSeekbarVertPadding added
            // without a multiplier.
            int result = Float.hashCode(rowIconSize) * 31;
            result = FloatHashing.mix(rowVerticalPadding, result, 31);
            result = FloatHashing.mix(headerVerticalPadding, result, 31);
            result = FloatHashing.mix(headerTextPadding, result, 31);
            result = FloatHashing.mix(rowMinHeight, result, 31);
            result = FloatHashing.mix(rowSeekbarHorPadding, result, 31);
            return Float.hashCode(rowSeekbarVertPadding) + result;
        }

        @Override
        public final String toString() {
            final String rowIconSizeText = DimensionUtils.format(rowIconSize);
            final String rowVerticalPaddingText = DimensionUtils.format(rowVerticalPadding);
            final String headerVerticalPaddingText = DimensionUtils.format(headerVerticalPadding);
            final String headerTextPaddingText = DimensionUtils.format(headerTextPadding);
            final String rowMinHeightText = DimensionUtils.format(rowMinHeight);
            final String rowSeekbarHorPaddingText = DimensionUtils.format(rowSeekbarHorPadding);
            final String rowSeekbarVertPaddingText = DimensionUtils.format(rowSeekbarVertPadding);
            // The printed label is Settings rather than the class name.
            final StringBuilder builder = a_2.b("Settings(rowIconSize=", rowIconSizeText, ", rowVerticalPadding=", rowVerticalPaddingText, ", headerVerticalPadding=");
            b_2.a(builder, headerVerticalPaddingText, ", headerTextPadding=", headerTextPaddingText, ", rowMinHeight=");
            b_2.a(builder, rowMinHeightText, ", rowSeekbarHorPadding=", rowSeekbarHorPaddingText, ", rowSeekbarVertPadding=");
            return StringBuilders.appendAndBuild(builder, rowSeekbarVertPaddingText, ")");
        }
    }

    static {
        // Each assignment creates the one shared instance for its static field. No constructor
        // here reads another group, so the order of these steps does not change any value.
        padding = new Padding();
        elevation = new Elevation();
        radius = new Radius();
        icon = new IconSize();
        TextUnitFactory.sp(16);
        TextUnitFactory.sp(20);
        TextUnitFactory.sp(18);
        TextUnitFactory.sp(16);
        TextUnitFactory.sp(16);
        TextUnitFactory.sp(14);
        TextUnitFactory.sp(14);
        TextUnitFactory.sp(12);
        TextUnitFactory.sp(15);
        TextUnitFactory.sp(13);
        // Only LineSpacing's constructor calls another class, TextUnitFactory.sp, so this is the
        // one step whose values depend on a helper outside this class.
        line = new LineSpacing();
        new PopupMenuOffset();
        button = new ButtonSize();
        settings = new SettingsSpacing();
        // This is the last assignment; once the block finishes, all eight published fields are
        // non-null.
        progressIndicator = new ProgressIndicator();
    }
}
