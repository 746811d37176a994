/*
 * Empty serializable payload; the handler only checks that one is present in the bundle.
 */
package notification;

import java.io.Serializable;

public final class VisualDisplayData implements Serializable {}
