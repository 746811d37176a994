/*
 * Captures the generic type HashMap<String, Integer> so that Gson can build cart item maps at
 * runtime.
 */
package app.cart.codec;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class CartItemsTypeToken extends TypeToken<HashMap<String, Integer>> {
}
