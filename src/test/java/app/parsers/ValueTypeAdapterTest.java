package app.parsers;

import static org.junit.Assert.assertEquals;

import app.sync.GroupId;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.junit.Test;

/**
 * A group id read by ValueTypeAdapter keeps the form it came in: a JSON number gives a numeric
 * GroupId, a JSON string a string one.
 */
public class ValueTypeAdapterTest {

    @Test
    public void aNumberAndAStringKeepTheirForm() throws Exception {
        JsonReader reader = new JsonReader(new StringReader("[5,\"7\"]"));
        reader.beginArray();
        ValueTypeAdapter adapter = new ValueTypeAdapter();

        assertEquals(new GroupId(5), adapter.parse(reader));
        assertEquals(new GroupId("7"), adapter.parse(reader));
    }
}
