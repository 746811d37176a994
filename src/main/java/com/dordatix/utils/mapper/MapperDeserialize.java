package com.dordatix.utils.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Builder class the mapper fills to create instances of the annotated type (given by d or
 * builder); its setters carry the property names and build() returns the instance.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface MapperDeserialize {
    Class<?> d() default Void.class;

    Class<?> builder() default Void.class;

    /** A JsonDeserializer that reads the annotated type as a whole. */
    Class<?> a() default Void.class;
}
