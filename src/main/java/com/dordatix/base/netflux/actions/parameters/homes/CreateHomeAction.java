package com.dordatix.base.netflux.actions.parameters.homes;

/** Creates a home with the given name. */
public class CreateHomeAction extends BaseHomesAction {
    private final String name;

    public CreateHomeAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
