package app.addproduct;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final AddProductPresenter it;

    public FinishActivityRunnable(AddProductPresenter presenter) {
        super();
        this.it = presenter;
    }

    /**
     * Does nothing once the view is gone. Otherwise it finishes with Activity.RESULT_OK.
     */
    public final void run() {
        Activity activity;
        if (it.getView() != null) {
            activity = it.getView().activity;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
