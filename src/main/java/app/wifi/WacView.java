package app.wifi;

import app.kit.ui.ViewCallbacks;
import discovery.WacError;

/**
 * View contract for the WAC error step; each method receives the failing step's WacError.
 */
public interface  WacView extends ViewCallbacks {
	void commitStep(WacError error);

	void prepareStep(WacError error);

	void finishStep(WacError error);

	void showError(WacError error);

	void retryStep(WacError error);

	void applyStep(WacError error);

	void openScreen(WacError error, WifiRecoverClickListener listener);

	void registerCallback(PresenterHolder presenter);
}
