package com.dordatix.workflow;

import com.dordatix.workflow.parameters.BlockParameter;

import java.util.HashSet;
import java.util.Set;

/**
 * Data used when checking the blocks; also checks whether a switch block is exhaustive.
 */
public class BlockCheck implements Cloneable {
    Set<BlockParameter> parameters = new HashSet();
    private Set<String> names = new HashSet();

    /**
     * Simple method to see if the block is exhaustive or not.
     */
    public static boolean isExhaustive(BaseSwitchBlock<?> block) {
        return block.isExhaustive();
    }
}
