/*
 * Empty abstract class with no members or bindings.
 */
package com.dordatix.base.kit.webview;

public abstract class WebviewActivityModule {
}
