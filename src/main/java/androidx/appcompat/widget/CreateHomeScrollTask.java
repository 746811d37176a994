package androidx.appcompat.widget;

import android.view.View;

import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHomeView;

/**
 * The app's own task (not an AppCompat class): CreateHomeView posts it once the keyboard is asked
 * for, and again when editing starts, to scroll the form down so that the validate button stays in
 * sight above the keyboard.
 */
public final class CreateHomeScrollTask implements Runnable {

    public final CreateHomeView view;

    public CreateHomeScrollTask(CreateHomeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
