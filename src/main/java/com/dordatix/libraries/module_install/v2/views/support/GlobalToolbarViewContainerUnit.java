/*
 * Adds a GlobalToolbar to the view unit. The toolbar forwards back, help, close, title, reset and
 * right-button actions to an InstallGlobalToolbarListener. Each forwarding method checks the
 * listener first, so a toolbar built with null ignores every call.
 */
package com.dordatix.libraries.module_install.v2.views.support;

import com.dordatix.libraries.module_install.v2.interfaces.InstallGlobalToolbarListener;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;

public abstract class GlobalToolbarViewContainerUnit
        <  InUnitModel      extends UnitModelBase
        ,  UpdateUnitModel  extends UnitModelBase
        ,  OutUnitModel     extends UnitModelBase
        >
                extends ViewContainerUnit<InUnitModel, UpdateUnitModel, OutUnitModel>
{


    /**
     * Not created in this class; assign it before calling its methods.
     */
    public GlobalToolbar toolbar;

    public static class GlobalToolbar {

        InstallGlobalToolbarListener listener;

        public GlobalToolbar(InstallGlobalToolbarListener listener) {
            // A null argument leaves the field null, which turns every method below into a no-op.
            if ( listener != null)
                this.listener = listener;
        }

        public final void triggerBack() {
            if( this.listener != null )
                listener.onBack();
        }

        public final void triggerHelp() {
            if( this.listener != null )
                listener.onHelp();
        }

        public final void setTitle( CharSequence title ) {
            if( this.listener != null )
                listener.setTitle(title);
        }

        public final void triggerClose() {
            if( this.listener != null )
                listener.onClose();
        }

        public final void reset() {
            if( this.listener != null )
                listener.resetToolbar();
        }

        public final void hideLeftButton() {
            if( this.listener != null )
                listener.hideLeftButton();
        }

        public final void showRightButton() {
            if( this.listener != null )
                listener.showRightButton();
        }

        /**
         * The text is passed on unchanged, including null.
         */
        public final void setRightButtonText( String text ) {
            if( this.listener != null )
                listener.setRightButtonText(text);
        }

    }

}
