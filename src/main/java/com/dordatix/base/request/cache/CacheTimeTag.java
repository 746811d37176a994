/*
 * Tags by time window: time 125 with period 60 gives "120" until time reaches 180. A period of 0
 * throws ArithmeticException.
 */
package com.dordatix.base.request.cache;

public final class CacheTimeTag extends CacheTag {

	private final String timeBucket;

	public CacheTimeTag(final long time, final long bucketPeriod) {
		super();
		this.timeBucket = String.valueOf(time - time % bucketPeriod);
	}

	@Override
    final String tagValue() {
		return this.timeBucket;
	}

}
