/*
 * Span that applies a brush's alpha and shader to text paint; the shader is made only after
 * shaderSize is set and is reused while that size stays the same.
 */
package app.text2

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.ShaderBrush
import app.graphics.units.Size
import kotlin.math.roundToInt

class ShaderBrushSpan(
    val shaderBrush: ShaderBrush,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var shaderSize = Size.Unspecified
    var cachedShader: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        when {
            // A NaN alpha leaves the paint alpha untouched; for example, 0.5 gives round(127.5) =
            // 128.
            alpha.isNaN() -> Unit
            else -> textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255f).roundToInt()
        }
        // Without a known size, no shader is set.
        if (shaderSize == Size.Unspecified) return
        // The last shader is reused as long as the size has not changed
        var shader = cachedShader?.let { (size, shader) ->
            shader.takeIf { size == shaderSize }
        }
        if (shader == null) {
            shader = shaderBrush.createShader(shaderSize)
        }
        textPaint.shader = shader
        cachedShader = Pair(shaderSize, shader)
    }
}
