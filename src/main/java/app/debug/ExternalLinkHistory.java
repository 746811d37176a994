/*
 * Contract for a list of stored URL strings that can be cleared.
 */
package app.debug;

import java.util.List;

public interface ExternalLinkHistory {
    List<String> getUrls();

    void clear();
}
