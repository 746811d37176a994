/*
 * Gson adapter that stores a Cart as a JSON object mapping item keys to integer counts. Reading
 * decodes that object with a nested Gson and replays each entry into a Cart builder. Writing
 * copies the cart's items into a HashMap and emits it as raw JSON.
 */
package app.cart.codec;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.android.marketingpayment.Cart;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class CartTypeAdapter extends TypeAdapter<Cart> {
    public final Gson itemsGson = new Gson();

    @Override
    public Cart read(JsonReader reader) {
        Cart.Builder builder = Cart.builder();
        // A null reader, or a JSON value that decodes to null, gives a null Cart rather than an
        // empty one.
        if (null != reader) {
            Type type = new CartItemsTypeToken().getType();
            HashMap<String, Integer> itemsMap = (HashMap<String, Integer>) itemsGson.fromJson(reader, TypeToken.get(type));
            if (null == itemsMap) {
                return null;
            }
            for (Map.Entry<String, Integer> entry : itemsMap.entrySet()) {
                // Entries are added in HashMap iteration order, which is unspecified.
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, Cart value) throws IOException {
        if (null == value) {
            writer.nullValue();
        } else {
            final HashMap<String, Integer> map = new HashMap<>();

            for (Map.Entry<String, Integer> entry : value.getItems().entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            // jsonValue writes the serialized map text as-is, so the output is a nested object,
            // not a quoted string.
            writer.jsonValue(itemsGson.toJson(map));
        }
    }
}
