/*
 * View contract for the success step that lets the step register its listener.
 */
package installer3;

import app.kit.ui.ViewCallbacks;

public interface BtSuccessView extends ViewCallbacks {
      void setListener(BtSuccessListener listener);
}
