/*
 * Type-based switch: cases are added in order with addCase, then dispatch runs the first case
 * whose type accepts the held value, or else the default listener.
 */
package com.dordatix.base.tools.syntax.iswitch;

import java.util.Iterator;
import java.util.LinkedList;

public class ISwitch {
    private LinkedList<CaseListener<?>> listeners;
    public DefaultListener defaultListener;
    private Object value;

    public ISwitch(Object object) {
        listeners = new LinkedList<>();
        value = object;
    }

    public final void dispatch() {
        boolean found = false;
        Iterator iterator = listeners.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            CaseListener caseListener = (CaseListener) iterator.next();
            try {
                // A null value matches no case, so it goes to the default listener if one is set.
                // A case whose onCase throws is skipped, and the next case is tried.
                if (value != null && caseListener.type.isInstance(value)) {
                    caseListener.onCase(value);
                    found = true;
                    break;
                }
            } catch (Exception e) {
                continue;
            }
        } while (true);

        // The default also runs when every matching case threw, because found is set only after
        // onCase returns normally.
        if (!found && defaultListener != null) {
            defaultListener.onDefault();
        }
    }

    public final ISwitch addCase(CaseListener<?> caseListener) {
        listeners.add(caseListener);
        return this;
    }
}
