/*
 * Carries no data; its handler replaces the whole model with a builder-default one.
 */
package com.dordatix.dordatix.netflux.actions.uni;

public class ResetModelAction {
    public ResetModelAction() {
    }
}
