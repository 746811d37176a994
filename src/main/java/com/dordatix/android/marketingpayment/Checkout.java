/*
 * Holds a checkout response read by Gson: the cart, a consumer token, a publishable key and a list
 * of titled lines. The line titled "@total" carries the order total as text. getLines returns
 * every other line and getTotal parses that one, each caching its result on first use.
 */
package com.dordatix.android.marketingpayment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Checkout {
  private static final String TOTAL_LINE_KEY = "@total";

  @SerializedName("cart") private Cart cart;

  @SerializedName("consumerToken") private String consumerToken;

  @SerializedName("stripePublishableKey") private String stripePublishableKey;

  @SerializedName("totals") private List<CartLine> lines;

  private List<CartLine> publicLines;

  private float publicTotal = 0.0f;

  public Checkout(Cart cart, List<CartLine> lines, String stripePublishableKey, String consumerToken) {
    this.cart = cart;
    this.lines = lines;
    this.stripePublishableKey = stripePublishableKey;
    this.consumerToken = consumerToken;
  }

  public Cart getCart() {
    return Cart.builder()
        .copy(this.cart)
        .consumerToken(this.consumerToken)
        .build();
  }

  public String getStripeKey() {
    return this.stripePublishableKey;
  }

  public List<CartLine> getLines() {
    // The filtered list is built once and then reused, so later changes to lines are not seen. A
    // null lines makes the for-each throw NullPointerException.
    if (publicLines == null) {
      publicLines = new ArrayList<>();
      for (CartLine line : this.lines) {
        if (!TOTAL_LINE_KEY.equals(CartLine.titleOf(line))) {
          publicLines.add(line);
        }
      }
    }
    return this.publicLines;
  }


  public float getTotal() {
    // 0.0 also means "not yet read", so a zero total, or no "@total" line, is searched for again
    // on every call. Content "12.50" gives 12.5, and non-numeric text makes parseFloat throw
    // NumberFormatException.
    if (publicTotal == 0.0f) {
      for (CartLine line : this.lines) {
        if (TOTAL_LINE_KEY.equals(CartLine.titleOf(line))) {
          publicTotal = Float.parseFloat(CartLine.contentOf(line));
          break;
        }
      }
    }
    return this.publicTotal;
  }


  public static class CartLine {

    @SerializedName("title") private String title;

    @SerializedName("value") private String content;

    public CartLine(String title, String content) {
      this.title = title;
      this.content = content;
    }

    public String getContent() {
      return content;
    }

    public String getTitle() {
      return title;
    }

    public static String titleOf(CartLine line) {
      return line.title;
    }

    public static String contentOf(CartLine line) {
      return line.content;
    }
  }
}
