package com.dordatix.base.model;

/**
 * What the app itself builds from the account data for the global data (see GlobalData.appData).
 */
public abstract class AppData {
}
