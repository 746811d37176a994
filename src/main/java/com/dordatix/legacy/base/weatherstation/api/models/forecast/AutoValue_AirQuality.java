/*
 * Implements AirQuality as a final, immutable holder of the eight report fields, with null allowed
 * in every one. Values arrive only through the nested Builder, whose build() passes its current
 * fields to the private constructor; toBuilder() goes the other way by copying an instance's
 * fields into a fresh builder. equals, hashCode and toString cover all eight fields in one fixed
 * order, and the MapperProperty keys repeat those declared on the abstract accessors.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_AirQuality extends AirQuality {

  private final Integer maxScale;

  private final Integer maxGauge;

  private final AirQualityParam paramName;

  private final AirQualitySource source;

  private final String reportingArea;

  private final String hashUrl;

  private final String airqUrl;

  private final AirQualityData data;

  /**
   * Stores the arguments as given, with no null checks and no copies, so the nested AirQualityData
   * is the same object the builder held.
   */
  private AutoValue_AirQuality(
      Integer maxScale,
      Integer maxGauge,
      AirQualityParam paramName,
      AirQualitySource source,
      String reportingArea,
      String hashUrl,
      String airqUrl,
      AirQualityData data) {
    this.maxScale = maxScale;
    this.maxGauge = maxGauge;
    this.paramName = paramName;
    this.source = source;
    this.reportingArea = reportingArea;
    this.hashUrl = hashUrl;
    this.airqUrl = airqUrl;
    this.data = data;
  }

  @Override
  @MapperProperty(
    a = "maxscale"
  )
  public final Integer maxScale() {
    return maxScale;
  }

  @Override
  @MapperProperty(
    a = "maxgauge"
  )
  public final Integer maxGauge() {
    return maxGauge;
  }

  @Override
  @MapperProperty(
    a = "paramName"
  )
  public final AirQualityParam paramName() {
    return paramName;
  }

  @Override
  @MapperProperty(
    a = "source"
  )
  public final AirQualitySource source() {
    return source;
  }

  @Override
  @MapperProperty(
    a = "reportingArea"
  )
  public final String reportingArea() {
    return reportingArea;
  }

  @Override
  @MapperProperty(
    a = "hash_url"
  )
  public final String hashUrl() {
    return hashUrl;
  }

  @Override
  @MapperProperty(
    a = "airq_url"
  )
  public final String airqUrl() {
    return airqUrl;
  }

  @Override
  public final AirQualityData data() {
    return data;
  }

  /**
   * Prints fields in declaration order, with null written as the text null and the nested data
   * through its own toString.
   */
  @Override
  public final String toString() {
    return "AirQuality{"
        + "maxScale=" + maxScale
        + ", maxGauge=" + maxGauge
        + ", paramName=" + paramName
        + ", source=" + source
        + ", reportingArea=" + reportingArea
        + ", hashUrl=" + hashUrl
        + ", airqUrl=" + airqUrl
        + ", data=" + data
        + "}";
  }

  /**
   * Accepts any AirQuality, not just this class, and reads the other side through its accessors.
   * Two null fields count as equal, a null against a non-null value does not, and the nested data
   * is compared with its own equals.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AirQuality) {
      AirQuality that = (AirQuality) o;
      return ((this.maxScale == null) ? (that.maxScale() == null) : this.maxScale.equals(that.maxScale()))
          && ((this.maxGauge == null) ? (that.maxGauge() == null) : this.maxGauge.equals(that.maxGauge()))
          && ((this.paramName == null) ? (that.paramName() == null) : this.paramName.equals(that.paramName()))
          && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
          && ((this.reportingArea == null) ? (that.reportingArea() == null) : this.reportingArea.equals(that.reportingArea()))
          && ((this.hashUrl == null) ? (that.hashUrl() == null) : this.hashUrl.equals(that.hashUrl()))
          && ((this.airqUrl == null) ? (that.airqUrl() == null) : this.airqUrl.equals(that.airqUrl()))
          && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
    }
    return false;
  }

  /**
   * Folds each field into h by multiplying by 1000003 and then XOR-ing the field's hash, with 0
   * for null, so field order matters. With only maxScale = 5 set, h becomes 1000003, then 1000003
   * ^ 5 = 1000006. The seven later multiplications wrap on int overflow, which Java defines, so
   * the result is stable.
   */
  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (maxScale == null) ? 0 : this.maxScale.hashCode();
    h *= 1000003;
    h ^= (maxGauge == null) ? 0 : this.maxGauge.hashCode();
    h *= 1000003;
    h ^= (paramName == null) ? 0 : this.paramName.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (reportingArea == null) ? 0 : this.reportingArea.hashCode();
    h *= 1000003;
    h ^= (hashUrl == null) ? 0 : this.hashUrl.hashCode();
    h *= 1000003;
    h ^= (airqUrl == null) ? 0 : this.airqUrl.hashCode();
    h *= 1000003;
    h ^= (data == null) ? 0 : this.data.hashCode();
    return h;
  }

  @Override
  public final AirQuality.Builder toBuilder() {
    return new AutoValue_AirQuality.Builder(this);
  }

  /**
   * Mutable, unsynchronised collector of fields; each setter overwrites its field and returns
   * this, so calls can be chained in any order.
   */
  static final class Builder extends AirQuality.Builder {

    private Integer maxScale;

    private Integer maxGauge;

    private AirQualityParam paramName;

    private AirQualitySource source;

    private String reportingArea;

    private String hashUrl;

    private String airqUrl;

    private AirQualityData data;

    Builder() {
    }

    /**
     * Copies each field through the accessors of the given report, so a later setter call changes
     * only this builder, not that report.
     */
    private Builder(AirQuality source) {
      this.maxScale = source.maxScale();
      this.maxGauge = source.maxGauge();
      this.paramName = source.paramName();
      this.source = source.source();
      this.reportingArea = source.reportingArea();
      this.hashUrl = source.hashUrl();
      this.airqUrl = source.airqUrl();
      this.data = source.data();
    }

    @Override
    public final AirQuality.Builder maxScale(Integer maxScale) {
      this.maxScale = maxScale;
      return this;
    }

    @Override
    public final AirQuality.Builder maxGauge(Integer maxGauge) {
      this.maxGauge = maxGauge;
      return this;
    }

    @Override
    public final AirQuality.Builder paramName(AirQualityParam paramName) {
      this.paramName = paramName;
      return this;
    }

    @Override
    public final AirQuality.Builder source(AirQualitySource source) {
      this.source = source;
      return this;
    }

    @Override
    public final AirQuality.Builder reportingArea(String reportingArea) {
      this.reportingArea = reportingArea;
      return this;
    }

    @Override
    public final AirQuality.Builder hashUrl(String hashUrl) {
      this.hashUrl = hashUrl;
      return this;
    }

    @Override
    public final AirQuality.Builder airqUrl(String airqUrl) {
      this.airqUrl = airqUrl;
      return this;
    }

    @Override
    public final AirQuality.Builder data(AirQualityData data) {
      this.data = data;
      return this;
    }

    /**
     * Builds with whatever is set, leaving unset fields null and checking nothing. The builder
     * stays usable, and a second call gives a new, equal instance.
     */
    @Override
    public final AirQuality build() {
      return new AutoValue_AirQuality(
          this.maxScale,
          this.maxGauge,
          this.paramName,
          this.source,
          this.reportingArea,
          this.hashUrl,
          this.airqUrl,
          this.data);
    }
  }
}
