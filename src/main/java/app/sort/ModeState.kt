package app.sort

import app.graph.input.GraphicsRenderer
import app.graph2.GraphCommonUtils
import com.dordatix.dordatix.R

/**
 * Graphics of the graph (cursor, markers, edges); assetDensity is the density the bitmaps were drawn for,
 * the *Res fields the drawables the graph view turns into textures.
 */
class ModeState(val screenManager: ViewScale, val graphCommonUtils: GraphCommonUtils, val bridge: GraphicsRenderer) {
    var assetDensity: Float = 1f
    var textureSeed: Int = 0
    var borderRes: Int = R.drawable.grp_surface_texture
    var topEdgeRes: Int = R.drawable.grp_piled_bar_top_texture
    var bottomEdgeRes: Int = R.drawable.grp_piled_bar_bottom_texture
    var firstMarkerRes: Int = R.drawable.grp_no_data_indicator
    var secondMarkerRes: Int = R.drawable.grp_no_network_indicator
    var arrowRes: Int = R.drawable.grp_arrow_mean
}
