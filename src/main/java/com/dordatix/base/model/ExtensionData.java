package com.dordatix.base.model;

/**
 * What a kit extension builds from the account data for the global data (see GlobalData.extensionsData), one instance per extension class.
 */
public abstract class ExtensionData {
}
