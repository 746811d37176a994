/*
 * Holds two fixed resource ids in a public int array, in this order.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] RESOURCE_IDS = {2130968663, 2130969953};
}
