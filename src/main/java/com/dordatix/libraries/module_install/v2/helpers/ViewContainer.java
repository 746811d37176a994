package com.dordatix.libraries.module_install.v2.helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.libraries.module_install.v2.interfaces.ContainerCommunicationListener;
import com.dordatix.libraries.module_install.v2.interfaces.InstallGlobalToolbarListener;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Class managing the transition between installer view units.<br>
 * This class manages the display of installer view units for a block.
 * Units are managed through the {@link #containerView} reference, which is the parent of the views
 * to display.<br>
 * Units are added and removed from this parent.<br>
 * To display the unit at the current index, {@link #showCurrentUnit()} can be used.<br>
 * To go to a specific unit, the {@link #showUnit(Class, UnitModelBase)} method can be used.
 *
 */
public class ViewContainer implements ContainerCommunicationListener {

    /**
     * Index into units of the unit shown, or about to be shown, by showCurrentUnit.
     */
    public int currentIndex = 0;
    public final ViewGroup containerView;

    /**
     * Kept in registration order, which decides which unit findUnit returns first.
     */
    public LinkedList<ViewContainerUnit> units = new LinkedList<>();
    public InstallGlobalToolbarListener toolbarListener;
    private ViewContainer.UnitChangesListener listener;
    Handler handler;

    public ViewContainer(ViewGroup containerView, ViewContainer.UnitChangesListener listener, InstallGlobalToolbarListener toolbarListener) {
        this.containerView = containerView;
        this.listener = listener;
        this.toolbarListener = toolbarListener;
        // All view changes in switchToUnit are posted here, so they run on the UI thread after the
        // caller returns.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Position of the first unit equal to the argument, counted in list order.
     */
    private Integer indexOf(ViewContainerUnit unit) {
        Integer index = 0;
        for (Iterator i = units.iterator(); i.hasNext(); ) {
            if (i.next().equals(unit)) {
                break;
            }
            index++;
        }

        return index;
    }

    /**
     * Subclass instances match too; the first match in list order wins, and null is returned when
     * nothing matches.
     */
    public final ViewContainerUnit findUnit(final Class<? extends ViewContainerUnit> unitCls) {
        ViewContainerUnit foundUnit = null;

        for (ViewContainerUnit u : units) {
            if (unitCls.isInstance(u)) {
                foundUnit = u;
                break;
            }
        }

        return foundUnit;
    }

    /**
     * unitCls must match a registered unit; the model is stored on the unit and bound again when
     * its view is added.
     */
    public final void showUnit(final Class<? extends ViewContainerUnit> unitCls, final UnitModelBase model) {

        final ViewContainerUnit Unit = findUnit(unitCls);

        new StringBuilder()
                .append("unit:")
                .append(Unit)
                .append(" cls:")
                .append(unitCls)
        .toString();

        Unit.setModel(model);

        Integer index = indexOf(Unit);
        if (null != index) {
            currentIndex = index;
        }

        switchToUnit(Unit, model);
    }

    /**
     * This method removes the current view (if any) from the containing element, gets the view
     * from the requested unit, and adds it to the container.<br>
     * A fade animation set is built for the transition but is not started.
     *
     * @param unit the unit to switch to.
     * @param model the model to attach to the unit before displaying it.
     */
    private void switchToUnit(final ViewContainerUnit unit, final UnitModelBase model) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final View currentView = containerView.getChildAt(0);

                final View unitView = unit.view;

                // Showing the view that is already first child neither rebinds the unit nor fires
                // onUnitShown.
                if (null == currentView || false == currentView.equals(unitView)) {
                    // A View can have only one parent, so it is detached from the container before
                    // being added again.
                    containerView.removeView(unitView);
                    containerView.addView(unitView);
                    unit.bind(model);

                    // The old view is removed only after the new one is in place.
                    containerView.removeView(currentView);

                    listener.onUnitShown(unit);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            fadeOut(currentView),
                            fadeIn(unitView));
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            containerView.removeView(unitView);
                            containerView.addView(unitView);
                            unit.bind(model);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    containerView.removeView(currentView);
                                    listener.onUnitShown(unit);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            }
        });
    }

    public final void showCurrentUnit() {
        switchToUnit(units.get(currentIndex), null);
    }

    /**
     * Fade out runs for 350 ms and fade in for 250 ms; played together, the new view reaches full
     * opacity 100 ms before the old one is gone.
     */
    public static Animator fadeOut(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0f}).setDuration(350);
    }

    public static Animator fadeIn(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(250);
    }

    public final boolean isCurrentIndexValid() {
        return currentIndex - 1 < units.size() && currentIndex - 1 >= 0;
    }

    /**
     * Unit events reach the fragment as model changes.
     */
    @Override
    public final void onUnitEvent(ViewContainerUnit unit, UnitModelBase data) {
        listener.onUnitModelChanged(unit, data);
    }

    /**
     * Unit clicks reach the fragment as onUnitHidden.
     */
    @Override
    public final void onUnitClick(ViewContainerUnit unit) {
        listener.onUnitHidden(unit);
    }


    public interface UnitChangesListener {
        void onUnitShown(ViewContainerUnit unit);

        void onUnitModelChanged(ViewContainerUnit unit, UnitModelBase model);

        void onUnitHidden(ViewContainerUnit unit);
    }
}
