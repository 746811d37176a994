package keychain;

/**
 * What a key exchange hands to the reply of its server call (app.api.PinResponseHandler): the
 * running task and the values the task made, which the reply saves in the signing key's frame
 * once the server returned its key: A = the signed master key (part 22, encrypted), B = the
 * exchange id (part 6), C = the signature (part 8, encrypted), D = the private key (part 36),
 * E = the public key (part 34).
 */
public final class KeyExchangeCallback implements Callbacks.Callback {
  private final KeyExchangeTask task;
  private final byte[] paramA;
  private final byte[] paramB;
  private final byte[] paramC;
  private final byte[] paramD;
  private final byte[] paramE;

  KeyExchangeCallback(KeyExchangeTask task, byte[] paramA, byte[] paramB, byte[] paramC, byte[] paramD, byte[] paramE) {
    this.task = task;
    this.paramA = paramA;
    this.paramB = paramB;
    this.paramC = paramC;
    this.paramD = paramD;
    this.paramE = paramE;
  }

  public KeyExchangeTask getTask() {
    return task;
  }

  public byte[] getParamA() {
    return paramA;
  }

  public byte[] getParamB() {
    return paramB;
  }

  public byte[] getParamC() {
    return paramC;
  }

  public byte[] getParamD() {
    return paramD;
  }

  public byte[] getParamE() {
    return paramE;
  }
}
