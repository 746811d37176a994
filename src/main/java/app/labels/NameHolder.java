package app.labels;

/**
 * A name with an alias, as the merged JSON accessors of app.parsers (TokenProperty, BlobProperty,
 * LabelProperty, TimestampProperty) write and read it.
 */
public class NameHolder {
    final String name;
    final String alias;

    NameHolder(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public final String getName() {
        return name;
    }

    public final String getAlias() {
        return alias;
    }

    public static class Builder {
        String name;
        String alias;

        public final Builder setName(String name) {
            this.name = name;
            return this;
        }

        public final Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public NameHolder build() {
            return new NameHolder(name, alias);
        }
    }
}
