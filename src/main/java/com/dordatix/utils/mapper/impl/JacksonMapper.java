package com.dordatix.utils.mapper.impl;

import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;
import com.dordatix.utils.mapper.MapperValue;
import com.dordatix.utils.mapper.TypeReference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.InjectableValues;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.io.IOException;
import java.util.Map;

/** {@link Mapper} on Jackson: the Mapper* annotations are read by their own introspector. */
public class JacksonMapper implements Mapper {

    private final ObjectMapper objectMapper;

    public JacksonMapper() {
        objectMapper = new ObjectMapper();
        objectMapper.setAnnotationIntrospector(new MapperAnnotationIntrospector());
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private JavaType typeOf(TypeReference<?> type) {
        return objectMapper.getTypeFactory().constructType(type.getType());
    }

    @Override
    public <T> T fromJson(String json, Class<T> type) throws IOException {
        return objectMapper.readValue(json, type);
    }

    @Override
    public <T> T fromJson(String json, TypeReference<T> type) throws IOException {
        return objectMapper.readValue(json, typeOf(type));
    }

    @Override
    public <T> T readValue(String json, TypeReference<T> type) throws IOException {
        return objectMapper.readValue(json, typeOf(type));
    }

    @Override
    public <T> T readValue(String json, TypeReference<T> type, Map<String, Object> injectedValues) throws IOException {
        InjectableValues.Std values = new InjectableValues.Std();
        for (Map.Entry<String, Object> entry : injectedValues.entrySet()) {
            values.addValue(entry.getKey(), entry.getValue());
        }
        return objectMapper.readerFor(typeOf(type)).with(values).readValue(json);
    }

    @Override
    public String serialize(Object value) throws IOException {
        return objectMapper.writeValueAsString(value);
    }

    @Override
    public void registerSubtypes(Class<?>... classes) {
        objectMapper.registerSubtypes(classes);
    }

    private static String firstNonEmpty(String... names) {
        for (String name : names) {
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return "";
    }

    /** Reads the Mapper* annotations, then Jackson's own. */
    static final class MapperAnnotationIntrospector extends JacksonAnnotationIntrospector {

        private PropertyName propertyName(Annotated a) {
            MapperProperty property = _findAnnotation(a, MapperProperty.class);
            if (property == null) {
                return null;
            }
            String name = firstNonEmpty(property.value(), property.a(), property.name());
            return name.isEmpty() ? PropertyName.USE_DEFAULT : PropertyName.construct(name);
        }

        @Override
        public PropertyName findNameForSerialization(Annotated a) {
            PropertyName name = propertyName(a);
            return name != null ? name : super.findNameForSerialization(a);
        }

        @Override
        public PropertyName findNameForDeserialization(Annotated a) {
            PropertyName name = propertyName(a);
            return name != null ? name : super.findNameForDeserialization(a);
        }

        @Override
        public Integer findPropertyIndex(Annotated a) {
            MapperProperty property = _findAnnotation(a, MapperProperty.class);
            if (property != null) {
                int index = property.index() >= 0 ? property.index() : property.c();
                if (index >= 0) {
                    return index;
                }
            }
            return super.findPropertyIndex(a);
        }

        @Override
        public JsonCreator.Mode findCreatorAnnotation(MapperConfig<?> config, Annotated a) {
            if (_hasAnnotation(a, MapperCreator.class)) {
                return JsonCreator.Mode.DEFAULT;
            }
            return super.findCreatorAnnotation(config, a);
        }

        @Override
        public Boolean hasAsValue(Annotated a) {
            if (_hasAnnotation(a, MapperValue.class)) {
                return Boolean.TRUE;
            }
            return super.hasAsValue(a);
        }

        @Override
        public String findTypeName(AnnotatedClass ac) {
            MapperTypeName typeName = _findAnnotation(ac, MapperTypeName.class);
            if (typeName != null) {
                String name = firstNonEmpty(typeName.value(), typeName.a(), typeName.name());
                if (!name.isEmpty()) {
                    return name;
                }
            }
            return super.findTypeName(ac);
        }

        @Override
        public Class<?> findPOJOBuilder(AnnotatedClass ac) {
            MapperDeserialize deserialize = _findAnnotation(ac, MapperDeserialize.class);
            if (deserialize != null) {
                Class<?> builder = deserialize.d() != Void.class ? deserialize.d() : deserialize.builder();
                if (builder != Void.class) {
                    return builder;
                }
            }
            return super.findPOJOBuilder(ac);
        }

        @Override
        public JsonPOJOBuilder.Value findPOJOBuilderConfig(AnnotatedClass ac) {
            // Builders of the models are AutoValue builders: setters without prefix, build().
            if (ac.getRawType().getSimpleName().equals("Builder")
                    && ac.getAnnotation(JsonPOJOBuilder.class) == null) {
                return new JsonPOJOBuilder.Value("build", "");
            }
            return super.findPOJOBuilderConfig(ac);
        }

        @Override
        public JsonFormat.Value findFormat(Annotated a) {
            MapperFormat format = _findAnnotation(a, MapperFormat.class);
            if (format != null) {
                MapperFormat.Shape shape = format.shape() != MapperFormat.Shape.ANY ? format.shape() : format.b();
                return JsonFormat.Value.forShape(JsonFormat.Shape.valueOf(shape.name()));
            }
            return super.findFormat(a);
        }
    }
}
