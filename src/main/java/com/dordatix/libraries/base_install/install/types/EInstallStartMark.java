/*
 * Lists the start points an install flow can be marked with; InstInModel defaults to
 * eFromBeggining.
 */
package com.dordatix.libraries.base_install.install.types;

public enum EInstallStartMark{

    eNoInstall,
    eFromBeggining,
    eFromBackendConfiguration,
    eFromMap,
    eFromSearching,
    eDebug,
}
