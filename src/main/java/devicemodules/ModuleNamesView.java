package devicemodules;

import app.kit.ui.ViewCallbacks;

/**
 * Block view shown while the names of the station's modules are set up.
 */
public interface ModuleNamesView extends ViewCallbacks {
}
