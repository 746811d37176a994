package app.sort

/**
 * Sizes (dp) of the graph surface's parts, the phone sizes of app.graph3.ChartDimensions: the header band
 * above the graph area, the value axis column (narrower in the large layout), a value label's row height,
 * the band of the time axis labels at the bottom, and the cursor bar (width in pixels, offset in dp).
 */
class GraphLayout {
    var largeLayout: Boolean = true
    val topPadding: Int = 49
    val verticalLabelHeight: Int = 36
    val horizontalAxisTop: Int = 36
    val horizontalAxisBottom: Int = 0
    /** Paint style of the time axis labels: 0 plain, 1 bold (large layout). */
    val horizontalAxisStyle: Int
        get() = if (largeLayout) 1 else 0
    val cursorWidth: Int = 3
    val cursorOffset: Int = 1

    fun axisWidth(): Int = if (largeLayout) 60 else 80
}
