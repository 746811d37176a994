/*
 * Marker type with no members, implemented by both view base classes here.
 */
package com.dordatix.libraries.base_gui.widgets.views;

public interface INAGView {
}
