package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type;

/**
 * List of all possible states for obveza
 */
public enum EObvezaFsmState
{
    /**
     * Initial state, set by the InstallObvezaFsm constructor.
     */
    eNotInitialized,
    eIdle,
    eCreateChannel,
    eRelease
}
