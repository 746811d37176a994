/*
 * Base for building the app-level data T from all kit data. Callers pass a class-keyed map; the
 * final overload wraps it in KitsData, whose typed get throws if a requested kit was never
 * created.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.model.AppData;
import com.dordatix.base.model.KitData;

import java.util.Map;

public abstract class BaseAppCreator<T extends AppData> {
    public abstract T create(KitsData kitsData);

    /**
     * Final so every subclass receives the map through KitsData and its missing-kit check.
     */
    public final T create(Map<Class<? extends KitData>, ? extends KitData> kitsData) {
        return create(new KitsData(kitsData));
    }

    public static final class KitsData {
        private final Map<Class<? extends KitData>, ? extends KitData> kits;

        KitsData(Map<Class<? extends KitData>, ? extends KitData> kits) {
            this.kits = kits;
        }

        /**
         * The cast relies on each map entry being stored under its own class. A null entry raises
         * IllegalStateException rather than returning null.
         */
        public final <T extends KitData> T get(Class<T> kitClass) {
            KitData data = kits.get(kitClass);
            if (data == null) {
                throw new IllegalStateException("App creator requesting a kit which wasn't created.");
            }
            return (T) data;
        }
    }
}
