/*
 * Base class for one image load bound to an optional target. The target is held through a weak
 * reference registered on the dispatcher's reference queue, so a target that has been collected
 * can be traced back to its action. Subclasses deliver either the bitmap through complete or a
 * failure through error.
 */
package app.network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {

  public final ImageDispatcher dispatcher;
  public final ImageRequest request;
  public final boolean skipCache;
  public final int memoryPolicy;
  public final int errorResId;
  public final int emptyResId;
  public final Drawable drawable;
  public final String tag;
  public final Object key;
  public final TargetRef targetRef;
  public boolean cancelled;
  public boolean loaded;

  public ImageAction(ImageDispatcher dispatcher, Object target, ImageRequest request, String tag) {
    this.dispatcher = dispatcher;
    this.request = request;
    // With a null target no reference is created, and getTarget then always returns null.
    this.targetRef =
        target == null ? null : new TargetRef<>(this, target, dispatcher.referenceQueue);
    this.errorResId = 0;
    this.emptyResId = 0;
    this.skipCache = false;
    this.memoryPolicy = 0;
    this.drawable = null;
    this.tag = tag;
    // The action itself serves as its own key, so keys are equal only for the same action
    // instance.
    this.key = this;
  }

  public void cancel() {
    cancelled = true;
  }

  public final T getTarget() {
    // Returns null when there was no target or when the target has been garbage collected.
    return targetRef == null ? null : (T) targetRef.get();
  }

  public abstract void error();

  public abstract void complete(Bitmap result, int source);

  /**
   * A weak reference that remembers its owning action, so whoever polls the queue can find the
   * action after the referent has been cleared.
   */
  public static final class TargetRef<M> extends WeakReference<M> {
    public final ImageAction action;

    public TargetRef(ImageAction action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.action = action;
    }
  }
}
