package workflow;

import java.util.HashMap;

/**
 * Maps a label name with a workflow block
 */
public final class LabelTable {
  /**
   * Keys are label names and values are Label blocks. Label.start clears and refills this map
   * directly.
   */
  public HashMap labels;
}
