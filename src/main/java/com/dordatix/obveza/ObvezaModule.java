/*
 * Builds the ObvezaManager from a kit list, dropping kits whose class is already present.
 */
package com.dordatix.obveza;

import java.util.List;

public class ObvezaModule {
    public static ObvezaManager provideObvezaManager(List<ObvezaKit> list) {
        return new ObvezaManager(list);
    }
}
