/*
 * View callbacks that also accept a BlockViewProvider; BlockViewController passes itself here
 * after its base start.
 */
package app.blocks.views;

import app.kit.ui.ViewCallbacks;

public interface BlockViewListener extends ViewCallbacks {
    void attach(BlockViewProvider blockViewProvider);
}
