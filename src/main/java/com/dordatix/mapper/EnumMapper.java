/*
 * Maps a JSON scalar to one of a fixed array of EnumValue constants by comparing the parsed raw
 * value with each constant's value(), falling back to a default constant, and writes a constant
 * back as its raw value. The class of the default constant's raw value, fixed at construction,
 * decides whether a JSON number is read as Integer, Long or Double; strings are always read as
 * String.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

import java.io.IOException;

/**
 * {@link EnumValue} mapper.
 *
 * @param <V> The {@code V} template parameter lets us define the raw type or our enum values.
 */
public class EnumMapper<V,T extends EnumValue<V>> extends ValueMapper {

    private final T[] values;
    private final T defaultValue;
    private final Class valueType;

    /**
     * defaultValue and its value() must be non-null, or construction throws NullPointerException.
     */
    public EnumMapper(T[] values, T defaultValue) {
        this.values = values;
        this.defaultValue = defaultValue;
        this.valueType = this.defaultValue.value().getClass();
    }

    private T readEnum(JsonReader reader) throws IOException {

        Object value = null;
        JsonToken next = reader.peek();
        switch (next) {
            case NULL:
                reader.nextNull();
               // JSON null maps to the default constant, so parse never returns null.
               return defaultValue;
            case STRING:
                value = reader.nextString();
                break;
            case NUMBER:
                try {
                    if(valueType.equals(Integer.class)){
                        value = reader.nextInt();
                    } else if(valueType.equals(Long.class)){
                        value = reader.nextLong();
                    } else if(valueType.equals(Double.class)){
                        value = reader.nextDouble();
                    } else {
                        // For any other raw class the number is skipped, value stays null and the
                        // default is returned.
                        reader.skipValue();
                    }
                } catch (NumberFormatException e) {
                    // Raised when the number does not fit the raw type, e.g. 1.5 for Integer; the
                    // pending value is skipped and the default returned.
                    Logger.reporter.report(e);
                    reader.skipValue();
                    return defaultValue;
                }
                break;
            default:
                // Objects, arrays and booleans are skipped and fall through to the default.
                Logger.log("Expected a value but was %s.", next.name());
                reader.skipValue();

        }

        if(value != null) {
            //loop on enum values
            for (EnumValue<V> enumValue : this.values) {
                // Comparison uses equals, so types must match: a JSON string "3" never matches a
                // constant whose value is Integer 3.
                if (enumValue.value().equals(value)) {
                    return (T) enumValue;
                }
            }
        }

        return this.defaultValue;
    }

    @Override
    public Class getReturnType() {
        return defaultValue.getClass();
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return readEnum(reader);
    }


    @Override
    public JsonWriter  serialize(Object object, JsonWriter writer) throws IOException {
        // Raw values of any type other than the four below write nothing.
        Object objectValue =((EnumValue) object).value();

        if(objectValue instanceof Integer){
            writer.value(((Integer)objectValue).intValue());
        } else if(objectValue instanceof String){
            writer.value((String)objectValue);
        } else if(objectValue instanceof Long){
            writer.value((Long)objectValue);
        } else if(objectValue instanceof Double){
            writer.value((Double)objectValue);
        }

        return writer;
    }
}
