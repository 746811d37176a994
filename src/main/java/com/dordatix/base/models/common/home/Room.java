package com.dordatix.base.models.common.home;

/** A room of a Home; each Home implementation names its own Room subtype. */
public interface Room {
}
