/*
 * Holds one product's display data (thumbnail URL, SKU, title, price, old price, section and a
 * product-info flag), filled by Gson from the JSON keys named in the annotations and passed
 * between Android components as a Parcelable. The static setters change a given instance, so a
 * caller can build a copy field by field. equals and hashCode both cover all seven fields with
 * null-aware checks. The Parcel writer and the Parcel constructor must keep exactly the same field
 * order and encoding.
 */
package com.dordatix.android.marketingmessaging.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketingProduct implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<MarketingProduct> CREATOR = new Creator() {
        public MarketingProduct createFromParcel(Parcel source) {
            return new MarketingProduct(source);
        }

        public MarketingProduct[] newArray(int size) {
            return new MarketingProduct[size];
        }
    };

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("SKU")
    private String sku;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private Double price;
    @SerializedName("old_price")
    private Double oldPrice;
    @SerializedName("section")
    private String section;
    @SerializedName("product_info_available")
    private boolean productInfoAvailable;

    public MarketingProduct() {
    }

    /**
     * The static setters take the target instance as their first argument and do not check it, so
     * a null instance throws NullPointerException.
     */
    public static void setOldPrice(MarketingProduct mm_marketing_product, Double old_price) {
        mm_marketing_product.oldPrice = old_price;
    }

    public static void setPrice(MarketingProduct mm_marketing_product, Double price2) {
        mm_marketing_product.price = price2;
    }

    /**
     * The two clear methods take no value: they reset the flag to false and the section to null.
     */
    public static void clearProductInfoAvailable(MarketingProduct mm_marketing_product) {
        mm_marketing_product.productInfoAvailable = false;
    }

    public static void clearSection(MarketingProduct mm_marketing_product) {
        mm_marketing_product.section = null;
    }

    public static void setSku(MarketingProduct mm_marketing_product, String sku) {
        mm_marketing_product.sku = sku;
    }

    public static void setThumbnailUrl(MarketingProduct mm_marketing_product, String thumbnail_url) {
        mm_marketing_product.thumbnailUrl = thumbnail_url;
    }

    public static void setTitle(MarketingProduct mm_marketing_product, String title2) {
        mm_marketing_product.title = title2;
    }

    /**
     * Requires the same runtime class, so an instance of a subclass never equals a plain
     * MarketingProduct. A null field matches only null, and prices are compared with
     * Double.equals, so 0.0 and -0.0 differ while NaN equals NaN.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MarketingProduct mm_marketing_product = (MarketingProduct) obj;
        String str = this.thumbnailUrl;
        if (str != null ? !str.equals(mm_marketing_product.thumbnailUrl) : mm_marketing_product.thumbnailUrl != null) {
            return false;
        }
        String str2 = this.title;
        if (str2 != null ? !str2.equals(mm_marketing_product.title) : mm_marketing_product.title != null) {
            return false;
        }
        Double d = this.price;
        if (d != null ? !d.equals(mm_marketing_product.price) : mm_marketing_product.price != null) {
            return false;
        }
        Double d2 = this.oldPrice;
        if (d2 != null ? !d2.equals(mm_marketing_product.oldPrice) : mm_marketing_product.oldPrice != null) {
            return false;
        }
        String str3 = this.section;
        if (str3 != null ? !str3.equals(mm_marketing_product.section) : mm_marketing_product.section != null) {
            return false;
        }
        if (this.productInfoAvailable != mm_marketing_product.productInfoAvailable) {
            return false;
        }
        String str4 = this.sku;
        String str5 = mm_marketing_product.sku;
        if (str4 != null ? !str4.equals(str5) : str5 != null) {
            return false;
        }
        return true;
    }

    public final Double getOldPrice() {
        return this.oldPrice;
    }

    /**
     * Folds the fields in the order thumbnail, title, price, old price, SKU, section as h = (h +
     * fieldHash) * 31, using 0 for a null field, then adds the flag's Boolean hash without a final
     * multiply. For example, with every field null and the flag false, h stays 0 and the result is
     * 1237. The order differs from equals, but both use the same field set, so equal objects still
     * hash equally.
     */
    public final int hashCode() {
        int i;
        int i2;

        int i3;
        int hashCode;
        int i4;
        int i5;
        String str = this.thumbnailUrl;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }

        int i8 = i * 31;
        String str2 = this.title;
        if (str2 != null) {
            i2 = str2.hashCode();
        } else {
            i2 = 0;
        }
        int i9 = (i8 + i2) * 31;
        Double d = this.price;
        if (d != null) {
            i3 = d.hashCode();
        } else {
            i3 = 0;
        }
        int i10 = (i9 + i3) * 31;
        Double d2 = this.oldPrice;
        if (d2 != null) {
            hashCode = d2.hashCode();
        } else {
            hashCode = 0;
        }
        int i11 = (i10 + hashCode) * 31;
        String str3 = this.sku;
        if (str3 != null) {
            i4 = str3.hashCode();
        } else {
            i4 = 0;
        }
        int i12 = (i11 + i4) * 31;
        String str4 = this.section;
        if (str4 != null) {
            i5 = str4.hashCode();
        } else {
            i5 = 0;
        }
        int i13 = (i12 + i5) * 31;
        return Boolean.valueOf(this.productInfoAvailable).hashCode() + i13;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final String getSection() {
        return this.section;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isProductInfoAvailable() {
        return this.productInfoAvailable;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes thumbnail, title, price, old price, SKU, section, then the flag. The Parcel
     * constructor reads in this same order, so changing the order in one place without the other
     * shifts every later read.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.title);

        // writeDouble cannot carry null, so each price is preceded by a byte: 0 for null, or 1
        // followed by the double.
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.price);
        }
        if (this.oldPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.oldPrice);
        }

        dest.writeString(this.sku);
        dest.writeString(this.section);
        int i = 0;
        if (this.productInfoAvailable) {
            i = 1;
        }
        dest.writeInt(i);
    }

    /**
     * Reads the fields in writeToParcel's order. A presence byte other than 1 gives a null price,
     * and the flag is true only when the stored int is exactly 1.
     */
    public MarketingProduct(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.title = in.readString();

        if (in.readByte() == 1) {
            this.price = in.readDouble();
        } else {
            this.price = null;
        }
        if (in.readByte() == 1) {
            this.oldPrice = in.readDouble();
        } else {
            this.oldPrice = null;
        }

        this.sku = in.readString();
        this.section = in.readString();
        this.productInfoAvailable = in.readInt() == 1;
    }
}
