package com.dordatix.utils.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** JSON shape of a type or property (shape or b): ARRAY writes the properties as an array. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface MapperFormat {

    enum Shape {
        ANY,
        ARRAY,
        OBJECT,
        STRING,
        NUMBER
    }

    Shape shape() default Shape.ANY;

    Shape b() default Shape.ANY;
}
