/*
 * Mutable holder of two strings; both stay null until assigned.
 */
package app.graph3;

public final class StringPair {
    public String first;
    public String second;
}
