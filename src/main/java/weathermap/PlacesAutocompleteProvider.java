package weathermap;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * The source of place predictions that the weather map's search adapter filters with
 * (WeathermapPlacesProvider asks the screen's listener). Null means no answer.
 */
public interface PlacesAutocompleteProvider {
    List<AutocompletePrediction> autocomplete(String filter);
}
