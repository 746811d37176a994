/*
 * Feeds place suggestions from the Google Places SDK into an Android list adapter for an
 * autocomplete text field. When the widget filters, performFiltering hands the typed text to
 * fetchPredictions, which blocks on a findAutocompletePredictions task and returns its predictions
 * or null. publishResults then stores that list in predictions, which getCount, getItem and
 * getView read. Queries reuse one session token until dirty is set, after which the next query
 * starts with a fresh token.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.dordatix.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable {

    /**
     * Passed to getPrimaryText and getSecondaryText so the parts of each line that match the query
     * are shown in bold.
     */
    private static final CharacterStyle LINE_STYLE = new StyleSpan(Typeface.BOLD);
    /**
     * Replaced as a whole by publishResults; it is null before the first result, which getCount
     * treats as zero rows.
     */
    private List<AutocompletePrediction> predictions;
    private PlacesClient placesClient;
    private AutocompleteSessionToken sessionToken;
    // When set, a new session token is created before the next query
    public boolean dirty;

    public PlaceAutocompleteAdapter(Context context, PlacesClient placesClient, AutocompleteSessionToken token) {
        // Uses the built-in two-line row layout; rows come from predictions through the overridden
        // getCount and getItem, not from ArrayAdapter's own item list.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.placesClient = placesClient;
        sessionToken = token;
        dirty = false;
    }

    @Override
    public int getCount() {
        return predictions == null ? 0 : predictions.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrediction(position);
    }

    public final AutocompletePrediction getPrediction(int position) {
        return predictions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and sets text1 from the item's toString; both
        // lines are then overwritten with styled text.
        final View v = super.getView(position, convertView, parent);
        final AutocompletePrediction prediction = getPrediction(position);
        final TextView text1 = (TextView)v.findViewById(android.R.id.text1 );
        final TextView text2 = (TextView)v.findViewById(android.R.id.text2 );
        text1.setText(prediction.getPrimaryText(LINE_STYLE));
        text2.setText(prediction.getSecondaryText(LINE_STYLE));
        return v;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    List<AutocompletePrediction> fetched = fetchPredictions(constraint.toString());
                    if (fetched != null) {
                        filterResults.values = fetched;
                        filterResults.count = fetched.size();
                    }
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A failed fetch still arrives with non-null results whose values is null, so
                // predictions becomes null and getCount returns 0; a null constraint keeps the
                // previous list.
                if (constraint != null && results != null) {
                    predictions = (List<AutocompletePrediction>) results.values;
                }
                // Example: three predictions give count 3 and a data-changed notice; zero rows
                // invalidate the list instead.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object obj) {
                // This is the text put into the field when a row is picked; getFullText(null)
                // returns it without bold styling.
                if(obj instanceof AutocompletePrediction){
                    return ((AutocompletePrediction)obj).getFullText(null);
                }
                return super.convertResultToString(obj);
            }
        };
    }

    private List<AutocompletePrediction> fetchPredictions(final String query) {
        // The flag is cleared as the new token is made, so only the first query after dirty is set
        // starts a new session.
        if (dirty) {
            dirty = false;
            this.sessionToken = AutocompleteSessionToken.newInstance();
        }
        final FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build();
        Task<FindAutocompletePredictionsResponse> findTask = placesClient.findAutocompletePredictions(request);
        try {
            // Waits up to 60 seconds; a timeout, an interruption or a task failure is logged and
            // turns into a null result, which the filter reports as no rows.
            Tasks.await(findTask, 60, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return null;
        }
        try {
            // getResult rethrows a task failure as RuntimeExecutionException, which is handled the
            // same way as the wait errors.
            FindAutocompletePredictionsResponse r = findTask.getResult();
            return r.getAutocompletePredictions();
        } catch (RuntimeExecutionException e) {
            Logger.error(e.getMessage());
            return null;
        }
    }
}
