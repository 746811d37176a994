/*
 * Immutable value holding one nullable firmware URL, created through its Builder. Equality and
 * hashing use that URL alone. toBuilder returns a Builder preloaded with the URL.
 */
package com.dordatix.device.impl;

final class AutoValue_FirmwareInfo extends FirmwareInfo {
  private final String firmwareUrl;

  private AutoValue_FirmwareInfo(
      String firmwareUrl) {
    this.firmwareUrl = firmwareUrl;
  }

  @Override
  public final String getFirmwareUrl() {
    return firmwareUrl;
  }

  @Override
  public final FirmwareInfo.Builder toBuilder() {
    return new Builder().setFirmwareUrl(firmwareUrl);
  }

  @Override
  public final String toString() {
    return "FirmwareInfo{firmwareUrl=" + firmwareUrl + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FirmwareInfo) {
      FirmwareInfo that = (FirmwareInfo) o;
      // Equal to any FirmwareInfo whose getter returns an equal URL; when this URL is null, only a
      // null URL matches.
      return (firmwareUrl == null) ? (that.getFirmwareUrl() == null) : firmwareUrl.equals(that.getFirmwareUrl());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is 1000003 XOR the URL's hash, or plain 1000003 when the URL is null.
    int h = 1;
    h *= 1000003;
    h ^= (firmwareUrl == null) ? 0 : firmwareUrl.hashCode();
    return h;
  }

  static final class Builder extends FirmwareInfo.Builder {
    private String firmwareUrl;
    @Override
    public final FirmwareInfo.Builder setFirmwareUrl(String firmwareUrl) {
      this.firmwareUrl = firmwareUrl;
      return this;
    }
    @Override
    public final FirmwareInfo build() {
      // Unset URLs stay null; build performs no validation.
      return new AutoValue_FirmwareInfo(firmwareUrl);
    }
  }
}
