package app.wifi;

import app.kit.ui.ViewCallbacks;
import discovery.ChoiceItem;

/**
 * View contract for the WAC error step; each method receives the failing step's ChoiceItem.
 */
public interface  WacView extends ViewCallbacks {
	void commitStep(ChoiceItem error);

	void prepareStep(ChoiceItem error);

	void finishStep(ChoiceItem error);

	void showError(ChoiceItem error);

	void retryStep(ChoiceItem error);

	void applyStep(ChoiceItem error);

	void openScreen(ChoiceItem error, WifiRecoverClickListener listener);

	void registerCallback(PresenterHolder presenter);
}
