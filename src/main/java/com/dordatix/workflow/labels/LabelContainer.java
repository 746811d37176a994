/*
 * Name-to-LabelBlock table for one context. addLabel refuses a name already present with
 * AlreadyExistingLabelException. The public map is also read and cleared directly by BaseContext
 * and LabelBlock.
 */
package com.dordatix.workflow.labels;

import com.dordatix.workflow.exceptions.AlreadyExistingLabelException;

import java.util.HashMap;
import java.util.Map;

public class LabelContainer
{
    public Map<String, LabelBlock> blocksByName = new HashMap<>();

    public final void addLabel(String name, LabelBlock block) throws AlreadyExistingLabelException
    {
        if (blocksByName.containsKey(name)) {
            throw new AlreadyExistingLabelException(name);
        } else {
            blocksByName.put(name, block);
        }
    }
}
