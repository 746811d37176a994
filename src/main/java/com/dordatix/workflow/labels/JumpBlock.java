/*
 * Marks blocks that jump to a label; getLabel supplies the name that LabelsBlockVisitor checks
 * against labels already seen.
 */
package com.dordatix.workflow.labels;

public interface JumpBlock {
    String getLabel();
}
