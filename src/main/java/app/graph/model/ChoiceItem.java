package app.graph.model;

import android.util.Pair;

/**
 * The textures of a piled bar of the graphs: a pair for its bottom part and a pair for its top
 * part (GraphPiledBarResource is the value class).
 */
public abstract class ChoiceItem {

    public abstract Pair<Integer, Integer> getBottomTextures();

    public abstract Pair<Integer, Integer> getTopTextures();
}
