/*
 * Applies the edits recorded on a FrameWrapper, meaning its edited parts and removed types, to the
 * stored frame as a queued task. canRun checks the frame type and the manager status, and for type
 * 1 it also checks that the uuid matches the stored frame. execute rebuilds the frame from the
 * stored copy or from a fresh builder, then saves it locally or in the keychain depending on part
 * 38. The task ends through finish, either directly or through TaskCallback once the keychain
 * answers.
 */
package keychain;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

public final class FrameUpdateTask extends BaseTask {
    private final UUID uuid;
    private final int type;
    private final ArrayList<FramePartWrapper> parts;
    private final ArrayList<Integer> removedTypes;
    private final boolean encrypted;

    public FrameUpdateTask(KeyStoreManager kms, FrameWrapper edited) {
        super(kms);
        this.type = edited.frame.getType();
        this.uuid = edited.getUuid();
        // These are copies taken at construction, so later edits on the source wrapper don't reach
        // this task.
        this.parts = new ArrayList<>(edited.editedParts.values());
        this.removedTypes = new ArrayList<>(edited.removedTypes);
        // The task counts as encrypted when any edited part is encrypted; removed types play no
        // part in this.
        boolean b = false;
        for (FramePartWrapper part : edited.editedParts.values()) {
            if (part.part.isEncrypted()) {
                b = true;
                break;
            }
        }
        this.encrypted = b;
    }

    @Override
    boolean canRun() {
        // can't run for type 3
        if (3 == type) {
            return false;
        }

        int kmsStatus = manager.getStatus();

        // encrypted parts can only be written while the status is 3
        if (encrypted && 3 != kmsStatus) {
            return false;
        }

        // can't run while the status is 2
        if(2 == kmsStatus) {
            return false;
        }

        // can't run if the uuid for that type conflict with the one in the keychain
        if (1 == type) {
            // For type 1 only the first stored frame is compared; with none stored, the check
            // passes.
            ArrayList<FrameWrapper> ws = manager.queryKeys(new FrameRequest(1));
            if (!ws.isEmpty()) {
                UUID pu = ws.get(0).getUuid();
                if (!uuid.equals(pu)) {
                    return false;
                }
            }
        }

        // looks for a part of type 30; the outcome does not depend on it
        if (2 == type) {
            boolean upToDate= false;
            for (FramePartWrapper part : parts) {
                if (part.part.getType() == 30) {
                    upToDate = true;
                    break;
                }
            }
            if (!upToDate) {
                removedTypes.contains(30);
            }
        }

        return true;
    }

    @Override
    void execute() {
        ArrayList<FrameWrapper> encryptedFrames = new ArrayList<>();
        ArrayList<FrameWrapper> clearFrames = new ArrayList<>();

        if(parts.isEmpty() && removedTypes.isEmpty()) {
            finish();
        } else {
            // The previous version is looked up first in the manager's local keys, then in the
            // keychain when one is configured. If neither has it, a new frame with this uuid is
            // started.
            FrameWrapper unencryptedOldFW = manager.getKeys().get(uuid);
            if(unencryptedOldFW == null && manager.getKeychainConfigured()) {
                unencryptedOldFW = manager.getKeychainManager().getKey(uuid);
            }
            FrameWrapper.Builder builder = null;
            if(unencryptedOldFW == null) {
                builder = new FrameWrapper.Builder(type, uuid);
            } else {
                  builder = unencryptedOldFW.toBuilder();
            }
            // add updated parts to the frame
            for(FramePartWrapper p : parts) {
                builder.addPart(p);
            }
            // remove deleted parts from the frame
            for(int removed : removedTypes) {
                // A removal of part 24 throws in the middle of the loop, before anything is saved.
                if (removed == 24) {
                    throw new IllegalArgumentException("Can't remove that cut type.");
                }
                // Removing a type that isn't present does nothing.
                builder.parts.remove(Integer.valueOf(removed));
            }

            FrameWrapper updatedFrame = builder.build();

            // getPart never returns part 24; when part 38 is missing, the frame goes to local
            // storage.
            FramePartWrapper partWrapper = updatedFrame.getPart(38);

            if(partWrapper != null) {
                byte[] data = partWrapper.part.getData();
                int value = 0;

                if(data != null) {
                    // The first four bytes are read as a big-endian int; for example {0,0,0,1}
                    // gives 1, which sends the frame to the keychain when one is configured.
                    value = ByteBuffer.wrap(data).getInt();
                }

                if(value == 1 && manager.getKeychainConfigured()) {
                    encryptedFrames.add(builder.build());
                } else {
                    clearFrames.add(builder.build());
                }
            } else {
                clearFrames.add(builder.build());
            }

            // Each local frame is saved through a fresh builder copy.
            for(FrameWrapper frame : clearFrames) {
                manager.saveKey(frame.toBuilder());
            }

            if(!encryptedFrames.isEmpty()) {
                // The callback finishes the task or reports the error once the keychain replies,
                // so done stays false until then.
                TaskCallback callback = new TaskCallback(this, encryptedFrames);
                if(manager.getKeychainConfigured()) {
                    manager.getKeychainManager().setKeys(encryptedFrames, callback);
                } else {
                    throw new IllegalStateException("Tried to set a key in keychain when it was not configured");
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Notifies the callback of success if one is set, then marks the task done. It is called
     * directly by execute or later by TaskCallback.
     */
    void finish() {
        if(callback != null) {
            callback.onSuccess();
        }
        done = true;
    }
}
