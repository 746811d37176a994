/*
 * Base layout that injects itself on construction through Hilt's view component manager, which
 * generatedComponent creates lazily and caches.
 */
package app.kit.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.codescanner.api.CodeScanner;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CodeScannerLayout extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentHolder;
    public boolean injected;

    public CodeScannerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs in the base constructor, so the instance must be a CodeScanner or the cast throws;
        // the flag stops a second injection.
        if (!this.injected) {
            this.injected = true;
            ((CodeScannerComponent) generatedComponent()).inject((CodeScanner) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use; the false flag asks for a component without fragment bindings.
        if (this.componentHolder == null) {
            this.componentHolder = new ViewComponentManager(this, false);
        }
        return this.componentHolder.generatedComponent();
    }
}
