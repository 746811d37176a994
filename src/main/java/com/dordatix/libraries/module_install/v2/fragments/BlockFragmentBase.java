/*
 * Fragment base for a block that shows one unit view at a time inside its inflated root, with a
 * ViewContainer handling the swaps. When the content view is created, it instantiates every class
 * from getUnitClasses. It gives each unit a main-looper handler and an inflated, ButterKnife-bound
 * view, and registers it with the container. Toolbar calls from units pass through the container
 * to a forwarder that reaches the toolbar listener set on this fragment. Block status reaches the
 * BlockListener through runnables posted on the fragment's handler. The navigation methods work on
 * viewContainer, so they need onCreateContentView to have run first.
 */
package com.dordatix.libraries.module_install.v2.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dordatix.libraries.module_install.R;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.v2.helpers.ViewContainer;
import com.dordatix.libraries.module_install.v2.interfaces.BlockListener;
import com.dordatix.libraries.module_install.v2.interfaces.InstallGlobalToolbarListener;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.libraries.module_install.v2.views.support.GlobalToolbarViewContainerUnit;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;

/**
 * Base class for blocks containing units behaving together
 *
 */

public abstract class BlockFragmentBase<InModel extends ModelBase, OutModel extends ModelBase>
        extends NAInstallFragmentGenericBase<InModel, OutModel>
        implements ViewContainer.UnitChangesListener {
    /**
     * Used in the posted runnables without a null check, so it must be set before any notify
     * call's runnable runs.
     */
    BlockListener listener;
    /**
     * May stay null: the forwarder built in onCreateContentView reads it on every call and drops
     * the call when it is null.
     */
    InstallGlobalToolbarListener toolbarListener;
    protected ViewContainer viewContainer;

    @Override
    public int getLayoutId() {
        // The inflated root is cast to ViewGroup and becomes the parent of the unit views, so this
        // layout's root must be a ViewGroup.
        return R.layout.inst_v2_fragment_block_default;
    }

    public final void setGlobalToolbarListener(InstallGlobalToolbarListener listener) {
        log.builder().append("listener").append(listener).print();
        this.toolbarListener = listener;
    }

    /**
     * The one told of this block's updates, readiness and end (the install pager that shows it).
     */
    public final void setBlockListener(BlockListener listener) {
        this.listener = listener;
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);

        viewContainer = new ViewContainer(
                (ViewGroup) rootView,
                this,
                new InstallGlobalToolbarListener() {
                    @Override
                    public final void onClose() {
                        if (null != toolbarListener) {
                            toolbarListener.onClose();
                        }
                    }

                    @Override
                    public final void onBack() {
                        if (null != toolbarListener) {
                            toolbarListener.onBack();
                        }
                    }

                    @Override
                    public final void onHelp() {
                        if (null != toolbarListener) {
                            toolbarListener.onHelp();
                        }
                    }

                    @Override
                    public final void setTitle(CharSequence title) {
                        if (null != toolbarListener) {
                            toolbarListener.setTitle(title);
                        }
                    }

                    @Override
                    public final void resetToolbar() {
                        if (null != toolbarListener) {
                            toolbarListener.resetToolbar();
                        }
                    }

                    @Override
                    public final void hideLeftButton() {
                        if (null != toolbarListener) {
                            toolbarListener.hideLeftButton();
                        }
                    }

                    @Override
                    public final void showRightButton() {
                        if (null != toolbarListener) {
                            toolbarListener.showRightButton();
                        }
                    }

                    @Override
                    public final void setRightButtonText(String text) {
                        if (null != toolbarListener) {
                            toolbarListener.setRightButtonText(text);
                        }
                    }
                });

        // Instantiate each unit class, inflate its view and register it in the container
        for (Class<ViewContainerUnit> unitCls : getUnitClasses()) {
            ViewContainerUnit unit = null;
            try {
                // Needs an accessible no-argument constructor; the two catch blocks below only log
                // the error and let the loop go on.
                unit = unitCls.newInstance();
                ViewGroup containerView = viewContainer.containerView;
                unit.handler = new Handler(Looper.getMainLooper());
                // Inflated with the container as parent for layout params but not attached;
                // ViewContainer adds the view only when the unit is shown.
                unit.view = LayoutInflater.from(containerView.getContext()).inflate(unit.getLayoutId(), containerView, false);
                ButterKnife.bind(unit, unit.view);
                // Unit events go to the container, and from there to this fragment as
                // UnitChangesListener callbacks.
                unit.communicationListener.setValue(viewContainer);
                // Toolbar units get a GlobalToolbar around the container's toolbar listener, which
                // is the null-checking forwarder created above.
                if (unit instanceof GlobalToolbarViewContainerUnit) {
                    GlobalToolbarViewContainerUnit toolbarUnit = (GlobalToolbarViewContainerUnit) unit;
                    InstallGlobalToolbarListener containerToolbarListener = viewContainer.toolbarListener;
                    toolbarUnit.toolbar = new GlobalToolbarViewContainerUnit.GlobalToolbar(containerToolbarListener);
                }
            } catch (java.lang.InstantiationException e) {
                Log.error(e);
            } catch (IllegalAccessException e) {
                Log.error(e);
            }
            viewContainer.units.add(unit);
            // switchToUnit posts its work, so the child count does not change during this loop. If
            // the layout starts empty, each pass queues a show of index 0. The later queued runs
            // find that view already first in the container and do nothing.
            if (viewContainer.containerView.getChildCount() == 0) {
                viewContainer.showCurrentUnit();
            }
            new StringBuilder("viewsUnits.size:").append(viewContainer.units.size());
        }

        // The base class then binds the views and runs initView, after every unit is registered.
        return rootView;
    }

    /**
     * The listener is called later, on the handler's thread, with the model passed unchanged.
     */
    public final void notifyBlockListener(final ModelBase model) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBlockUpdated(BlockFragmentBase.this, model);
            }
        });

    }

    public final void notifyEmptyModel() {
        // An empty anonymous ModelBase subclass serves as a model with no data.
        ModelBase model = new ModelBase() {
        };
        notifyBlockListener(model);
    }

    /**
     * Signals readiness through onBlockReady, posted like the other notifications.
     */
    public final void notifyBlockCompleted() {
        final ModelBase model = new ModelBase() {
        };

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBlockReady(BlockFragmentBase.this);
            }
        });
    }

    /**
     * Reports the block as done through onBlockDone, posted on the handler.
     */
    public final void notifyBlockSkipped() {
        final ModelBase model = new ModelBase() {
        };

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBlockDone(BlockFragmentBase.this);
            }
        });
    }

    /**
     * The install step of this block (the installer's step id).
     */
    public abstract Integer getTypeId();

    /**
     * Gets the list of supported units classes in this block.
     *
     * @return the class types
     */
    public abstract Class<ViewContainerUnit>[] getUnitClasses();

    public final void destroyView() {
        getClass().getSimpleName();
    }

    public final void goToFirstUnit() {
        getClass().getSimpleName();
        // The current index is read before it is reset, so the unit list must not be empty.
        ViewContainerUnit currentUnit = viewContainer.units.get(viewContainer.currentIndex);
        viewContainer.currentIndex = 0;

        viewContainer.showCurrentUnit();
    }


    public final void refreshCurrentUnit() {
        // Rebinds the current unit with its own model. showCurrentUnit skips a view that is
        // already shown first in the container, so this bind is what refreshes a displayed unit.
        viewContainer.units.get(viewContainer.currentIndex).bind(viewContainer.units.get(viewContainer.currentIndex).getModel());

        viewContainer.showCurrentUnit();
    }

    public final void showUnit(Class<? extends ViewContainerUnit> unitCls) {
        // Passes a null model, which ViewContainer stores on the unit and binds. The first
        // registered unit that is an instance of unitCls is used, subclasses included, and one
        // must exist.
        viewContainer.showUnit(unitCls, null);
    }

    public final void showUnitWithModel(Class<? extends ViewContainerUnit> unitCls, UnitModelBase model) {
        viewContainer.showUnit(unitCls, model);
    }

    public final void updateUnit(final Class<? extends ViewContainerUnit> unitCls, UnitModelBase model) {
        // Same lookup as showUnit: the first instance of unitCls, which must be registered.
        final ViewContainerUnit unit = viewContainer.findUnit(unitCls);
        new StringBuilder()
                .append("unit:")
                .append(unit)
                .append(" cls:")
                .append(unitCls)
        .toString();

        // Updates the unit in place without changing the current index or what is displayed.
        unit.update(model);
    }
}
