/*
 * Contract for block screens; each only reports whether it is active.
 */
package com.dordatix.installer.base.ui;

public interface BlockView {

    boolean isActive();

}
