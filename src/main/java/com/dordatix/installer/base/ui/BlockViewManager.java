/*
 * Maps view interfaces to implementation classes and hands out views to blocks, reusing the
 * current view when it fits. Blocks find the manager through the shared parameter. bindViewClass
 * must run before getOrCreateView. Subclasses supply the platform side: showing a view or text,
 * busy state, running work on the UI thread, and refresh.
 */
package com.dordatix.installer.base.ui;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.parameters.AnyParameter;

import java.util.Collections;
import java.util.HashMap;

import lombok.SneakyThrows;

public abstract class BlockViewManager {

    /**
     * Workflow parameter under which the manager instance is stored for blocks to fetch.
     */
    public static final AnyParameter<BlockViewManager> blockViewManagerParameter = new AnyParameter<>("blockViewManagerParameterKey", false);


    // ******************************************************************************************* //
    // * ENUMS


    public enum Animation {NORMAL, BACK}


    // ******************************************************************************************* //
    // * FIELDS

    public Animation animation = Animation.NORMAL;
    private BlockView currentView;
    /**
     * Keyed by the exact interface class passed to bindViewClass; binding the same interface again
     * replaces the earlier implementation.
     */
    private HashMap<Class, Class> viewClasses = new HashMap<Class, Class>();


    // ******************************************************************************************* //
    // * METHODS


    public <T extends BlockView, U extends T> void bindViewClass(Class<T> viewInterfaceClass, Class<U> viewImplementationClass) {
        viewClasses.put(viewInterfaceClass, viewImplementationClass);
    }

    /**
     * Returns currentView only when it implements the requested interface. A null view or one of
     * another type gives null, which tells the caller that a new view is needed.
     */
    protected <T extends BlockView> T getCurrentView(Class<T> viewInterfaceClass) {
        if (currentView != null && viewInterfaceClass.isInstance(currentView)) {
            return (T) currentView;
        } else {
            return null;
        }
    }

    // MissingBlockViewsException is thrown without being declared
    @SneakyThrows
    public final <T extends BlockView> T getOrCreateView(Class<T> viewInterfaceClass, boolean forceNewInstance) {
        BlockView foundView = getCurrentView(viewInterfaceClass);
        T newView;
        // A forced request skips reuse even when the current view fits.
        if (forceNewInstance || foundView == null) {
            Class viewImplClass = viewClasses.get(viewInterfaceClass);
            if (viewImplClass == null) {
                // An unbound interface fails here, before any instantiation is tried.
                throw new MissingBlockViewsException(Collections.singletonList(viewInterfaceClass));
            } else {
                try {
                    // Needs an accessible no-arg constructor. If instantiation fails, the
                    // exception is logged and null is returned instead of thrown.
                    newView = (T) viewImplClass.newInstance();
                } catch (InstantiationException e) {
                    newView = null;
                    Logger.exceptionLogger.log(e);
                } catch (IllegalAccessException e) {
                    newView = null;
                    Logger.exceptionLogger.log(e);
                }
            }
            return newView;
        }
        return (T) foundView;
    }


    public void setAnimation(Animation animation){
        this.animation = animation;
    }

    public abstract void showView(BlockView view);

    public abstract void showText(String tag);

    public abstract void setBusy(boolean busy);


    public abstract void runOnUi(Runnable runnable);

    public abstract void refresh();
}
