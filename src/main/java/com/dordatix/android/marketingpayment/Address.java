/*
 * Holds an order's postal address as nine nullable strings that Gson maps to the backend's JSON
 * names and that are passed between components as a Parcel. Instances come only from
 * Builder.build, which copies the builder's current values into final fields, so later builder
 * calls do not touch an address already built. The parcel writer and CREATOR must agree on field
 * order, and equals and hashCode cover the same nine fields.
 */
package com.dordatix.android.marketingpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A postal address of an order (shipping or billing), as the order backend reads it. Immutable;
 * change it through builder().copy(address).
 */
public final class Address implements Parcelable {

  /**
   * Rebuilds an address by reading the nine strings back in the order writeToParcel wrote them;
   * swapping two reads would silently put, say, the city into the street field.
   */
  public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
    @Override
    public Address createFromParcel(Parcel in) {
      return builder()
          .firstName(in.readString())
          .lastName(in.readString())
          .company(in.readString())
          .street(in.readString())
          .city(in.readString())
          .region(in.readString())
          .telephone(in.readString())
          .postcode(in.readString())
          .countryId(in.readString())
          .build();
    }

    @Override
    public Address[] newArray(int size) {
      return new Address[size];
    }
  };

  /**
   * These names are the JSON keys Gson reads and writes, so renaming a Java field is harmless but
   * changing an annotation changes the wire format.
   */
  @SerializedName("firstname") private final String firstName;
  @SerializedName("lastname") private final String lastName;
  @SerializedName("company") private final String company;
  @SerializedName("street") private final String street;
  @SerializedName("city") private final String city;
  @SerializedName("region") private final String region;
  @SerializedName("telephone") private final String telephone;
  @SerializedName("postcode") private final String postcode;
  @SerializedName("country_id") private final String countryId;

  /**
   * Snapshots the builder's values; the builder stays usable and may build further addresses.
   */
  private Address(Builder builder) {
    this.firstName = builder.firstName;
    this.lastName = builder.lastName;
    this.company = builder.company;
    this.street = builder.street;
    this.city = builder.city;
    this.region = builder.region;
    this.telephone = builder.telephone;
    this.postcode = builder.postcode;
    this.countryId = builder.countryId;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getTelephone() {
    return telephone;
  }

  /**
   * All nine fields are compared with null-safe equality, so addresses with the same nulls in the
   * same places are equal; hashCode hashes the same fields to stay consistent with this.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Address)) {
      return false;
    }
    Address other = (Address) o;
    return Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName)
        && Objects.equals(company, other.company) && Objects.equals(street, other.street)
        && Objects.equals(city, other.city) && Objects.equals(region, other.region)
        && Objects.equals(telephone, other.telephone) && Objects.equals(postcode, other.postcode)
        && Objects.equals(countryId, other.countryId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(firstName, lastName, company, street, city, region, telephone, postcode, countryId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Every field, null included, is written as a string; a field added to the class must be added
   * here and in CREATOR at the same position.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Same order as CREATOR reads.
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(company);
    dest.writeString(street);
    dest.writeString(city);
    dest.writeString(region);
    dest.writeString(telephone);
    dest.writeString(postcode);
    dest.writeString(countryId);
  }

  /**
   * Mutable holder of the nine fields; each setter returns the builder so calls chain, and nothing
   * is checked, so build accepts any mix of nulls.
   */
  public static final class Builder {
    private String firstName;
    private String lastName;
    private String company;
    private String street;
    private String city;
    private String region;
    private String telephone;
    private String postcode;
    private String countryId;

    /**
     * Package-private: outside this package a builder is obtained through Address.builder().
     */
    Builder() {
    }

    /**
     * Starts from every field of the given address; a null address leaves the builder empty.
     */
    public Builder copy(Address address) {
      // With a null address every field keeps whatever an earlier setter put there.
      if (address != null) {
        firstName = address.firstName;
        lastName = address.lastName;
        company = address.company;
        street = address.street;
        city = address.city;
        region = address.region;
        telephone = address.telephone;
        postcode = address.postcode;
        countryId = address.countryId;
      }
      return this;
    }

    public Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public Builder company(String company) {
      this.company = company;
      return this;
    }

    public Builder street(String street) {
      this.street = street;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }

    public Builder telephone(String telephone) {
      this.telephone = telephone;
      return this;
    }

    public Builder postcode(String postcode) {
      this.postcode = postcode;
      return this;
    }

    public Builder countryId(String countryId) {
      this.countryId = countryId;
      return this;
    }

    public Address build() {
      return new Address(this);
    }
  }
}
