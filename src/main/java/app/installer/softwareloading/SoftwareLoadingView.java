/*
 * View contract that lets the loading block hand over its BlockHolder.
 */
package app.installer.softwareloading;

import app.kit.ui.ViewCallbacks;

public interface SoftwareLoadingView extends ViewCallbacks {

   void setHolder(BlockHolder holder);
}
