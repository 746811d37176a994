package com.dordatix.utils.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Type id of a registered subtype (value, a or name, the first non-empty one). */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface MapperTypeName {
    String value() default "";

    String a() default "";

    String name() default "";
}
