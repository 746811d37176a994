package app.measures.request;

import homerequest.HomeRequest2;

/**
 * The module part of a home measure request: a module (or "module#channel") id, the bridge it reports
 * through when that is another device, and its comma-separated measure types.
 */
public final class MeasureRequest extends HomeRequest2.Label {

    private MeasureRequest(String id, String alias, String type) {
        super(id, alias, type);
    }

    public static final class Builder {
        private String id;
        private String alias;
        private String type;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setModuleId(String moduleId) {
            return setId(moduleId);
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTypes(String types) {
            return setType(types);
        }

        public MeasureRequest build() {
            return new MeasureRequest(id, alias, type);
        }
    }
}
