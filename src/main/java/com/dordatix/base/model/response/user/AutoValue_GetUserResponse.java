/*
 * Immutable GetUserResponse value holding a mail and a user id, both non-null, with equality and
 * hashing based on those values. Its nested Builder collects the two fields, rejects null in each
 * setter and creates the instance in build().
 */
package com.dordatix.base.model.response.user;

final class AutoValue_GetUserResponse extends GetUserResponse {

  private final String mail;

  private final String userId;

  /**
   * Private, so instances come only from Builder.build(), which has already checked both fields
   * for null.
   */
  private AutoValue_GetUserResponse(
      String mail,
      String userId) {
    this.mail = mail;
    this.userId = userId;
  }

  @Override
  public final String mail() {
    return mail;
  }

  @Override
  public final String userId() {
    return userId;
  }

  @Override
  public final String toString() {
    return "GetUserResponse{"
        + "mail=" + mail + ", "
        + "userId=" + userId
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetUserResponse) {
      GetUserResponse that = (GetUserResponse) o;
      return ((this.mail.equals(that.mail())))
           && ((this.userId.equals(that.userId())));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds each field into h by multiplying by 1000003 and XOR-ing in its hash, with int overflow
    // wrapping, so the result is ((1000003 ^ mail hash) * 1000003) ^ userId hash.
    int h = 1;
    h *= 1000003;
    h ^= this.mail.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    return h;
  }

  static final class Builder extends GetUserResponse.Builder {

    private String mail;

    private String userId;

    /**
     * The superclass constructor runs first and presets both fields to empty strings through the
     * setters below.
     */
    Builder() {
    }

    @Override
    public final GetUserResponse.Builder mail(String mail) {
      if (mail == null) {
        throw new NullPointerException("Null mail");
      }
      this.mail = mail;
      return this;
    }

    @Override
    public final GetUserResponse.Builder userId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }

    @Override
    public final GetUserResponse build() {
      // Collects each still-null required field, e.g. " mail userId", into a single exception
      // message.
      String missing = "";
      if (mail == null) {
        missing += " mail";
      }
      if (userId == null) {
        missing += " userId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GetUserResponse(
          this.mail,
          this.userId);
    }
  }

}
