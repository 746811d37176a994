package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.typography.LocalColorScheme as LocalAppColors
// The renamed Vico 1.x names: ww.c_2 is Vico's Shape, ww.g_2 its Shapes (b = the pill, c = the rectangle),
// yw.b_2 its DynamicShader.
import com.patrykandpatrick.vico.core.component.shape.Shape
import com.patrykandpatrick.vico.core.component.shape.Shapes
import com.patrykandpatrick.vico.core.component.shape.shader.DynamicShader

/**
 * Bảng màu biểu đồ
 *
 * @property lineColor màu đường kẻ
 * @property columnColor cột màu sắc
 * @property lineChartThickness Độ dày nét vẽ
 * @property columnChartThickness thanh dày
 * @property columnShape cột số dạng khối
 * @property lineBackgroundShader dòng bối cảnh âm ảnh
 */
data class ChartColors(
    val lineColor: Color,
    val columnColor: Color,
    val lineChartThickness: Float,
    val columnChartThickness: Float,
    val columnShape: Shape,
    val lineBackgroundShader: DynamicShader? = null,
) {

    /**
     * With isColumnTransparent, both line and column colors get alpha 0; otherwise both get alpha
     * 1. Both come from the theme primary, so this must run inside composition. Line thickness is
     * fixed at 1f and no background shader is set.
     */
    companion object {
        /**
         * mở ra bảng màu
         *
         * @param columnChartThickness cột độ dày
         * @param isColumnTransparent cột trong suốt
         * @return biểu đồ bảng màu
         */
        @Composable
        fun colors(
            columnChartThickness: Float = 8f,
            isColumnTransparent: Boolean = false
        ): ChartColors = ChartColors(
            lineColor = LocalAppColors.current.primary.copy(alpha = if (isColumnTransparent) 0f else 1f),
            columnColor = LocalAppColors.current.primary.copy(alpha = if (!isColumnTransparent) 1f else 0f),
            lineChartThickness = 1f,
            columnChartThickness = columnChartThickness,
            columnShape = Shapes.pillShape,
            lineBackgroundShader = null,
        )
    }

}
