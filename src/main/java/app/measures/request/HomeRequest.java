/*
 * Turns a home id and two part lists into a HomeRequest2: each MeasureRequest becomes a module
 * Label and each ModuleRequest a room NameHolder, copying id, bridge id and types. The outer class
 * only scopes the Builder.
 */
package app.measures.request;

import com.google.common.collect.ImmutableList;

import homerequest.HomeRequest2;

/** Builds a home measure request: the home id, its module parts and its room parts. */
public final class HomeRequest {

    private HomeRequest() {
    }

    public static final class Builder {
        private String homeId;
        /**
         * Both part lists start empty, so build() with neither list setter gives a request with no
         * module or room parts; homeId starts null.
         */
        public ImmutableList<MeasureRequest> modules = ImmutableList.of();
        private ImmutableList<ModuleRequest> rooms = ImmutableList.of();

        public Builder setHomeId(String homeId) {
            this.homeId = homeId;
            return this;
        }

        /**
         * Writes the same field as setHomeId, so whichever of the two is called last wins.
         */
        public Builder setDeviceId(String deviceId) {
            return setHomeId(deviceId);
        }

        public Builder setMeasureRequests(ImmutableList<MeasureRequest> modules) {
            this.modules = modules;
            return this;
        }

        public Builder setModuleRequests(ImmutableList<ModuleRequest> rooms) {
            this.rooms = rooms;
            return this;
        }

        /**
         * Parts keep the order of the lists they came from.
         */
        public HomeRequest2 build() {
            ImmutableList.Builder<HomeRequest2.Label> moduleParts = ImmutableList.builder();
            for (MeasureRequest module : modules) {
                moduleParts.add(new HomeRequest2.Label(module.id(), module.bridgeId(), module.types()));
            }
            ImmutableList.Builder<HomeRequest2.NameHolder> roomParts = ImmutableList.builder();
            for (ModuleRequest room : rooms) {
                roomParts.add(new HomeRequest2.NameHolder(room.id(), room.bridgeId(), room.types()));
            }
            return new HomeRequest2(homeId, moduleParts.build(), roomParts.build());
        }
    }
}
