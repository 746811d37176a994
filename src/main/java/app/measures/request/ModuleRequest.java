package app.measures.request;

import homerequest.HomeRequest2;

/** The room part of a home measure request: the room id, the device that reports it and its measure types. */
public final class ModuleRequest extends HomeRequest2.Label {

    private ModuleRequest(String id, String homeId, String type) {
        super(id, homeId, type);
    }

    public static final class Builder {
        private String id;
        private String homeId;
        private String type;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setHomeId(String homeId) {
            this.homeId = homeId;
            return this;
        }

        public ModuleRequest build() {
            return new ModuleRequest(id, homeId, type);
        }
    }
}
