/*
 * Implements Mapper on one Jackson ObjectMapper that is configured once in the constructor and
 * then shared by every read and write. Mapper* annotations reach Jackson through
 * MapperAnnotationIntrospector, which turns each one into Jackson's matching answer and otherwise
 * falls back to Jackson's own annotations. registerSubtypes feeds both the ObjectMapper and a set
 * that the introspector reads, so an abstract type is read polymorphically only after some subtype
 * of it has been registered. A module adds ImmutableCollectionDeserializers, which reads Guava
 * immutable collections and the RequestError type.
 */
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
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Map;

/** {@link Mapper} on Jackson: the Mapper* annotations are read by their own introspector. */
public class JacksonMapper implements Mapper {

    /**
     * Only the constructor configures it. A configured ObjectMapper may be shared across threads,
     * so every call uses this one instance.
     */
    private final ObjectMapper objectMapper;

    /** Classes given to registerSubtypes: their abstract supertypes are read by the "type" field. */
    private final Set<Class<?>> subtypes = new CopyOnWriteArraySet<>();

    public JacksonMapper() {
        objectMapper = new ObjectMapper();
        // The live subtypes set is passed rather than a copy, so later registerSubtypes calls are
        // visible to the introspector.
        objectMapper.setAnnotationIntrospector(new MapperAnnotationIntrospector(subtypes));
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // A device or module type that no registered class names is read as null (and dropped
        // from immutable lists) instead of failing the whole response.
        objectMapper.configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false);
        // The API enums give their API name in toString (EnumValue), read and written so; a name
        // the app does not know reads as null.
        objectMapper.configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true);
        objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        // Writing with toString matches READ_ENUMS_USING_TO_STRING above, so an enum that is
        // written out reads back as the same constant.
        objectMapper.configure(com.fasterxml.jackson.databind.SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
        objectMapper.registerModule(new SimpleModule("ImmutableCollections") {
            @Override
            public void setupModule(SetupContext context) {
                // super must run first so that SimpleModule's own registrations still happen
                // before the extra Deserializers are added.
                super.setupModule(context);
                context.addDeserializers(new ImmutableCollectionDeserializers());
            }
        });
    }

    /**
     * Guava's ImmutableList / ImmutableSet, read as a list and copied without its null entries;
     * the API's error object ({"code", "message"}) read by the app's RequestErrorMapper.
     */
    static final class ImmutableCollectionDeserializers extends Deserializers.Base {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) {
            // Every other type gets null, so Jackson goes on with its normal lookup for it.
            if (type.getRawClass() != com.dordatix.api.error.RequestError.class) {
                return null;
            }
            return new com.fasterxml.jackson.databind.deser.std.StdDeserializer<com.dordatix.api.error.RequestError>(type) {
                @Override
                public com.dordatix.api.error.RequestError deserialize(com.fasterxml.jackson.core.JsonParser p,
                        com.fasterxml.jackson.databind.DeserializationContext ctxt) throws IOException {
                    // The whole value is read as a tree and then written back to a string, because
                    // RequestErrorMapper parses with a Gson JsonReader rather than a Jackson
                    // parser.
                    com.fasterxml.jackson.databind.JsonNode node = p.readValueAsTree();
                    // A JSON null, array, string or number gives a null RequestError instead of an
                    // exception.
                    if (node == null || !node.isObject()) {
                        return null;
                    }
                    return new com.dordatix.api.error.RequestErrorMapper().parse(
                            new com.google.gson.stream.JsonReader(new java.io.StringReader(node.toString())));
                }
            };
        }

        @Override
        public JsonDeserializer<?> findCollectionDeserializer(CollectionType type, DeserializationConfig config,
                BeanDescription beanDesc, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
            final Class<?> raw = type.getRawClass();
            // Any type that is not an ImmutableCollection gets null, so Jackson picks its default
            // collection deserializer.
            if (!ImmutableCollection.class.isAssignableFrom(raw)) {
                return null;
            }
            // The JSON array is read as an ArrayList of the same content type, so element
            // handling, including polymorphic elements, is whatever Jackson uses for that list.
            final JavaType listType = config.getTypeFactory().constructCollectionType(ArrayList.class, type.getContentType());
            @SuppressWarnings({"unchecked", "rawtypes"})
            com.fasterxml.jackson.databind.util.Converter<Object, Object> toImmutable = (com.fasterxml.jackson.databind.util.Converter) new StdConverter<List<Object>, Object>() {
                @Override
                public Object convert(List<Object> value) {
                    // Nulls have to be dropped because Guava's copyOf rejects null elements.
                    // Elements of unknown subtypes arrive as null, so, for example, [a, null, b]
                    // becomes [a, b].
                    List<Object> items = new ArrayList<>();
                    for (Object item : value) {
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    // Any raw type assignable to ImmutableSet gets ImmutableSet.copyOf, which
                    // drops duplicates and keeps first-seen order; ImmutableList and
                    // ImmutableCollection get an ImmutableList.
                    return ImmutableSet.class.isAssignableFrom(raw) ? ImmutableSet.copyOf(items) : ImmutableList.copyOf(items);
                }

                @Override
                public JavaType getInputType(com.fasterxml.jackson.databind.type.TypeFactory typeFactory) {
                    return listType; // keeps the element type for the list's own deserializer
                }
            };
            // The delegate deserializer is null here, so Jackson resolves it from listType when it
            // contextualizes this deserializer; it then runs toImmutable on the list that was
            // read.
            return new StdDelegatingDeserializer<Object>(toImmutable, listType, null);
        }
    }

    private JavaType typeOf(TypeReference<?> type) {
        // Keeps the generic arguments, which a plain Class would lose; for example, List<Foo>
        // stays a list of Foo instead of a list of maps.
        return objectMapper.getTypeFactory().constructType(type.getType());
    }

    @Override
    public <T> T fromJson(String json, Class<T> type) throws IOException {
        return objectMapper.readValue(json, type);
    }

    @Override
    public <T> T fromJson(String json, TypeReference<T> type) throws IOException {
        // Behaves exactly like readValue(json, type).
        return objectMapper.readValue(json, typeOf(type));
    }

    @Override
    public <T> T readValue(String json, TypeReference<T> type) throws IOException {
        return objectMapper.readValue(json, typeOf(type));
    }

    @Override
    public <T> T readValue(String json, TypeReference<T> type, Map<String, Object> injectedValues) throws IOException {
        // Each map entry becomes an injectable value under its key, which a model asks for by that
        // id. A null map throws NullPointerException; an empty map injects nothing.
        InjectableValues.Std values = new InjectableValues.Std();
        for (Map.Entry<String, Object> entry : injectedValues.entrySet()) {
            values.addValue(entry.getKey(), entry.getValue());
        }
        // with() returns a new reader, so these values stay with this call and never change the
        // shared objectMapper.
        return objectMapper.readerFor(typeOf(type)).with(values).readValue(json);
    }

    @Override
    public String serialize(Object value) throws IOException {
        return objectMapper.writeValueAsString(value);
    }

    @Override
    public void registerSubtypes(Class<?>... classes) {
        // The set ignores duplicates. findTypeResolver scans it to decide whether an abstract type
        // is polymorphic, while Jackson's registry maps each type name to its class.
        subtypes.addAll(java.util.Arrays.asList(classes));
        objectMapper.registerSubtypes(classes);
    }

    /**
     * Resolves the alias attributes, with the earliest non-empty argument winning; for example,
     * ("", "id", "x") gives "id". It returns "" when all are null or empty.
     */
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

        /**
         * The same instance as JacksonMapper.subtypes, and only read here.
         */
        private final Set<Class<?>> subtypes;

        MapperAnnotationIntrospector(Set<Class<?>> subtypes) {
            this.subtypes = subtypes;
        }

        /** An abstract type with registered subtypes is told apart by its "type" field (kept for the builder). */
        @Override
        public TypeResolverBuilder<?> findTypeResolver(MapperConfig<?> config, AnnotatedClass ac, JavaType baseType) {
            TypeResolverBuilder<?> own = super.findTypeResolver(config, ac, baseType);
            // A Jackson JsonTypeInfo found by super takes precedence. Concrete types and container
            // types never get the implicit resolver.
            if (own != null || !baseType.isAbstract() || baseType.isContainerType()) {
                return own;
            }
            for (Class<?> subtype : subtypes) {
                // The type itself does not count, so only a strict subtype makes the base type
                // polymorphic. With EXISTING_PROPERTY, Jackson writes no extra type field and
                // relies on the model's own "type" property; Id.NAME matches its value against the
                // names from findTypeName.
                if (baseType.getRawClass() != subtype && baseType.getRawClass().isAssignableFrom(subtype)) {
                    return new StdTypeResolverBuilder().init(JsonTypeInfo.Id.NAME, null)
                            .inclusion(JsonTypeInfo.As.EXISTING_PROPERTY).typeProperty("type").typeIdVisibility(true);
                }
            }
            // No registered subtype was found, so the abstract type gets no type handling.
            return null;
        }

        /**
         * Returns null when there is no annotation, so callers fall back to Jackson. It returns
         * USE_DEFAULT when all names are empty, which keeps the Java name but still marks the
         * member as an explicit property.
         */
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
                // index wins when it is 0 or more, otherwise c is used; for example, index -1 with
                // c 2 gives 2. When both are negative, Jackson's own index applies.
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
                // DEFAULT mode leaves it to Jackson to decide, from the parameters, whether the
                // creator binds properties or delegates.
                return JsonCreator.Mode.DEFAULT;
            }
            return super.findCreatorAnnotation(config, a);
        }

        @Override
        public Boolean hasAsValue(Annotated a) {
            // Makes the annotated getter or field the single value the instance is written as, as
            // Jackson's JsonValue does.
            if (_hasAnnotation(a, MapperValue.class)) {
                return Boolean.TRUE;
            }
            return super.hasAsValue(a);
        }

        @Override
        public String findTypeName(AnnotatedClass ac) {
            MapperTypeName typeName = _findAnnotation(ac, MapperTypeName.class);
            if (typeName != null) {
                // An annotation whose names are all empty falls through to Jackson's own type
                // name.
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
                // d wins over builder; when both are Void, this annotation names no builder and
                // Jackson's lookup runs.
                Class<?> builder = deserialize.d() != Void.class ? deserialize.d() : deserialize.builder();
                if (builder != Void.class) {
                    return builder;
                }
            }
            return super.findPOJOBuilder(ac);
        }

        @Override
        public Object findDeserializer(Annotated a) {
            MapperDeserialize deserialize = _findAnnotation(a, MapperDeserialize.class);
            if (deserialize != null && deserialize.a() != Void.class) {
                // The class is returned as is, and Jackson instantiates it as the deserializer for
                // the annotated type.
                return deserialize.a();
            }
            return super.findDeserializer(a);
        }

        @Override
        public JsonPOJOBuilder.Value findPOJOBuilderConfig(AnnotatedClass ac) {
            // Builders of the models are AutoValue builders: setters without prefix, build().
            if (ac.getRawType().getSimpleName().equals("Builder")
                    && ac.getAnnotation(JsonPOJOBuilder.class) == null) {
                // This applies to any class simply named Builder, including builders not named
                // through MapperDeserialize. With an empty prefix, a method foo(x) fills property
                // foo; an explicit JsonPOJOBuilder still takes precedence.
                return new JsonPOJOBuilder.Value("build", "");
            }
            return super.findPOJOBuilderConfig(ac);
        }

        @Override
        public JsonFormat.Value findFormat(Annotated a) {
            MapperFormat format = _findAnnotation(a, MapperFormat.class);
            if (format != null) {
                // shape wins unless it is ANY, then b is used. Every MapperFormat.Shape name
                // exists in JsonFormat.Shape, so valueOf succeeds. When both are ANY, the result
                // is an ANY format, and Jackson's own JsonFormat on the same member is not read.
                MapperFormat.Shape shape = format.shape() != MapperFormat.Shape.ANY ? format.shape() : format.b();
                return JsonFormat.Value.forShape(JsonFormat.Shape.valueOf(shape.name()));
            }
            return super.findFormat(a);
        }
    }
}
