package androidx.appcompat.widget;

import android.view.View;

import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHomeView;

/**
 * The app's own shrunk-name task (not an AppCompat class): CreateHomeView posts it once the keyboard
 * is asked for, and again when editing starts, to scroll the form down so that the validate button
 * stays in sight above the keyboard.
 */
public final class p0_2 implements Runnable {

    public final CreateHomeView view;

    public p0_2(CreateHomeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
