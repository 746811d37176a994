/*
 * Checks ImageSharer's save-and-share steps. saveBitmap writes the bitmap to the app's cache and
 * returns a Uri under the FileProvider authority, or null when writing fails. createShareIntent
 * builds an ACTION_SEND intent with PNG type, the Uri as the stream and the link as text.
 * buildWeatherUrl builds the link's query from the map in order and percent-encodes its values.
 * The first test decodes the saved file to confirm the bitmap's size.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The dashboard snapshot is saved in the app's cache, handed out through the manifest's
 * FileProvider, and shared with the station's weather map link, as DashboardPresenter.shareBitmap does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ImageSharerTest {

    @Test
    public void sharesTheSnapshotThroughTheFileProviderWithTheStationLink() {
        Context context = RuntimeEnvironment.getApplication();
        ImageSharer sharer = new ImageSharer(context);
        // Width 4 and height 3 are different, so the check after decoding proves the dimensions
        // are not swapped.
        Bitmap snapshot = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        snapshot.eraseColor(Color.BLUE);

        Uri uri = sharer.saveBitmap(snapshot);
        assertNotNull(uri);
        assertEquals("com.dordatix.dordatix.fileprovider", uri.getAuthority());

        // LinkedHashMap keeps insertion order, and the expected query follows it: stationid, type,
        // zoom.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("stationid", "70:ee:50:00:00:01");
        params.put("type", "temp");
        params.put("zoom", "13");
        Intent share = sharer.createShareIntent(uri, ImageSharer.buildWeatherUrl(params));

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Each colon in the station id is encoded as %3A.
        assertEquals("https://weathermap.example/?stationid=70%3Aee%3A50%3A00%3A00%3A01&type=temp&zoom=13",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The provider's "cache" path names the app's cache folder.
        Bitmap shared = BitmapFactory.decodeFile(new File(context.getCacheDir(), uri.getPath().substring("/cache/".length())).getPath());
        // The Uri path is "/cache/<name>"; removing the prefix gives the file's name inside
        // getCacheDir(), and 4×3 confirms it holds the snapshot.
        assertEquals(4, shared.getWidth());
        assertEquals(3, shared.getHeight());
    }

    @Test
    public void aSnapshotThatCannotBeWrittenGivesNoUri() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap recycled = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A recycled bitmap cannot be written, and saveBitmap answers null instead of letting the
        // failure escape.
        recycled.recycle();

        assertTrue(new ImageSharer(context).saveBitmap(recycled) == null);
    }
}
