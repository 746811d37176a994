package app.state;

/**
 * Records chain through next. Subclasses supply create and assign.
 */
public abstract class StateRecord {

    // Id of the snapshot that was current when this record was created.
    public int snapshotId = SnapshotRegistry.currentSnapshot().id();

    public abstract void assign(StateRecord value);

    public abstract StateRecord create();

    // Next record in the chain of records.
    public StateRecord next;
}
