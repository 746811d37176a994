/*
 * Abstract ActivationStep typed on Object that adds only one static NamedKey constant,
 * ERROR_DISPLAY_TAG, built from a fixed string and shared by every user of it.
 */
package app.errors;

import app.store.NamedKey;

import activation.ActivationStep;

import kotlin.jvm.JvmField;

public abstract class ErrorDisplayBase extends ActivationStep<Object> {
    @JvmField
    public static final NamedKey ERROR_DISPLAY_TAG = new NamedKey<>("Obveza_ErrorDisplay");
}
