/*
 * Mutable holder for one home id, read and written through same-named overloads; null until set.
 */
package com.dordatix.base.model.response;

public class CreateHomeResult {

  private String homeId;

  public String homeId() {
    return homeId;
  }

  public void homeId(String homeId) {
    this.homeId = homeId;
  }

}
