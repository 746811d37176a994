/*
 * Holds a Frame with a per-type map of its parts and tracks pending edits: editPart records the
 * changed part and updates the map, while removedTypes collects types to drop. Part 24 always
 * carries the frame's uuid as bytes; Builder sets it, and both editPart and addPart refuse to
 * change it. Builder collects parts keyed by type and produces a new Frame, and toBuilder and
 * withEncryption make their copies through it. FrameUpdateTask reads the edit sets.
 */
package keychain;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.UuidBytes;

import com.dordatix.framing.Frame;
import com.dordatix.framing.FramePart;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

public final class FrameWrapper {
  final Frame frame;
  /**
   * The map is keyed by part type, so the wrapper holds at most one part per type.
   */
  public final HashMap<Integer, FramePartWrapper> partsByType;
  /**
   * These are pending changes read by FrameUpdateTask. editPart removes the type from
   * removedTypes, so an edit cancels an earlier removal of the same type.
   */
  public final HashMap<Integer, FramePartWrapper> editedParts;
  public final HashSet<Integer> removedTypes;
  int version;

  @SuppressLint("UseSparseArrays")
  FrameWrapper(Frame frame) {
    this.frame = frame;
    this.partsByType = new HashMap<>();
    this.editedParts = new HashMap<>();
    this.removedTypes = new HashSet<>();
    FramePart[] frameParts = frame.getParts();

    for (FramePart part : frameParts) {
      // If the frame repeats a type, the later part replaces the earlier one in the map.
      partsByType.put(part.getType(), new FramePartWrapper(part));
    }
  }

  /**
   * Builds a fresh frame with a random uuid and only its part 24. The type must be 0 to 3, or
   * IllegalStateException is thrown.
   */
  public static FrameWrapper create(int type) {
    UUID uuid = UUID.randomUUID();
    boolean ok = false;
    int[] validTypes = VALID_TYPES;

    for (int i : validTypes) {
      if (i == type) {
        ok = true;
        break;
      }
    }

    if (!ok) {
      throw new IllegalStateException("Unknown type: " + type + ".");
    } else {
      Builder builder = new Builder(type, uuid);
      FramePart[] parts = builder.build().frame.getParts();
      // The built frame's parts are copied into a new Frame of the same type.
      return new FrameWrapper(new Frame(type, parts));
    }
  }

  public FramePartWrapper getPart(int type) {
    // Part 24 is hidden here; it is read through getUuid.
    return type == 24 ? null : this.partsByType.get(type);
  }

  /** The parts a keychain carries: every part but the cut one (part 24, the uuid). */
  public ArrayList<FramePartWrapper> getCuts() {
    return getNonCutParts();
  }

  public ArrayList<FramePartWrapper> getNonCutParts() {
    ArrayList<FramePartWrapper> nonCutParts = new ArrayList<>();

    for (FramePartWrapper part : partsByType.values()) {
      if (part.part.getType() != 24) {
        nonCutParts.add(part);
      }
    }

    return nonCutParts;
  }

  public UUID getUuid() {
    // The uuid is the first 16 bytes of part 24 read as two big-endian longs, high then low; for
    // example, eight bytes ending in 01 followed by eight ending in 02 give UUID(1, 2).
    ByteBuffer wrapped = ByteBuffer.wrap(
        this.partsByType.get(24).part.getData());
    return new UUID(wrapped.getLong(), wrapped.getLong());
  }

  public void editPart(FramePartWrapper part) {
    int type = part.part.getType();
    if (type == 24) {
      throw new IllegalArgumentException("Can't edit that cut type.");
    } else {
      this.removedTypes.remove(type);
      this.editedParts.put(type, part);
      this.partsByType.put(type, part);
    }
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof FrameWrapper)) {
      return false;
    } else {
      FrameWrapper that = (FrameWrapper) o;
      // Equality compares the frame type and all parts by type; editedParts, removedTypes and
      // version are ignored.
      return this.frame.getType() == that.frame.getType() &&
          this.partsByType.equals(that.partsByType);
    }
  }

  public int hashCode() {
    int result = this.frame.getType();
    // Combines the type and the parts with the usual factor 31, matching the fields used by
    // equals.
    result = 31 * result + this.partsByType.hashCode();
    return result;
  }

  public Builder toBuilder() {
    // The builder starts with the same uuid and then takes every current part, so edits already
    // applied to partsByType are kept.
    Builder builder = new Builder(this.frame.getType(), this.getUuid());
    builder.parts.putAll(this.partsByType);
    return builder;
  }

  /**
   * Returns this when no part is encrypted. Otherwise it returns a copy in which each encrypted
   * part is replaced by its toCiphered form, with editedParts and removedTypes copied over.
   */
  FrameWrapper withEncryption() {
    for (FramePartWrapper part : partsByType.values()) {
      if (part.part.isEncrypted()) {
        FrameWrapper f = this.toBuilder().build();

        for (FramePartWrapper fw : f.partsByType.values()) {
          if (fw.part.isEncrypted()) {
            FramePart p = fw.part;
            f.partsByType.put(p.getType(), new FramePartWrapper(p.toCiphered()));
          }
        }

        f.editedParts.putAll(this.editedParts);
        f.removedTypes.addAll(this.removedTypes);
        return f;
      }
    }

    return this;
  }

  /**
   * These are the frame types accepted by create and Builder.
   */
  private static final int[] VALID_TYPES = new int[]{0, 1, 2, 3};

  public static final class Builder {
    private final int type;
    final HashMap<Integer, FramePartWrapper> parts;

    @SuppressLint("UseSparseArrays")
    Builder(int type, UUID uuid) {
      // An unknown type fails here, before any part is added.
      boolean ok = false;
      int[] validTypes = VALID_TYPES;

      for (int i : validTypes) {
        if (i == type) {
          ok = true;
          break;
        }
      }

      if (!ok) {
        throw new IllegalStateException("Unknown type: " + type + ".");
      } else {
        this.type = type;
        this.parts = new HashMap<>();
        // Every builder starts with part 24 holding the uuid bytes, unencrypted.
        this.parts.put(24, new FramePartWrapper(24,
            UuidBytes.toBytes(uuid), false));
      }
    }

    /**
     * Adding a type that is already present replaces it; part 24 can't be set here.
     */
    public void addPart(FramePartWrapper part) {
      int type = part.part.getType();
      if (type == 24) {
        throw new IllegalArgumentException("Can't edit that cut type.");
      } else {
        this.parts.put(type, part);
      }
    }

    /**
     * Parts go into the array in HashMap iteration order, not sorted by type.
     */
    FrameWrapper build() {
      Collection<FramePartWrapper> frameParts = this.parts.values();
      FramePart[] frameParts2 = new FramePart[frameParts.size()];
      int i = 0;

      for (Iterator<FramePartWrapper> iterator = frameParts.iterator();
           iterator.hasNext();
           ++i) {
        FramePartWrapper w = iterator.next();
        frameParts2[i] = w.part;
      }

      return new FrameWrapper(new Frame(this.type, frameParts2));
    }
  }
}
