package com.dordatix.utils.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON name (and optional position) of a property: on a getter, a builder method, a field or a
 * creator parameter. The name is given by value, a or name (the first non-empty one); an empty
 * name keeps the Java name. The position is given by index or c.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface MapperProperty {
    String value() default "";

    String a() default "";

    String name() default "";

    int index() default -1;

    int c() default -1;
}
