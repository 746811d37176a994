/*
 * Callback that ISwitch runs when no case listener handled its value.
 */
package com.dordatix.legacy.base.tools.syntax.iswitch;

public interface DefaultListener {

    void Default();
}
