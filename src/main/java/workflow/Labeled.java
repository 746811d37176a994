package workflow;

/**
 * Used by blocks that have a label
 */
public interface Labeled {
  /**
   * Method to get the label of the block
   * @return the label
   */
  String getLabel();
}
