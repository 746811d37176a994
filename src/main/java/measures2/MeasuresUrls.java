/*
 * Builds measures API endpoint URLs from one base URL. Each getter appends the segment api and
 * then an endpoint name to a builder made from the parsed base.
 */
package measures2;

import android.net.Uri;

import com.dordatix.measures.MeasuresUrlBuilder;

public final class MeasuresUrls implements MeasuresUrlBuilder {

    public MeasuresUrls(String baseUrl) {
        // Parsed once. Each getter uses buildUpon, which leaves this immutable Uri unchanged, so
        // the getters can be called any number of times.
        baseUri = Uri.parse(baseUrl);
    }

    @Override
    public String getMeasuresUrl() {
        // Segments are added after any path the base URL already has.
        return baseUri.buildUpon().appendPath("api").appendPath("getmeasure").build().toString();
    }

    @Override
    public String getAppliancesMeasuresUrl() {
        return baseUri.buildUpon().appendPath("api").appendPath("getappliancemeasure").build().toString();
    }

    @Override
    public String getHomeMeasureUrl() {
        return baseUri.buildUpon().appendPath("api").appendPath("gethomemeasure").build().toString();
    }

    @Override
    public String getRoomMeasureUrl() {
        return baseUri.buildUpon().appendPath("api").appendPath("getroommeasure").build().toString();
    }

    public final Uri baseUri;

}
