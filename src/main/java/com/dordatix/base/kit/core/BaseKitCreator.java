/*
 * Base for building a kit's data T from BaseData and already-built extension data. The final
 * create overload wraps the class-keyed extension map in ExtensionsData, whose typed get throws
 * IllegalStateException for an extension that is absent. hasModule lets subclasses test a home for
 * module types.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.ExtensionData;
import com.dordatix.base.model.KitData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.google.common.collect.ImmutableList;

import java.util.Map;

public abstract class BaseKitCreator<T extends KitData> {
    private Class<? extends Kit> kitClass;

    public BaseKitCreator(Class<? extends Kit> kitClass) {
        this.kitClass = kitClass;
    }

    public abstract T create(
            BaseData baseData, ExtensionsData extensionsData, FormattedErrorManager errorManager);

    /**
     * Final so subclasses always go through the ExtensionsData wrapper and its missing-extension
     * check.
     */
    public final T create(BaseData baseData,
                    Map<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData,
                    FormattedErrorManager errorManager) {
        return create(baseData, new ExtensionsData(extensionsData), errorManager);
    }

    /**
     * Returns true on the first module whose type equals any of the given types. For example,
     * modules of types A and B checked against (C, B) stop at the second module with true. An
     * empty varargs array or an empty list gives false.
     */
    public boolean hasModule(Home home, ModuleType... moduleTypes) {
        ImmutableList<Module> moduleList = home.moduleList();
        // A home without a module list is treated as having no modules instead of failing.
        if (moduleList == null) {
            return false;
        }

        for (Module module : moduleList) {
            for (ModuleType moduleType : moduleTypes) {
                // Uses reference equality, which matches enum constants exactly.
                if (module.type() == moduleType) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final class ExtensionsData {
        private final Map<Class<? extends ExtensionData>, ? extends ExtensionData> extensions;

        ExtensionsData(Map<Class<? extends ExtensionData>, ? extends ExtensionData> extensions) {
            this.extensions = extensions;
        }

        /**
         * A null entry, whether missing or stored as null, raises IllegalStateException; otherwise
         * it is cast unchecked to the requested class.
         */
        public final <T extends ExtensionData> T get(Class<T> extensionClass) {
            ExtensionData data = extensions.get(extensionClass);
            if (data == null) {
                throw new IllegalStateException(
                        "Kit creator requesting an extension which wasn't created.");
            }
            return (T) data;
        }
    }
}
