package com.dordatix.dordatix.v2.apps.adapters;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Holds detached page views keyed by view type, so pages of the same type can reuse them.
 */
public class PagerAdapterViewPool {

    //returns stack of views by viewType
    Map<Integer, Stack<View>> recycledViews = new HashMap<Integer, Stack<View>>();
}
