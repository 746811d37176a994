package com.dordatix.base.netflux.actions.parameters;

/**
 * Base class for actions on the base data.
 */
public abstract class BaseDataAction {}
