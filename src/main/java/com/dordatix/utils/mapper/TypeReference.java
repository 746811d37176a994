/*
 * Captures the type argument of an anonymous subclass when it is built, so a generic type survives
 * erasure; JacksonMapper turns getType() into a Jackson type.
 */
package com.dordatix.utils.mapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a full generic type for the mapper: {@code new TypeReference<GenericResponse<Foo>>() {}}.
 */
public abstract class TypeReference<T> implements Comparable<TypeReference<T>> {
    protected final Type type;

    protected TypeReference() {
        Type superClass = getClass().getGenericSuperclass();
        // A raw subclass has a plain Class as its generic superclass, so it has no argument to
        // read.
        if (superClass instanceof Class<?>) {
            throw new IllegalArgumentException("TypeReference constructed without actual type information");
        }
        this.type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }

    @Override
    public int compareTo(TypeReference<T> o) {
        return 0;
    }
}
