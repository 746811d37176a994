package app.crypto.suites;

public final class SpacerSuite extends ListEntry {
    /**
     * Has no fields of its own; its type is always SPACER.
     */
    public SpacerSuite() {
        super(EntryType.SPACER);
    }
}
