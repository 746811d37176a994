/*
 * Holds one immutable embedded-JSON push payload with value semantics: seven fields set once in
 * the private constructor, plus matching toString, equals and hashCode. Instances come from the
 * nested Builder, whose autoBuild requires home and timeStamp. The other five fields
 * (actionErrors, correlationId, sequenceId, bridgeId and type) may stay null. toBuilder copies an
 * instance back into a Builder so a caller can change a few fields and build a new payload.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

@SuppressWarnings("MethodOverride")
final class AutoValue_EmbeddedJsonPushPayload extends EmbeddedJsonPushPayload {

  /**
   * home and timeStamp are never null once built. The Builder rejects null for them, and autoBuild
   * refuses to run without them.
   */
  private final Home home;
  private final Long timeStamp;
  private final ImmutableList<StatusError> actionErrors;
  private final String correlationId;
  private final Integer sequenceId;
  private final String bridgeId;
  private final String type;

  private AutoValue_EmbeddedJsonPushPayload(
      Home home,
      Long timeStamp,
      ImmutableList<StatusError> actionErrors,
      String correlationId,
      Integer sequenceId,
      String bridgeId,
      String type) {
    this.home = home;
    this.timeStamp = timeStamp;
    this.actionErrors = actionErrors;
    this.correlationId = correlationId;
    this.sequenceId = sequenceId;
    this.bridgeId = bridgeId;
    this.type = type;
  }

  @Override
  public Home home() {
    return home;
  }

  @Override
  public Long timeStamp() {
    return timeStamp;
  }

  @Override
  public ImmutableList<StatusError> actionErrors() {
    return actionErrors;
  }

  @Override
  public String correlationId() {
    return correlationId;
  }

  @Override
  public Integer sequenceId() {
    return sequenceId;
  }

  @Override
  public String bridgeId() {
    return bridgeId;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "EmbeddedJsonPushPayload{"
        + "home=" + home + ", "
        + "timeStamp=" + timeStamp + ", "
        + "actionErrors=" + actionErrors + ", "
        + "correlationId=" + correlationId + ", "
        + "sequenceId=" + sequenceId + ", "
        + "bridgeId=" + bridgeId + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any EmbeddedJsonPushPayload, read through its accessors, so it does not
    // depend on the concrete class. home and timeStamp are compared without null checks since they
    // are required, and each optional field counts two nulls as equal.
    if (o instanceof EmbeddedJsonPushPayload) {
      EmbeddedJsonPushPayload that = (EmbeddedJsonPushPayload) o;
      return this.home.equals(that.home())
          && this.timeStamp.equals(that.timeStamp())
          && (this.actionErrors == null ? that.actionErrors() == null : this.actionErrors.equals(that.actionErrors()))
          && (this.correlationId == null ? that.correlationId() == null : this.correlationId.equals(that.correlationId()))
          && (this.sequenceId == null ? that.sequenceId() == null : this.sequenceId.equals(that.sequenceId()))
          && (this.bridgeId == null ? that.bridgeId() == null : this.bridgeId.equals(that.bridgeId()))
          && (this.type == null ? that.type() == null : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
    // with null fields contributing 0. For example, the first step gives 1 * 1000003 = 1000003,
    // which is then XORed with home.hashCode(). Int overflow just wraps.
    int h = 1;
    h *= 1000003;
    h ^= home.hashCode();
    h *= 1000003;
    h ^= timeStamp.hashCode();
    h *= 1000003;
    h ^= (actionErrors == null) ? 0 : actionErrors.hashCode();
    h *= 1000003;
    h ^= (correlationId == null) ? 0 : correlationId.hashCode();
    h *= 1000003;
    h ^= (sequenceId == null) ? 0 : sequenceId.hashCode();
    h *= 1000003;
    h ^= (bridgeId == null) ? 0 : bridgeId.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    return h;
  }

  @Override
  public Builder toBuilder() {
    // The new Builder starts with every current value, sharing the same object references.
    return new Builder(this);
  }

  /**
   * Mutable counterpart of the payload. Its fields start null and stay null until a setter or the
   * copying constructor assigns them.
   */
  static final class Builder extends EmbeddedJsonPushPayload.Builder {
    private Home home;
    private Long timeStamp;
    private ImmutableList<StatusError> actionErrors;
    private String correlationId;
    private Integer sequenceId;
    private String bridgeId;
    private String type;
    Builder() {
    }
    private Builder(EmbeddedJsonPushPayload source) {
      this.home = source.home();
      this.timeStamp = source.timeStamp();
      this.actionErrors = source.actionErrors();
      this.correlationId = source.correlationId();
      this.sequenceId = source.sequenceId();
      this.bridgeId = source.bridgeId();
      this.type = source.type();
    }
    @Override
    public EmbeddedJsonPushPayload.Builder home(Home home) {
      // Required fields fail fast on null at the setter, so the error points at the caller rather
      // than at autoBuild.
      if (home == null) {
        throw new NullPointerException("Null home");
      }
      this.home = home;
      return this;
    }
    @Override
    public Home home() {
      // Reading home before it is set throws instead of returning null, whereas actionErrors()
      // simply returns null when unset.
      if (home == null) {
        throw new IllegalStateException("Property \"home\" has not been set");
      }
      return home;
    }
    @Override
    public EmbeddedJsonPushPayload.Builder timeStamp(Long timeStamp) {
      if (timeStamp == null) {
        throw new NullPointerException("Null timeStamp");
      }
      this.timeStamp = timeStamp;
      return this;
    }
    @Override
    public EmbeddedJsonPushPayload.Builder actionErrors(ImmutableList<StatusError> actionErrors) {
      this.actionErrors = actionErrors;
      return this;
    }
    @Override
    public ImmutableList<StatusError> actionErrors() {
      return actionErrors;
    }
    @Override
    public EmbeddedJsonPushPayload.Builder correlationId(String correlationId) {
      this.correlationId = correlationId;
      return this;
    }
    @Override
    public EmbeddedJsonPushPayload.Builder sequenceId(Integer sequenceId) {
      this.sequenceId = sequenceId;
      return this;
    }
    @Override
    public EmbeddedJsonPushPayload.Builder bridgeId(String bridgeId) {
      this.bridgeId = bridgeId;
      return this;
    }
    @Override
    public EmbeddedJsonPushPayload.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public EmbeddedJsonPushPayload autoBuild() {
      // Collects the name of each missing required field before throwing, so both are reported
      // together. With neither set, the message is "Missing required properties: home timeStamp".
      String missing = "";
      if (home == null) {
        missing += " home";
      }
      if (timeStamp == null) {
        missing += " timeStamp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EmbeddedJsonPushPayload(
          home,
          timeStamp,
          actionErrors,
          correlationId,
          sequenceId,
          bridgeId,
          type);
    }
  }

}
