/*
 * Fluent contract: withBase returns a builder, then yields measure URLs.
 */
package com.dordatix.base.graph.api;

public interface GraphUrlBuilder {
    GraphUrlBuilder withBase(final String base);

    String getMeasuresUrl();

    String getRoomMeasuresUrl();
}
