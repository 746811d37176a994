/*
 * Reads and writes the configuration version stored under the "curr_config" key in the app
 * manager's settings. The setter overwrites the previous value.
 */
package com.dordatix.dordatix.nslibrary.common.storage;

import com.dordatix.libraries.base_gui.BaseGuiApp;

public abstract class StorageBase {

	/** Current module config */
	private static final String CONFIG_VERSION = "curr_config";

	/** @return the version of the config in use */
	@Deprecated
	public static String getCurrentConfig() {
		return BaseGuiApp.getAppMgr().dataMgr.getSettings().get(CONFIG_VERSION);
	}

	@Deprecated
	public static void setCurrentConfig(final String version) {
		final String oldversion = BaseGuiApp.getAppMgr().dataMgr.getSettings().get(CONFIG_VERSION);
		new StringBuilder().append(oldversion).append(" ---> ").append(version);
		BaseGuiApp.getAppMgr().dataMgr.getSettings().set(CONFIG_VERSION, version);
	}

}
