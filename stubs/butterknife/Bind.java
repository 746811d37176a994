/*
 * Stand-in for ButterKnife 7's @Bind (com.jakewharton:butterknife:7.x). The served ButterKnife 10
 * has @BindView instead; the code's 7.x classes still carry @Bind beside their generated
 * $$ViewBinder classes, which do the binding.
 */
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/** Binds a field to the view (or views) with the given id(s). */
@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    int[] value();
}
