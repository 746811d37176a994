package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Compose colors as the Java code keeps them: the packed value of a color given as ARGB, and back. */
object ColorConverter {
    /** The packed color of an ARGB value written as a long (above Int.MAX_VALUE, e.g. 0xFFFFFFFF). */
    @JvmStatic
    fun fromArgbLong(argb: Long): Long = Color(argb).value.toLong()

    /** The packed color of an ARGB value that fits an int. */
    @JvmStatic
    fun fromArgbInt(argb: Int): Long = Color(argb).value.toLong()

    /** The ARGB int of a packed color. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}
