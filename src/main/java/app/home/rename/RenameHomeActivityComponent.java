/*
 * Declares the injection entry point that gives a RenameHomeActivity its dependencies.
 */
package app.home.rename;

import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity;

public interface RenameHomeActivityComponent {

    void injectRenameHomeActivity(RenameHomeActivity activity);
}
