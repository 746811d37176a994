/*
 * Home-scoped result carrying a single Holder, set once in the constructor and never reassigned.
 */
package result;

import room.Holder;

public final class ChannelResult extends BaseResult {

    public final Holder channel;

    public ChannelResult(
            String homeId,
            Holder channel
    ) {
        super(homeId);
        this.channel = channel;
    }
}
