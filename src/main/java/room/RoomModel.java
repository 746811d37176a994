package room;

/**
 * The stored room model, as the room actions rebuild it.
 */
public final class RoomModel extends Room {

    RoomModel(Holder.Builder builder) {
        super(builder);
    }

    public static class Builder extends Room.Builder {
        @Override
        public RoomModel build() {
            return new RoomModel(this);
        }
    }
}
