/*
 * Reads how many units of a key a cart holds, returning zero for an absent key instead of unboxing
 * null.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingpayment.Cart;

class CartUtils {

  static int getQuantity(String key, Cart cart) {
    Integer quantity = cart.getItems().get(key);
    if (quantity == null) {
      return 0;
    }

    return quantity;
  }
}
