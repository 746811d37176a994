/*
 * Collects view classes found missing for a view manager and reports them together in a single
 * exception.
 */
package com.dordatix.installer.base.visitors;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.base.ui.BlockViewManager;

import java.util.ArrayList;
import java.util.List;

public class BlockViewCheckVisitor {

    private BlockViewManager blockViewManager;

    private List<Class> missingViews = new ArrayList<Class>();

    public BlockViewCheckVisitor(BlockViewManager blockViewManager) {
        this.blockViewManager = blockViewManager;
    }

    public final void checkAllViews() throws MissingBlockViewsException {
        // An empty list means nothing is missing, and the call returns normally.
        if (!missingViews.isEmpty())
            throw new MissingBlockViewsException((java.util.List) missingViews);
    }

}
