/*
 * Toolbar listener that ignores every event by keeping the interface's empty defaults.
 */
package com.dordatix.android.kit.weather.management.product.ui;

public final class NoOpToolbarListener implements ProductToolbarView.ToolbarListener {

}
