package geometry

/** Packs two float coordinates into one long (x in the high 32 bits, y in the low ones), as the graph engine takes positions. */
object Offsets {
    @JvmStatic
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
