/*
 * Represents a product for display and JSON: thumbnail URL, title, price, old price and SKU, with
 * a Gson name set on each field. Instances come from Builder or from a Parcel. The prices are
 * nullable Doubles, so the parcel form puts a presence byte before each one.
 */
package com.dordatix.android.marketingpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

  @SerializedName("thumbnail_url")
  private String thumbnailUrl;

  @SerializedName("title")
  private String title;

  @SerializedName("price")
  private Double price;

  @SerializedName("old_price")
  private Double oldPrice;

  @SerializedName("SKU")
  private String sku;

  /**
   * The Builder sets fields only through these static setters; a Product has no public setters.
   */
  private static void setOldPrice(Product product, Double oldPrice) {
    product.oldPrice = oldPrice;
  }

  private static void setPrice(Product product, Double price) {
    product.price = price;
  }

  private static void setSku(Product product, String sku) {
    product.sku = sku;
  }

  private static void setThumbnailUrl(Product product, String thumbnailUrl) {
    product.thumbnailUrl = thumbnailUrl;
  }

  private static void setTitle(Product product, String title) {
    product.title = title;
  }

  /**
   * Private, so instances come only from Builder or CREATOR.
   */
  private Product() {}

  /**
   * Mirrors writeToParcel. For each price, a byte of 1 means a double follows; any other byte
   * leaves that price null and reads no double.
   */
  private Product(Parcel in) {
    thumbnailUrl = in.readString();
    title = in.readString();
    if (in.readByte() == 1) {
      price = in.readDouble();
    }

    if (in.readByte() == 1) {
      oldPrice = in.readDouble();
    }
    sku = in.readString();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Product product = (Product) o;

    if (thumbnailUrl != null ? !thumbnailUrl.equals(product.thumbnailUrl) : product.thumbnailUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(product.title) : product.title != null) {
      return false;
    }
    // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
    if (price != null ? !price.equals(product.price) : product.price != null) {
      return false;
    }
    if (oldPrice != null ? !oldPrice.equals(product.oldPrice) : product.oldPrice != null) {
      return false;
    }
    return sku != null ? sku.equals(product.sku) : product.sku == null;

  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, combined with the multiplier 31; a null field adds 0.
    int result = thumbnailUrl != null ? thumbnailUrl.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (oldPrice != null ? oldPrice.hashCode() : 0);
    result = 31 * result + (sku != null ? sku.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(thumbnailUrl);
    dest.writeString(title);
    // The presence byte lets null survive the round trip. For example, price 9.99 with no old
    // price writes 1, 9.99, 0, then the sku.
    if (price == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeDouble(price);
    }
    if (oldPrice == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeDouble(oldPrice);
    }
    dest.writeString(sku);
  }

  public static final Creator<Product> CREATOR = new Creator<Product>() {
    @Override
    public Product createFromParcel(Parcel in) {
      return new Product(in);
    }

    @Override
    public Product[] newArray(int size) {
      return new Product[size];
    }
  };

  public Double getOldPrice() {
    return oldPrice;
  }

  public Double getPrice() {
    return price;
  }

  public String getSku() {
    return sku;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public String getTitle() {
    return title;
  }

  public static class Builder {

    /**
     * build() hands out this same Product, so setter calls made after build() keep changing it.
     */
    Product product;

    private Builder() {
      product = new Product();
    }

    public Builder oldPrice(Double oldPrice) {
      Product.setOldPrice(product, oldPrice);
      return this;
    }

    public Builder price(Double price) {
      Product.setPrice(product, price);
      return this;
    }

    public Builder sku(String sku) {
      Product.setSku(product, sku);
      return this;
    }

    public Builder thumbnailUrl(String thumbnailUrl) {
      Product.setThumbnailUrl(product, thumbnailUrl);
      return this;
    }

    public Builder title(String title) {
      Product.setTitle(product, title);
      return this;
    }


    public Product build() {
      return product;
    }
  }
}
