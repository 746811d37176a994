package homerequest;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

/**
 * A home measure request: the home id, the modules and the rooms whose measures are asked for,
 * each with its id, the id of the bridge it reports through and its comma-separated measure types.
 * It is part of MeasureKey2, so equal requests must be equal values.
 */
public final class HomeRequest2 {
    private final String id;
    private final ImmutableList<Label> modules;
    private final ImmutableList<NameHolder> rooms;

    public HomeRequest2(String id, ImmutableList<Label> modules, ImmutableList<NameHolder> rooms) {
        this.id = id;
        this.modules = modules;
        this.rooms = rooms;
    }

    public String id() {
        return id;
    }

    public ImmutableList<Label> modules() {
        return modules;
    }

    public ImmutableList<NameHolder> rooms() {
        return rooms;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeRequest2)) {
            return false;
        }
        HomeRequest2 that = (HomeRequest2) o;
        return Objects.equals(id, that.id) && Objects.equals(modules, that.modules) && Objects.equals(rooms, that.rooms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, modules, rooms);
    }

    @Override
    public String toString() {
        return "HomeRequest2{" + "id=" + id + ", " + "modules=" + modules + ", " + "rooms=" + rooms + "}";
    }

    /** One module of the request. */
    public static class Label {
        private final String id;
        private final String bridgeId;
        private final String types;

        public Label(String id, String bridgeId, String types) {
            this.id = id;
            this.bridgeId = bridgeId;
            this.types = types;
        }

        public String id() {
            return id;
        }

        public String bridgeId() {
            return bridgeId;
        }

        public String types() {
            return types;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o == null || o.getClass() != getClass()) {
                return false;
            }
            Label that = (Label) o;
            return Objects.equals(id, that.id) && Objects.equals(bridgeId, that.bridgeId) && Objects.equals(types, that.types);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, bridgeId, types);
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + "id=" + id + ", " + "bridgeId=" + bridgeId + ", " + "types=" + types + "}";
        }
    }

    /** One room of the request: the same fields as a module. */
    public static final class NameHolder extends Label {
        public NameHolder(String id, String bridgeId, String types) {
            super(id, bridgeId, types);
        }
    }
}
