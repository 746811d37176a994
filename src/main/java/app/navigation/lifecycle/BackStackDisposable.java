/*
 * On dispose, removes one entry first from the view model's sink and then from the registry.
 */
package app.navigation.lifecycle;

import navigator.SelectedChannelsSink;

import androidx.navigation.d_2;

import app.compose.runtime.Disposable;

import app.state.EntryRegistry;

public final class BackStackDisposable implements Disposable {
    public final NavViewModel          viewModel;
    public final d_2                   entry;
    public final EntryRegistry         registry;

    /**
     * Arguments come in the order registry, entry, view model, which differs from the field order.
     */
    public BackStackDisposable(
            EntryRegistry registry, d_2 entry, NavViewModel viewModel) {
        this.viewModel = viewModel;
        this.entry     = entry;
        this.registry  = registry;
    }

    @Override
    public final void dispose() {
        final SelectedChannelsSink sink = this.viewModel.getSink();
        final d_2                  e    = this.entry;
        sink.remove(e);
        this.registry.remove(e);
    }
}
