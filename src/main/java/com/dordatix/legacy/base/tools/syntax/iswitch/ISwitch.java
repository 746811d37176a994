/*
 * Dispatches a value to the first registered case listener whose type accepts it, and falls back
 * to the default listener otherwise.
 */
package com.dordatix.legacy.base.tools.syntax.iswitch;

import java.util.LinkedList;

public class ISwitch {

    private Object value = null;
    private LinkedList<CaseListener<?>> caseListeners = new LinkedList<>();
    private DefaultListener defaultListener;

    public ISwitch(final Object value) {
        this.value = value;
    }

    public void build() {
        boolean one = false;

        // Cases are tried in insertion order, and a null value matches none of them. If a case
        // throws, the exception is swallowed and the next case is tried, so a match that throws
        // can still end in the default.
        for (CaseListener listener : caseListeners) {
            try {
                if (value != null && listener.getType().isInstance(value)) {
                    listener.Case(value);
                    one = true;
                    break;
                }
            } catch (Exception exception) {
                //ignored
            }
        }
        if (!one && defaultListener != null) {
            defaultListener.Default();
        }
    }

    public ISwitch addCase(CaseListener<?> v) {
        caseListeners.add(v);
        return this;
    }

    public ISwitch addDefault(DefaultListener v) {
        defaultListener = v;
        return this;
    }
}
