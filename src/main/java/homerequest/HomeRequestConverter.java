package homerequest;

import app.json.TypeAdapter;
import com.google.common.collect.ImmutableList;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Writes the "home" parameter of a home measure request (MeasuresRequester):
 * {"id", "modules": [{"id", "bridge", "type"}], "rooms": [{"id", "bridge", "type"}]}. A null
 * bridge or list is left out. Requests are only sent, so parse reads nothing back.
 */
public final class HomeRequestConverter implements TypeAdapter<HomeRequest2> {

    @Override
    public Class<HomeRequest2> getReturnType() {
        return HomeRequest2.class;
    }

    @Override
    public HomeRequest2 parse(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }

    @Override
    public JsonWriter serialize(HomeRequest2 request, JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("id").value(request.id());
        writeParts("modules", request.modules(), writer);
        writeParts("rooms", request.rooms(), writer);
        return writer.endObject();
    }

    private static void writeParts(String name, List<? extends HomeRequest2.Label> parts, JsonWriter writer) throws IOException {
        if (parts == null) {
            return;
        }
        writer.name(name).beginArray();
        for (HomeRequest2.Label part : parts) {
            writer.beginObject();
            writer.name("id").value(part.id());
            if (part.bridgeId() != null) {
                writer.name("bridge").value(part.bridgeId());
            }
            writer.name("type").value(part.types());
            writer.endObject();
        }
        writer.endArray();
    }
}
