package com.dordatix.base.tools.syntax.iswitch;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One case of an ISwitch: onCase runs when the switched value is an instance of type, the class
 * a subclass gives as its type argument (new CaseListener<Foo>() { ... } matches Foo); a subclass
 * that gives none matches any value.
 */
public abstract class CaseListener<T> {
    public final Class<?> type;

    protected CaseListener() {
        Class<?> matched = Object.class;
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                matched = (Class<?>) argument;
            } else if (argument instanceof ParameterizedType) {
                matched = (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        this.type = matched;
    }

    public abstract void onCase(T value);
}
