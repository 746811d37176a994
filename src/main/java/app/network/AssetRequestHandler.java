package app.network;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetRequestHandler extends RequestHandler {

  public final Object lock = new Object();
  public final Context context;
  public AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandle(ImageRequest data) {
    final var uri = data.uri;
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override
  public RequestHandler.Result load(ImageRequest data, int networkPolicy) throws IOException {
    // Double-checked lazy fetch: the outer check skips the lock once the manager is set, and the
    // inner check stops a second waiting thread from fetching it again.
    if (assetManager == null) {
      synchronized (lock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }
    final var uri = data.uri;
    String uriPath = uri.toString();
    // 22 is the length of "file:///android_asset/"
    String path = uriPath.substring(22);
    final InputStream is = assetManager.open(path);
    pz.q_2 source = hx.b_2.f(is);
    return new RequestHandler.Result(source, 2);
  }
}
