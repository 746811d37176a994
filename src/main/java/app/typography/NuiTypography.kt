/*
 * Builds a fixed set of Compose text styles, each given a size and weight and then the default
 * font family through withFallbackFontFamily. None of the styles sets a family, so every one ends
 * up with FontFamily.Default. label and chartLabel are getters that return existing styles rather
 * than new ones. Every property is fixed, so any two instances compare equal under the
 * hand-written equals, which covers the sixteen nui styles.
 */
package app.typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

class NuiTypography() {
    /**
     * Declared before the styles because class properties initialize in declaration order, and
     * every style initializer below reads this value.
     */
    val defaultFontFamily: FontFamily = FontFamily.Default

    /**
     * CH and NC share the 32 sp size and differ only in weight: Bold against ExtraBold.
     */
    val nuiTextStyleCH = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleNC = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.ExtraBold,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleH1 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleH2 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleH3 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleH4 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    /**
     * H5 and Footnote are both 12 sp; only the weight sets them apart, Normal against SemiBold.
     */
    val nuiTextStyleH5 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleBody = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleCaption = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleCaption2 = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleType = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    ).withFallbackFontFamily(defaultFontFamily)

    /** The tab titles' style (app.tabs.Tabs): the H4 size. */
    val label: TextStyle get() = nuiTextStyleH4

    /** The forecast charts' axis label style: the H5 size. */
    val chartLabel: TextStyle get() = nuiTextStyleH5

    val nuiTextStyleSubtype = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleFootnote = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    ).withFallbackFontFamily(defaultFontFamily)

    /**
     * Button and Link hold the same values as H3 (16 sp, Normal), and LinkSmall matches H4. The
     * styles therefore compare equal, but each is its own object, and editing one does not change
     * the others.
     */
    val nuiTextStyleButton = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleLink = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    val nuiTextStyleLinkSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    ).withFallbackFontFamily(defaultFontFamily)

    /**
     * Lists the sixteen nui styles only; defaultFontFamily and the label and chartLabel getters
     * are left out.
     */
    override fun toString(): String =
        "NuiTypography(" +
            "nuiTextStyleCH=$nuiTextStyleCH, " +
            "nuiTextStyleNC=$nuiTextStyleNC, " +
            "nuiTextStyleH1=$nuiTextStyleH1, " +
            "nuiTextStyleH2=$nuiTextStyleH2, " +
            "nuiTextStyleH3=$nuiTextStyleH3, " +
            "nuiTextStyleH4=$nuiTextStyleH4, " +
            "nuiTextStyleH5=$nuiTextStyleH5, " +
            "nuiTextStyleBody=$nuiTextStyleBody, " +
            "nuiTextStyleCaption=$nuiTextStyleCaption, " +
            "nuiTextStyleCaption2=$nuiTextStyleCaption2, " +
            "nuiTextStyleType=$nuiTextStyleType, " +
            "nuiTextStyleSubtype=$nuiTextStyleSubtype, " +
            "nuiTextStyleFootnote=$nuiTextStyleFootnote, " +
            "nuiTextStyleButton=$nuiTextStyleButton, " +
            "nuiTextStyleLink=$nuiTextStyleLink, " +
            "nuiTextStyleLinkSmall=$nuiTextStyleLinkSmall)"

    /**
     * Starts at 0 and folds in the sixteen styles in the same order equals checks them. TextStyle
     * hashes by value, so equal typographies hash alike.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + nuiTextStyleCH.hashCode()
        result = 31 * result + nuiTextStyleNC.hashCode()
        result = 31 * result + nuiTextStyleH1.hashCode()
        result = 31 * result + nuiTextStyleH2.hashCode()
        result = 31 * result + nuiTextStyleH3.hashCode()
        result = 31 * result + nuiTextStyleH4.hashCode()
        result = 31 * result + nuiTextStyleH5.hashCode()
        result = 31 * result + nuiTextStyleBody.hashCode()
        result = 31 * result + nuiTextStyleCaption.hashCode()
        result = 31 * result + nuiTextStyleCaption2.hashCode()
        result = 31 * result + nuiTextStyleType.hashCode()
        result = 31 * result + nuiTextStyleSubtype.hashCode()
        result = 31 * result + nuiTextStyleFootnote.hashCode()
        result = 31 * result + nuiTextStyleButton.hashCode()
        result = 31 * result + nuiTextStyleLink.hashCode()
        result = 31 * result + nuiTextStyleLinkSmall.hashCode()
        return result
    }

    /**
     * Compares the sixteen styles by TextStyle value equality. label and chartLabel return H4 and
     * H5, so checking those two styles covers them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuiTypography) return false
        if (nuiTextStyleCH != other.nuiTextStyleCH) return false
        if (nuiTextStyleNC != other.nuiTextStyleNC) return false
        if (nuiTextStyleH1 != other.nuiTextStyleH1) return false
        if (nuiTextStyleH2 != other.nuiTextStyleH2) return false
        if (nuiTextStyleH3 != other.nuiTextStyleH3) return false
        if (nuiTextStyleH4 != other.nuiTextStyleH4) return false
        if (nuiTextStyleH5 != other.nuiTextStyleH5) return false
        if (nuiTextStyleBody != other.nuiTextStyleBody) return false
        if (nuiTextStyleCaption != other.nuiTextStyleCaption) return false
        if (nuiTextStyleCaption2 != other.nuiTextStyleCaption2) return false
        if (nuiTextStyleType != other.nuiTextStyleType) return false
        if (nuiTextStyleSubtype != other.nuiTextStyleSubtype) return false
        if (nuiTextStyleFootnote != other.nuiTextStyleFootnote) return false
        if (nuiTextStyleButton != other.nuiTextStyleButton) return false
        if (nuiTextStyleLink != other.nuiTextStyleLink) return false
        if (nuiTextStyleLinkSmall != other.nuiTextStyleLinkSmall) return false

        return true
    }
}
