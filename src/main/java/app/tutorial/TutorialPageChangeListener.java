/*
 * Turns a ViewPager page change into a callback to the tutorials view's listener, then shows the
 * selected page. Only page selection does any work; scroll progress and scroll-state changes are
 * ignored.
 */
package app.tutorial;

import androidx.viewpager.widget.ViewPager;

import com.dordatix.dordatix.tutorial.TutorialsView;

public final class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TutorialsView tutorialsView;

    public TutorialPageChangeListener(TutorialsView tutorialsView) {
        this.tutorialsView = tutorialsView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        TutorialsView view = tutorialsView;
        // Position 0 never notifies the listener, but it is still passed to showTutorial below.
        if (position != 0) {
            int index = TutorialsView.DEFAULT_INDEX;
            TutorialsView.TutorialsViewListener listener = view.getListener();
            if (listener != null) {
                // The current position is read before showTutorial runs, so the listener gets
                // whatever tutorial the view held before this call. A null listener skips the
                // notification.
                listener.onTutorialAction(view.getTutorials().get(view.getCurrentPosition()));
            }
        }
        int index2 = TutorialsView.DEFAULT_INDEX;
        view.showTutorial(position);
    }
}
