/*
 * A named BlockParameter whose shouldClone answer is set by the constructor chosen: the name-only
 * form gives true, and the form with a byte gives false.
 */
package com.dordatix.installer.base;

import com.dordatix.workflow.parameters.BlockParameter;

public class InstallParameter<T> implements BlockParameter <T> {
	private final String name;
	/**
	 * This value is what shouldClone returns.
	 */
	private boolean required = true;

	public InstallParameter(String name) {
	    this.name  = name;
	}

	// the byte argument only selects this overload
	public InstallParameter(String name, byte marker) {
		this.name  = name;
		this.required = false;
	}

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean shouldClone() {
        return required;
    }
}
