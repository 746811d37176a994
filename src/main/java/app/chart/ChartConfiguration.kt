package app.chart

import chart.axis.AxesLimitValues
import com.patrykandpatrick.vico.core.axis.AxisPosition

/**
 * Cấu hình biểu đồ
 *
 * @property isZoomable thu phóng
 * @property isScrollable cuộn
 * @property initialScrollState trạng thái cuộn bắt đầu
 * @property lineAxesLimitValues đường Trục tọa độ giới hạn giá trị nhỏ nhất và giá trị lớn nhất
 * @property columnAxesLimitValues cột trục tọa độ giới hạn giá trị nhỏ nhất và giá trị lớn nhất
 * @property columnTargetVerticalAxisPosition cột biểu đồ mục tiêu vật trục dọc vị trí
 * @property lineTargetVerticalAxisPosition biểu đồ đường thẳng đích tài trục dọc vị trí
 */
data class ChartConfiguration(
    val isZoomable: Boolean,
    val isScrollable: Boolean,
    val initialScrollState: ChartScrollState = ChartScrollState.START,
    val lineAxesLimitValues: AxesLimitValues?, // line axis limit values
    val columnAxesLimitValues: AxesLimitValues?, // column axis limit values
    val columnTargetVerticalAxisPosition: AxisPosition.Vertical? = null,
    val lineTargetVerticalAxisPosition: AxisPosition.Vertical? = null,
) {

    /**
     * Builds a static chart: zoom and scroll are off, and it starts at ChartScrollState.START.
     * Null limits pass through unchanged, and both vertical axis positions keep their null
     * defaults. For example, create() with no arguments leaves all four nullable fields null.
     */
    companion object {
        /**
         * tạo
         *
         * @param lineAxesLimitValues đường Trục tọa độ giới hạn giá trị nhỏ nhất và giá trị lớn nhất
         * @param columnAxesLimitValues cột trục tọa độ giới hạn giá trị nhỏ nhất và giá trị lớn nhất
         */
        fun create(
            lineAxesLimitValues: AxesLimitValues? = null,
            columnAxesLimitValues: AxesLimitValues? = null
        ) = ChartConfiguration(
            isZoomable = false,
            isScrollable = false,
            initialScrollState = ChartScrollState.START,
            lineAxesLimitValues = lineAxesLimitValues,
            columnAxesLimitValues = columnAxesLimitValues,
        )
    }

}
