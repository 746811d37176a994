/*
 * Holds one component of type Z behind a holder whose init() calls createComponent(), and exposes
 * that component's three parts and its BaseComponent. The three part singletons and
 * baseComponent() all reach the component through component(), so they draw from the same holder
 * rather than creating components of their own.
 */
package com.dordatix.base.application;

import com.dordatix.utils.tools.NASingleton;
import com.dordatix.legacy.base.application.BaseComponent;

public abstract class ComponentMgrGeneric<Z extends NAComponentGeneric<A, B, C>, A, B, C> {

    private final NASingleton<Z> componentHolder = new NASingleton<Z>() {
        @Override
        protected final Z init() {
            return createComponent();
        }
    };
    public final NASingleton<A> firstSingleton = new NASingleton<A>() {
        @Override
        protected final A init() {
            return component().firstPart();
        }
    };
    public final NASingleton<B> secondSingleton = new NASingleton<B>() {
        @Override
        protected final B init() {
            return component().secondPart();
        }
    };
    public final NASingleton<C> thirdSingleton = new NASingleton<C>() {
        @Override
        protected final C init() {
            return component().thirdPart();
        }
    };

    public final BaseComponent baseComponent() {
        return component().baseComponent();
    }

    /**
     * Called from componentHolder's init(), not directly by the other accessors.
     */
    public abstract Z createComponent();

    /**
     * Reads through componentHolder.get(), which is where createComponent() is wired in;
     * subclasses supply the component but should not call createComponent() themselves.
     */
    public final Z component() {
        return componentHolder.get();
    }
}
