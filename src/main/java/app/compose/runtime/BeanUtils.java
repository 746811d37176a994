/*
 * Offers reflection helpers that turn a class's public get/set methods into property descriptors
 * keyed by a decapitalized name. collectProperties feeds each method name through decapitalize and
 * merges getters and setters into one entry per property.
 */
package app.compose.runtime;

import beans.BeanProperty;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public final class BeanUtils {
    /**
     * Lowercases only the first character, with Locale.US so the result does not depend on the
     * device locale; null and empty strings come back unchanged, so "Name" becomes "name" and
     * "URL" becomes "uRL".
     */
    public static String decapitalize(String string) {
        String string2 = string;
        if (string2 == null || string2.length() == 0) {
            return string2;
        }
        String decapitalized = string.substring(0, 1).toLowerCase(Locale.US);
        if (string.length() > 1) {
            return new StringBuilder(decapitalized).append(string.substring(1)).toString();
        }
        return decapitalized;
    }

    /**
     * Returns one BeanProperty per name in HashMap order, which is unspecified; the setter method
     * and the type are recorded, and the getter method itself is not stored.
     */
    public static BeanProperty[] collectProperties(Class<?> beanClass) {
        Class returnType;
        boolean isGetter;
        boolean isSetter;
        HashMap<String, BeanProperty> properties = new HashMap<>();
        // getMethods returns public methods only, inherited ones included, so getClass from Object
        // yields a property named "class".
        Method[] methods = beanClass.getMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            // The length check excludes a method named just "get" or "set", which would leave an
            // empty property name.
            if (!methodName.startsWith("get") || methodName.length() <= 3) {
                isGetter = false;
            } else {
                isGetter = true;
            }
            if (!methodName.startsWith("set") || methodName.length() <= 3) {
                isSetter = false;
            } else {
                isSetter = true;
            }
            if (isGetter || isSetter) {
                String propName = decapitalize(methodName.substring(3));
                // The entry is created before the parameter checks, so a set method with the wrong
                // arity still leaves a property with no setter and possibly no type.
                BeanProperty prop = properties.get(propName);
                if (prop == null) {
                    prop = new BeanProperty();
                    prop.name = propName;
                    properties.put(propName, prop);
                }
                Class<?>[] paramTypes = method.getParameterTypes();
                if (isSetter) {
                    // Only a setter with exactly one parameter counts; its parameter type becomes
                    // the property type and replaces any type a getter set earlier.
                    if (paramTypes.length != 1) {
                        continue;
                    }
                    prop.setter = method;
                    returnType = paramTypes[0];
                } else {
                    // a getter only sets the type when no setter has set it yet
                    if (!isGetter || paramTypes.length != 0 || prop.type != null) {
                        continue;
                    }
                    returnType = method.getReturnType();
                }
                // Reached only by a one-argument setter or by a zero-argument getter whose
                // property has no type yet.
                prop.type = returnType;
            }
        }
        return properties.values().toArray(new BeanProperty[0]);
    }
}
