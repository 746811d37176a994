/*
 * Reads and writes a GroupId that may appear in JSON as a string or as a number. parse peeks at
 * the next token: a string or an int becomes a GroupId, a JSON null is consumed and gives null,
 * and any other token is skipped and gives null. serialize writes the numeric id when
 * getFromNumber() is true and the string id otherwise.
 */
package app.parsers;

import app.json.TypeAdapter;
import app.sync.GroupId;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class ValueTypeAdapter implements TypeAdapter {
    @Override
    public final Class<GroupId> getReturnType() {
        return GroupId.class;
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek().ordinal()) {
            case 5:
                return new GroupId(jsonReader.nextString());
            case 6:
                // Gson's nextInt throws NumberFormatException when the number is fractional or
                // outside int range, for example 1.5.
                return new GroupId(jsonReader.nextInt());
            case 8:
                jsonReader.nextNull();
                return null;
            default:
                // Skipping consumes the whole value, so an unexpected object or array still leaves
                // the reader after it.
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public final JsonWriter serialize(Object obj, JsonWriter jsonWriter) throws IOException {
        GroupId groupId = (GroupId) obj;
        if (groupId.getFromNumber()) {
            return jsonWriter.value(groupId.getNumericId());
        }
        return jsonWriter.value(groupId.getGroupId());
    }
}
