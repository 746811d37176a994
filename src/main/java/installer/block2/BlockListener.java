/*
 * View callbacks extended with a hook that receives a BlockView instance.
 */
package installer.block2;

import app.kit.ui.ViewCallbacks;

public interface BlockListener extends ViewCallbacks {
  void onBlockViewsReady(BlockView blockView);
}
