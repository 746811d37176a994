/*
 * Callback ISwitch runs when dispatch finds no case that handled its value.
 */
package com.dordatix.base.tools.syntax.iswitch;

public interface DefaultListener {
    void onDefault();
}
