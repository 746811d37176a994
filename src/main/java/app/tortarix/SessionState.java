/*
 * Per-session data for matching correlation ids: a random session id, expected action sequences
 * per home, module and room, and an 8-byte buffer the handler reuses to split a correlation long
 * into two ints.
 */
package app.tortarix;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.RoomKey;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionState {
    public final ByteBuffer buffer;
    public final HashMap<String, Integer> homeSequences;
    public final HashMap<ModuleKey, Integer> moduleSequences;
    public final HashMap<RoomKey, Integer> roomSequences;
    public final int sessionId;

    public SessionState(SecureRandom randomGenerator) {
        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE - 1, so the id is never negative.
        this.sessionId = randomGenerator.nextInt(Integer.MAX_VALUE);
        this.moduleSequences = new HashMap<>();
        this.roomSequences = new HashMap<>();
        this.homeSequences = new HashMap<>();
        this.buffer = ByteBuffer.allocate(8);
        new AtomicInteger();
    }
}
