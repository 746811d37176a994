/*
 * Plain holder for a graph choice: a name plus an optional nested Module that gives a module name
 * and data type. The no-argument constructors leave the names null, and Module sets its data type
 * to Unknown rather than null.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.models;

import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;

public class WSGraphSelection {

    public String name;
    public Module module;

    public WSGraphSelection() {
        name = null;
        module = null;
    }

    public WSGraphSelection(String name, Module module) {
        this.name = name;
        this.module = module;
    }

    public static class Module {
        public String name;
        public DataType dataType;

        public Module() {
            name = null;
            dataType = DataType.Unknown;
        }

        public Module(String name, DataType dataType) {
            this.name = name;
            this.dataType = dataType;
        }
    }
}
