/*
 * Named gradient made of float stop positions and int colors; the constructor keeps references to
 * the given arrays without copying them.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

public class WSGradientItem {

    public String name;
    public float[] positions;
    public int[] colors;

    public WSGradientItem(String name, float[] positions, int[] colors){
        this.name = name;
        this.positions = positions;
        this.colors = colors;
    }
}
