/*
 * Badge for a count: 100 shows "99+", -3 shows "-", and 7 shows "7".
 */
package ui.badge;

public final class CountBadgeDrawable extends TextBadgeDrawable {

    public CountBadgeDrawable(int value) {
        super(value > 99 ? "99+" : value < 0 ? "-" : String.valueOf(value));
    }

}
