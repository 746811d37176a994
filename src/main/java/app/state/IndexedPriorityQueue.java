/*
 * priorities and slotIds are indexed by heap position, and count is the number of heap entries.
 * links maps each used handle to its heap position, and for a free handle it holds the next free
 * handle, starting at freeHead. insert takes a handle from that free list, appends the priority
 * and sifts it up, while swap keeps links in step. Growth doubles lengths, so all three arrays
 * must start non-empty.
 */
package app.state;

import kotlin.collections.ArraysKt;

// Min-heap of priorities; each entry gets a stable handle that maps to its heap position.
public final class IndexedPriorityQueue {
    public int count;
    public int[] priorities;
    public int[] slotIds;
    public int[] links;
    public int freeHead;

    /**
     * Returns the new entry's handle; its current heap index is then links[handle].
     */
    public final int insert(int priority) {
        int newCount = this.count + 1;
        int[] oldPriorities = this.priorities;
        int length = oldPriorities.length;
        // With length 4 and count 4, newCount is 5, so both heap arrays grow to 8.
        if (newCount > length) {
            int newSize = length * 2;
            int[] newPriorities = new int[newSize];
            int[] newSlotIds = new int[newSize];
            ArraysKt.copyInto(oldPriorities, newPriorities, 0, 0, oldPriorities.length);
            ArraysKt.copyInto(this.slotIds, newSlotIds, 0, 0, this.slotIds.length);

            this.priorities = newPriorities;
            this.slotIds = newSlotIds;
        }
        int index = this.count;
        this.count = index + 1;
        int linksLength = this.links.length;
        // freeHead equal to links.length means every handle is taken, so the handle table doubles.
        if (this.freeHead >= linksLength) {
            int newSize = linksLength * 2;
            int[] newLinks = new int[newSize];
            // each free slot points to the next one
            for (int i = 0; i < newSize; newLinks[i] = i++ + 1) {
            }
            // Copying the old links over the fresh chain keeps the live positions and the old free
            // chain; new slots chain onward, e.g. 4→5→6→7→8, and 8 triggers the next growth.
            ArraysKt.copyInto(this.links, newLinks, 0, 0, this.links.length);
            this.links = newLinks;
        }
        int freeHead = this.freeHead;
        int[] links = this.links;
        // Pops the head handle: the free list continues at the value stored in its slot.
        this.freeHead = links[freeHead];
        int[] priorities = this.priorities;
        priorities[index] = priority;
        this.slotIds[index] = freeHead;
        // From here on, this slot holds a heap index, not a free-list pointer.
        links[freeHead] = index;
        priority = priorities[index];
        while (index > 0) {
            // The parent of index i is (i+1)/2 - 1: index 4 gives 1, and indices 2 and 1 give 0.
            int parent = (index + 1 >> 1) - 1;
            // Ties do not swap, so a new entry stops below any parent with an equal priority.
            if (priorities[parent] <= priority) {
                break;
            } else {
                swap(parent, index);

                index = parent;
            }
        }
        return freeHead;
    }

    public final void swap(int first, int second) {
        int[] priorities = this.priorities;
        int[] slotIds = this.slotIds;
        int[] links = this.links;
        int tmp = priorities[first];
        priorities[first] = priorities[second];
        priorities[second] = tmp;
        tmp = slotIds[first];
        slotIds[first] = slotIds[second];
        slotIds[second] = tmp;
        // After the two heap slots are exchanged, both moved handles are repointed to their new
        // heap indices.
        links[slotIds[first]] = first;
        links[slotIds[second]] = second;
    }
}
