package app.events2;

import java.util.LinkedHashMap;

/**
 * Entries of one binding kept by version number: the providers read the entry under the highest
 * key (Collections.max over the keys).
 */
public final class MessagesById extends LinkedHashMap<Integer, Object> {
}
