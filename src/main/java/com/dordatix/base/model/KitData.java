package com.dordatix.base.model;

/**
 * What a kit builds from the account data for the global data (see GlobalData.kitsData), one instance per kit class.
 */
public abstract class KitData {
}
