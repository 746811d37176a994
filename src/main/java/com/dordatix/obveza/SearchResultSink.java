package com.dordatix.obveza;

/**
 * Interface to collect the result of a search action
 */
public interface SearchResultSink {
}
