package holders;

/**
 * The state app.checkout.PriceRounder's room settings handler works on (its only caller): it resets
 * and then loads it. The handler's remaining body is not in the tree (it ends in "throw null").
 */
public interface Holder {
    void reset();

    void load();
}
