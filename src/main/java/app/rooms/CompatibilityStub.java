/*
 * Adds nothing to CompatibilityBase; it only gives that base a concrete, final type.
 */
package app.rooms;

import app.compat.CompatibilityBase;

public final class CompatibilityStub extends CompatibilityBase {
}
