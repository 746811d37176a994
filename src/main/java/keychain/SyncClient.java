/*
 * Defines a client that sends a payload with its id, public key and signature, and reports
 * received frames, errors and completion to a listener.
 */
package keychain;

public interface SyncClient {
  void send(String id, byte[] payload, String pk, String signature);

  void setListener(SyncListener listener);

  interface SyncListener {
    void onFrame(FrameWrapper frame);

    void onError(Error error);

    void onDone();
  }
}
