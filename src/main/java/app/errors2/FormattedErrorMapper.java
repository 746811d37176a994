/*
 * Returns the given formatted-error builder unchanged, adding nothing to it.
 */
package app.errors2;

import com.dordatix.base.model.error.FormattedError;

public class FormattedErrorMapper {
    public FormattedError.Builder passThrough(FormattedError.Builder builder) {
        return builder;
    }
}
