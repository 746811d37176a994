/*
 * Product record with no setters. Gson fills it from JSON keys such as "thumbnail_url" and "SKU",
 * or Builder fills it, and it passes between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor use the same field order, and each nullable price has a presence byte
 * before it. equals and hashCode cover all six fields and handle nulls, so two products with equal
 * values match.
 */
package com.dordatix.android.marketingmessaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class MarketingProduct implements Parcelable {

  @SerializedName(value = "thumbnail_url") private String thumbnailUrl;
  @SerializedName(value = "title") private String title;
  /**
   * The prices are boxed Doubles, so a missing JSON value stays null instead of becoming 0.0.
   */
  @SerializedName(value = "price") private Double price;
  @SerializedName(value = "old_price") private Double oldPrice;
  @SerializedName(value = "SKU") private String sku;
  @SerializedName(value = "section") private String section;

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public String getTitle() {
    return title;
  }

  public Double getPrice() {
    return price;
  }

  public Double getOldPrice() {
    return oldPrice;
  }

  public String getSku() {
    return sku;
  }

  public String getSection() {
    return section;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so outside code gets instances through Builder or CREATOR.
   */
  private MarketingProduct() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. A change to one must be copied to
   * the other, or later fields come back shifted.
   */
  private MarketingProduct(Parcel parcel) {
    thumbnailUrl = parcel.readString();
    title = parcel.readString();

    // A byte of 1 means a double follows, and 0 leaves the price null. For example, a price of
    // 9.99 is written as byte 1 then 9.99, and a null oldPrice as byte 0 alone.
    if (parcel.readByte() == 1) {
      price = parcel.readDouble();
    }

    if (parcel.readByte() == 1) {
      oldPrice = parcel.readDouble();
    }

    sku = parcel.readString();
    section = parcel.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * A Parcel cannot hold a null double, so each Double gets a flag byte written before it.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(thumbnailUrl);
    dest.writeString(title);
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
    dest.writeString(section);
  }

  public static final Parcelable.Creator<MarketingProduct> CREATOR = new Parcelable.Creator<MarketingProduct>() {

    @Override public MarketingProduct createFromParcel(Parcel parcel) {
      return new MarketingProduct(parcel);
    }

    @Override public MarketingProduct[] newArray(int i) {
      return new MarketingProduct[i];
    }
  };

  /**
   * Compares section before sku, which differs from the order in hashCode. This does not matter,
   * because both methods cover the same six fields.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MarketingProduct that = (MarketingProduct) o;

    if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (price != null ? !price.equals(that.price) : that.price != null) return false;
    if (oldPrice != null ? !oldPrice.equals(that.oldPrice) : that.oldPrice != null) return false;
    if (section != null ? !section.equals(that.section) : that.section != null) return false;
    return sku != null ? sku.equals(that.sku) : that.sku == null;
  }

  @Override public int hashCode() {
    // Standard hash with a multiplier of 31. Null fields count as 0, so a product with every field
    // null hashes to 0.
    int result = thumbnailUrl != null ? thumbnailUrl.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (oldPrice != null ? oldPrice.hashCode() : 0);
    result = 31 * result + (sku != null ? sku.hashCode() : 0);
    result = 31 * result + (section != null ? section.hashCode() : 0);
    return result;
  }

  /**
   * Writes straight into the single MarketingProduct it creates. So build returns that same object
   * every time, and setters called after build still change it.
   */
  public static class Builder {

    MarketingProduct marketingProduct = new MarketingProduct();

    private Builder() {
    }

    public Builder thumbnailUrl(String thumbnailUrl) {
      marketingProduct.thumbnailUrl = thumbnailUrl;
      return this;
    }

    public Builder title(String title) {
      marketingProduct.title = title;
      return this;
    }

    public Builder price(Double price) {
      marketingProduct.price = price;
      return this;
    }

    public Builder oldPrice(Double oldPrice) {
      marketingProduct.oldPrice = oldPrice;
      return this;
    }

    public Builder sku(String sku) {
      marketingProduct.sku = sku;
      return this;
    }

    public Builder section(String section) {
      marketingProduct.section = section;
      return this;
    }

    public MarketingProduct build() {
      return marketingProduct;
    }
  }
}
