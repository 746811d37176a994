package marketing;

/**
 * Module instance that Hilt_WeatherApplication passes to AppComponent, and the null-safe equality
 * check that app.util4.Suppliers uses to compare the instances it holds.
 */
public final class ObjectEquality {

    /**
     * True when both are null or the first equals the second.
     */
    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
