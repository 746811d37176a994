/*
 * AppHook with an empty body, so it keeps AppHook's default behaviour throughout.
 */
package app.di2;

import app.hooks.AppHook;

public final class EmptyAppHook implements AppHook {}
