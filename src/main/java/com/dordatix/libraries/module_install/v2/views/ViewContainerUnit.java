/*
 * Base class for a view unit, typed by the models it is bound with, updated with and emits. It
 * holds the current model, the root view, a Handler and a property that holds the listener for the
 * unit's events. Subclasses supply the layout id and the bind and update logic.
 */
package com.dordatix.libraries.module_install.v2.views;

import android.os.Handler;
import android.view.View;

import com.dordatix.generic.NAProperty;
import com.dordatix.libraries.module_install.v2.interfaces.ContainerCommunicationListener;

public abstract class ViewContainerUnit
        <  InUnitModel extends UnitModelBase   // needed to set model
        ,
           UpdateUnitModel extends UnitModelBase   // needed to receive update of model
        ,
           OutUnitModel    extends UnitModelBase
        >
{
    // public decl
    public View    view; // master view

    // protected decl
    protected    InUnitModel                          model   ;    // model
    public   final NAProperty<ContainerCommunicationListener> communicationListener = new NAProperty<>();

    /**
     * Not assigned in this class. ViewContainerToolbarUnit posts delayed work on it, so it must be
     * set before that code runs.
     */
    public Handler handler;

    // public api

    public final void setModel( InUnitModel model ) {
        // Only stores the model and does not call bind.
        this.model = model;
    }

    public final InUnitModel getModel() {
        return this.model;
    }

    public final void notifyListener( UnitModelBase unitModel ) {
        // A listener must already be set on communicationListener. The unit passes itself so the
        // receiver can tell which unit raised the event.
        communicationListener.getValue().onUnitEvent( this, unitModel );
    }

    public abstract int getLayoutId();

    public abstract void bind(InUnitModel unitModel);

    public abstract void update(UpdateUnitModel message);

}
