/*
 * Cell subclass whose only behavior is passing CellType.SPACER to the Cell constructor.
 */
package app.crypto.suites;

public final class SpacerSuite extends Cell {
    public SpacerSuite() {
        super(CellType.SPACER);
    }
}
