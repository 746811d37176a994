/*
 * Describes a query by frame type plus a list of part-value filters; addAttribute appends and
 * keeps duplicates.
 */
package keychain;

import java.util.ArrayList;

public final class FrameRequest {
    final ArrayList<PartValues> attributes;
    final int type;

    public FrameRequest(int type) {
        this.type = type;
        this.attributes = new ArrayList<>();
    }

    public void addAttribute(PartValues values) {
        attributes.add(values);
    }
}
