/*
 * A component must provide three typed parts and a BaseComponent, which ComponentMgrGeneric reads.
 */
package com.dordatix.base.application;

import com.dordatix.legacy.base.application.BaseComponent;

public interface NAComponentGeneric<A, B, C> {
    A firstPart();

    B secondPart();

    C thirdPart();

    BaseComponent baseComponent();
}
