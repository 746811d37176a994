package app.home.model;

import java.util.Comparator;
import java.util.List;

import room.Holder;

/**
 * Orders rooms by the position of their id in a stored id order. Rooms whose id is not in the
 * order have no position; the position comparator decides where they go (e.g. nulls first).
 */
public final class RoomIdComparator implements Comparator<Holder> {
    private final List<String> orderedIds;
    private final Comparator<Integer> positionComparator;

    public RoomIdComparator(List<String> orderedIds, Comparator<Integer> positionComparator) {
        this.orderedIds = orderedIds;
        this.positionComparator = positionComparator;
    }

    @Override
    public int compare(Holder a, Holder b) {
        return positionComparator.compare(positionOf(a), positionOf(b));
    }

    private Integer positionOf(Holder room) {
        int index = orderedIds.indexOf(room.getId());
        return index >= 0 ? index : null;
    }
}
