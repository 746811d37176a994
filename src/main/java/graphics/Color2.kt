package graphics

import androidx.compose.ui.graphics.Color

/**
 * The app's helper over Compose's Color, whose value (a packed ULong) the Java code keeps as a
 * plain long: the boxed color, and the text of a packed color.
 */
class Color2(@JvmField val value: Long) {

    companion object {
        /** The color's text, as Compose's Color prints it. */
        @JvmStatic
        fun describe(color: Long): String = Color(color.toULong()).toString()

        @JvmStatic
        fun asString(color: Long): String = describe(color)
    }
}
