package app.parsers;

import app.json.JsonAdapterBase;
import app.sync.GroupId;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads "group_id", which the API sends as a number or as a string, into a GroupId; it is written
 * back in the form it came in.
 */
public final class GroupIdMapper extends JsonAdapterBase<GroupId> {

    @Override
    public final Class<GroupId> getReturnType() {
        return GroupId.class;
    }

    @Override
    public final GroupId parse(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (token == JsonToken.NUMBER) {
            return new GroupId(jsonReader.nextInt());
        }
        if (token == JsonToken.STRING) {
            return new GroupId(jsonReader.nextString());
        }
        // null or any other kind of value: no group
        jsonReader.skipValue();
        return null;
    }

    @Override
    public final JsonWriter serialize(GroupId groupId, JsonWriter jsonWriter) throws IOException {
        if (groupId.getFromNumber() && groupId.getNumericId() != null) {
            jsonWriter.value(groupId.getNumericId().intValue());
        } else {
            jsonWriter.value(groupId.getGroupId());
        }
        return jsonWriter;
    }
}
