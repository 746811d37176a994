/*
 * Empty abstract base with no members, so it can only be used through subclasses.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

public abstract class WSDashDefaultModelBase {
}
