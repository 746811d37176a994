package beans;

import java.lang.reflect.Method;

/**
 * One property of a bean class as app.compose.runtime.BeanUtils.collectProperties finds it: its
 * name (the accessor name without get/set, decapitalized), its one-argument setter (null when only
 * a getter exists) and its type (the setter's parameter type, else the getter's return type).
 */
public final class BeanProperty {
    public String name;
    public Method setter;
    public Class<?> type;
}
