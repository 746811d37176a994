/*
 * Forwards ViewPager page changes to a TutorialsView and ignores scroll events. When a page other
 * than the first is selected, it passes a tutorial to the view's listener, if one is set. It then
 * tells the view to show the selected page.
 */
package app.tutorial2;

import androidx.viewpager.widget.ViewPager;

import com.dordatix.dordatix.weathermap.tutorial.TutorialsView;

public final class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    public TutorialPageChangeListener(TutorialsView tutorialsView) {
        this.tutorialsView = tutorialsView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        if (position != 0) {
            if (tutorialsView.getListener() != null) {
                // The tutorial is looked up with getCurrentPosition(), which is read before
                // showTutorial(position) runs below.
                tutorialsView.getListener().onTutorialSelected(tutorialsView.getTutorials().get(tutorialsView.getCurrentPosition()));
            }
        }
        tutorialsView.showTutorial(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    public final TutorialsView tutorialsView;
}
