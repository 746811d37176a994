/*
 * Base for a factory that builds a product value T from one Module.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.model.module.Module;

public abstract class BaseProductCreator<T> {
    public abstract T create(Module module);
}
