/*
 * Appends a short identity label for a lifecycle owner to a caller-supplied StringBuilder. The
 * label is the class name, a '{' and the hex identity hash.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.markers.TypeMarker;

public final class LifecycleOwnerDescriber implements TypeMarker {
    public static void appendOwnerDescription(StringBuilder stringBuilder, LifecycleOwner owner) {
        // A null owner writes the literal text null and nothing else.
        if (owner == null) {
            stringBuilder.append("null");
        } else {
            String simpleName = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. For those the text after the last dot
            // of the full name is used, so a.b.Foo$1 becomes Foo$1.
            if (simpleName.length() <= 0) {
                String className = owner.getClass().getName();
                int lastDot = className.lastIndexOf('.');
                // A lastDot of 0 or -1 keeps the whole name, which avoids an empty or leading-dot
                // result.
                simpleName = lastDot > 0 ? className.substring(lastDot + 1) : className;
            }
            // identityHashCode ignores any overridden hashCode, so two equal owners still get
            // distinct labels.
            stringBuilder.append(simpleName).append('{')
                    .append(Integer.toHexString(System.identityHashCode(owner)));
        }
    }
}
