/*
 * Abstract immutable user response with a mail and a user id; builder() supplies the concrete
 * builder, and the objects it builds compare by value.
 */
package com.dordatix.base.model.response.user;

public abstract class GetUserResponse {

  public static GetUserResponse.Builder builder() {
    return new AutoValue_GetUserResponse.Builder();
  }

  /**
   * The user's email address.
   */
  public abstract String mail();

  /**
   * The user's identifier.
   */
  public abstract String userId();

  public abstract static class Builder {

    /**
     * Presets both fields to empty strings through the overridden setters; the subclass fields
     * have no initializers, so these values survive and build() succeeds even when a caller sets
     * neither.
     */
    Builder() {
      mail("");
      userId("");
    }

    public abstract GetUserResponse.Builder mail(String mail);

    public abstract GetUserResponse.Builder userId(String userId);

    public abstract GetUserResponse build();

  }

}
