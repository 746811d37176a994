/*
 * Adapts WeathermapView to PlacesAutocompleteProvider by forwarding each autocomplete filter to
 * searchPlaces on the view's current listener.
 */
package com.dordatix.dordatix.weathermap;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import weathermap.PlacesAutocompleteProvider;

import java.util.List;

public final class WeathermapPlacesProvider implements PlacesAutocompleteProvider {

    public final WeathermapView view;

    public WeathermapPlacesProvider(final WeathermapView view) {
        this.view = view;
    }

    @Override
    public List<AutocompletePrediction> autocomplete(final String filter) {
        final WeathermapView.WeathermapListener listener = view.getListener();
        // Returns null rather than an empty list when the view has no listener, so callers must
        // handle null.
        return listener != null ? listener.searchPlaces(filter) : null;
    }
}
