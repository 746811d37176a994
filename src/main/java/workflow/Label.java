/*
 * A workflow block that registers itself as a jump target and restores workflow state when reached
 * again. Its first start snapshots the controller's label map and exception handlers. Later starts
 * clear the label map, re-add the snapshot labels and install a copy of the saved handlers. Every
 * start copies the data store into savedContext, registers this label and calls done.
 */
package workflow;

import handling.HandlerStack;
import app.store.FrameSource;
import app.store.KeyValueStore;
import visitor.BlockVisitor;
import app.workflow.Block;
import app.workflow2.WorkflowController;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.exceptions.AlreadyExistingLabelException;
import strings.StringBuilders;

import java.util.HashMap;

public final class Label extends Block {
  public final String label;
  /**
   * Copy of the label map taken on first start; it holds the same Label values, and later starts
   * reinstall its entries.
   */
  public HashMap savedLabels;
  public KeyValueStore savedContext;
  public HandlerStack savedHandlers;
  /**
   * True until the first start; chooses between taking a snapshot and restoring one.
   */
  public boolean firstRun;

  public Label(String label) {
    this.label = label;
    this.savedLabels = null;
    this.savedContext = null;
    this.savedHandlers = null;
    this.firstRun = true;
  }

  @Override
  public void accept(BlockVisitor v) {
    v.visitLabel(this);
    Block next = this.next;
    if (next != null) {
      next.accept(v);
    }
  }

  @Override
  public void start() {
    WorkflowController ctx2 = (WorkflowController) this.context;
    // Taken on every start, so savedContext reflects the store at the most recent pass through
    // this label.
    this.savedContext = ((KeyValueStore) ctx2.dataStore).copy();
    WorkflowController ctx2i;
    if (this.firstRun) {
      this.firstRun = false;
      LabelTable labelTable = ctx2.labelRegistry;
      HashMap copy = new HashMap();
      HashMap original = labelTable.labels;

      for (Object key : original.keySet()) {
        Object value = original.get(key);
        copy.put(key, value);
      }

      this.savedLabels = copy;
      ctx2i = (WorkflowController) this.context;
      this.savedHandlers = ctx2i.exceptionHandlers.copy();
    } else {
      // Clearing first drops every label registered since the snapshot before the snapshot is put
      // back.
      ctx2.labelRegistry.labels.clear();
      Logger.info("Cleared all labels.");
      Logger.debug("Restoring all labels after a jump");
      for (Object next : this.savedLabels.keySet()) {
        try {
          LabelTable labelTable = ((WorkflowController) this.context).labelRegistry;
          Object value = this.savedLabels.get(next);
          HashMap map = labelTable.labels;
          String key = (String) next;
          // A key already present is reported through handleException and skipped, and the loop
          // goes on with the rest.
          if (map.containsKey(key)) {
            AlreadyExistingLabelException e = new AlreadyExistingLabelException();
            e.label = key;
            throw e;
          }

          map.put(key, (Label) value);
        } catch (AlreadyExistingLabelException e) {
          ctx2i = (WorkflowController) this.context;
          ctx2i.handleException(e);
        }
      }

      Logger.debug("Restoring exception handlers after a jump");
      ((WorkflowController) this.context).exceptionHandlers = this.savedHandlers.copy();
    }

    try {
      ctx2i = (WorkflowController) this.context;
      LabelTable labelTable = ctx2i.labelRegistry;
      HashMap map = labelTable.labels;
      String key = this.label;
      // The snapshot is taken before this label registers, so after a restore the map holds only
      // labels that existed before this one was first reached, and re-registering succeeds unless
      // the name was taken then.
      if (map.containsKey(key)) {
        AlreadyExistingLabelException e = new AlreadyExistingLabelException();
        e.label = key;
        throw e;
      }

      map.put(key, this);
    } catch (AlreadyExistingLabelException e) {
      ctx2i = (WorkflowController) this.context;
      ctx2i.handleException(e);
    }

    // Runs whether or not registration reported an exception.
    this.done();
  }

  /**
   * A non-null ds, which must be a KeyValueStore, replaces the controller's store and a copy of it
   * becomes savedContext. Null installs a copy of savedContext, or does nothing before this label
   * has a saved store.
   */
  public final void setContext(FrameSource ds) {
    if (ds != null) {
      WorkflowController ctx2 = (WorkflowController) this.context;
      ctx2.dataStore = ds;
      this.savedContext = ((KeyValueStore) ds).copy();
    } else {
      KeyValueStore saved = this.savedContext;
      if (saved != null) {
        ((WorkflowController) this.context).dataStore = saved.copy();
      }
    }
  }

  @Override
  public String toString() {
    return StringBuilders.appendAndBuild(new StringBuilder("Label ["), this.label, "]");
  }
}
