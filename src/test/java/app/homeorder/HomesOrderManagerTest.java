/*
 * Checks HomesOrderManager.loadOrder against a fixed JSON string from an in-memory OrderStorage.
 * Well-formed JSON maps each home id to its room ids in stored order, and truncated JSON yields an
 * empty map instead of an exception.
 */
package app.homeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The stored room order of each home is read back; a broken stored order gives an empty one. */
public class HomesOrderManagerTest {

    /**
     * Every read returns the given json; saves are dropped because these tests only load.
     */
    private static HomesOrderManager managerWith(final String json) {
        return new HomesOrderManager(new HomesOrderManager.OrderStorage() {
            @Override
            public String getOrderJson() {
                return json;
            }

            @Override
            public void saveOrderJson(String data) {
            }
        });
    }

    @Test
    public void storedOrderIsReadPerHome() {
        HomesOrderManager.HomesOrderData order =
                managerWith("{\"homes\":{\"home-1\":[\"room-2\",\"room-1\"],\"home-2\":[]}}").loadOrder();

        // The stored order is kept, with room-2 before room-1.
        assertEquals(Arrays.asList("room-2", "room-1"), order.getHomes().get("home-1"));
        // An empty array gives an empty list that is present, which is not the same as a missing
        // key.
        assertTrue(order.getHomes().get("home-2").isEmpty());
    }

    @Test
    public void brokenStoredOrderGivesAnEmptyOrder() {
        // The JSON ends after "homes":, so parsing fails and the result is an empty map.
        assertTrue(managerWith("{\"homes\":").loadOrder().getHomes().isEmpty());
    }
}
