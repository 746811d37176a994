/*
 * Turns touch input on a GL surface into pan, pinch-scale and fling calls on GraphLibraryBridge
 * and GraphTransformController, fades a white background out after rendering starts or stops, and
 * saves the last render timestamp and zoom in key-value storage so they can be restored. Touch
 * events update the shared PinchGestureState and VelocityTracker, and each ACTION_MOVE measures
 * deltas against the coordinates saved by the previous event. ViewMessageHandler, created as
 * fadeHandler, routes render start/stop, fade, restore and queued-event messages back to the view.
 * The post methods send codes to an externally set viewHandler. The renderer and gestureState
 * fields are read without null checks, so they must be assigned before touch or surface callbacks
 * arrive.
 */
package com.dordatix.graph.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;

import com.dordatix.graph.GraphActivity;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.logger.Logger;

import app.common.graph.screen.GLSurfaceCallbacks;
import app.common.graph.surface.GLSurfaceListener;
import app.common.graph.surface.PinchGestureState;
import app.common.graph.surface.render.GraphRenderer;
import app.common.graph.surface.render.GraphRendererState;
import app.common.graph.surface.transform.GLQueuedTask;
import app.common.graph.surface.transform.GraphTransformController;
import app.common.storage.Storage;
import app.common.storage.local.KeyValueStore;
import app.common.storage.local.StorageProvider;
import app.common.util.ContextChecker;

import java.util.Date;

public class GraphGLSurfaceView extends GLSurfaceView {

    /**
     * Handler that maps the message codes declared below onto view methods. It uses the
     * no-argument Handler constructor, so it runs on the Looper of the thread that creates it.
     */
    public static class ViewMessageHandler extends Handler {

        public GraphGLSurfaceView view;

        public ViewMessageHandler(GraphGLSurfaceView view) {
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            // The start path first resets the background to opaque white with alpha 255, then
            // posts resume before start. Start is still posted when the second activity check
            // fails, as long as the first one passed.
            if (msg.what == GLSURFACEVIEW_RENDER_START_MESSAGE) {
                if (ContextChecker.isActive(view.getContext())) {
                    view.resetBackground();
                    if (ContextChecker.isActive(view.getContext())) {
                        view.postRenderResume();
                    }
                    view.postRenderStart();
                }
            } else if (msg.what == GLSURFACEVIEW_RENDER_STOP_MESSAGE) {
                // On stop, the stop code is sent only while the context is active, but pause is
                // always sent. The handler then sends itself a fade message, which begins the fade
                // loop from the current alpha.
                if (ContextChecker.isActive(view.getContext())) {
                    view.postRenderStop();
                }
                view.postRenderPause();
                sendEmptyMessage(GLSURFACEVIEW_BACKGROUND_FADE_MESSAGE);
            } else if (msg.what == GLSURFACEVIEW_BACKGROUND_FADE_MESSAGE) {
                // Each fade message lowers alpha by one step, and fadeBackground sends the next
                // message until alpha reaches zero.
                view.fadeBackground();
            } else if (msg.what == GLSURFACEVIEW_RESTORE_RENDER_MESSAGE) {
                view.postRestoreRender();
            }
            else if (msg.what == GLSURFACEVIEW_QUEUE_EVENT) {
                // msg.obj must be a Runnable or the cast throws ClassCastException. queueEvent
                // hands it to the GL rendering thread.
                Runnable runnable = (Runnable) msg.obj;
                view.queueEvent(runnable);
            }
        }
    }

    /**
     * Key and values relatives to the screen storage
     */
    private static final String GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP             = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP";
    private static final String GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME  = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME";
    private static final String GLSURFACEVIEW_STORAGE_KEY_ZOOM                  = "GLSURFACEVIEW_STORAGE_KEY_ZOOM";
    private static final String DORDATIX_TELEPHONE_STORAGE_KEY                   = "dordatix_telephone_storage_key";

    /**
     * Measured in seconds, like the store time written by storeTimestampAndZoom, so a saved
     * timestamp stays usable for at most 3600 seconds after it was written.
     */
    private static final long GLSURFACEVIEW_STORAGE_ZOOM_TIMESTAMP_MAX_TIME     = 3600; // 1 hour
    /**
     * Used when no zoom is stored, or when the stored zoom fails the range check in getStartZoom.
     */
    private static final float GLSURFACEVIEW_DEFAULT_ZOOM                       = 0.005f;

    /**
     * Background fade messages and values
     */
    private static final int GLSURFACEVIEW_RENDER_START_MESSAGE             = 3784;
    private static final int GLSURFACEVIEW_RENDER_STOP_MESSAGE              = 3785;
    /**
     * Public, unlike the other codes, and distinct from all of them, so the fade loop can share a
     * handler with the start and stop messages.
     */
    public static final int GLSURFACEVIEW_BACKGROUND_FADE_MESSAGE           = 597;
    private static final int GLSURFACEVIEW_RESTORE_RENDER_MESSAGE           = 3786;
    private static final int GLSURFACEVIEW_QUEUE_EVENT                      = 3787;
    private static final int GLSURFACEVIEW_MAX_FADE_ALPHA_VALUE             = 255;
    /**
     * Starting from 255 with steps of 20, alpha goes 235, 215, … 15, then -5, which is clamped to
     * 0. A full fade therefore takes 13 messages.
     */
    private static final int GLSURFACEVIEW_FADE_ALPHA_DECREMENT             = 20;

    // The GLSurface renderer and renderer state
    public GraphRenderer renderer;

    // The current fade state
    public int alpha;

    // The gesture state
    public PinchGestureState gestureState;

    // The velocity tracker for swipe/fling gestures
    public VelocityTracker velocityTracker;
    /**
     * Event time of the latest ACTION_POINTER_UP, in MotionEvent event-time milliseconds. It is
     * reset to 0 after each ACTION_UP and is used to suppress a fling that follows a finger lift
     * too closely.
     */
    public long lastEventTime;

    // The controller in charge of moving scale/pan
    public GraphTransformController transformController;

    // The fade background cycle
    public Handler fadeHandler;

    // The view app message handler
    public Handler viewHandler;

    // Activity
    private GraphActivity getActivity() {
        // Walks the ContextWrapper chain and returns the first Activity it finds, cast to
        // GraphActivity; any other Activity type makes the cast throw. The result is null when the
        // chain ends without reaching an Activity.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (GraphActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }

    // Stores the zoom to restore it at startup
    public final void storeZoom(float zoom) {
        // When no activity is found, the error is logged and nothing is written. The zoom is saved
        // as String.valueOf(float) so getStartZoom can read it back with Float.parseFloat.
        if (this.getActivity() == null) {
            Logger.e("Could not get the activity in GraphGLRenderer");
        } else {
            Storage storage = ((StorageProvider) this.getActivity().getStorage()).storage;
            ((KeyValueStore) storage).put(
                    GLSURFACEVIEW_STORAGE_KEY_ZOOM,
                    String.valueOf(zoom),
                    DORDATIX_TELEPHONE_STORAGE_KEY);
        }
    }

    // Posts a message to the view handler to start the rendering
    public void postRenderStart() {
        if (viewHandler != null) {
            // Sending is a no-op until setViewHandler has supplied a handler. The same rule
            // applies to every post method below.
            viewHandler.sendEmptyMessage(45771);
        }
    }

    // Posts a message to the view handler to stop the rendering
    public void postRenderStop() {
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(21505);
        }
    }

    // Posts a message to the view handler when a touch down
    public void postTouchDown() {
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(855);
        }
    }

    // Storage used to restore view
    public void storeTimestampAndZoom() {
        // The renderer is read before the activity check, so it must be non-null. The timestamp
        // and the wall-clock seconds at which it was stored are written as a pair, because
        // getStartTimestamp uses the second value to judge whether the first is still fresh.
        long timestamp = this.renderer.getTimestamp();

        if (this.getActivity() == null) {
            Logger.e("Could not get the activity in GraphGLSurfaceView");
        } else {
            Storage storage = ((StorageProvider) this.getActivity().getStorage()).storage;
            ((KeyValueStore) storage).put(
                    GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP,
                    String.valueOf(timestamp),
                    DORDATIX_TELEPHONE_STORAGE_KEY);
            Storage timeStorage = ((StorageProvider) this.getActivity().getStorage()).storage;
            ((KeyValueStore) timeStorage).put(
                    GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME,
                    String.valueOf(new Date().getTime() / 1000),
                    DORDATIX_TELEPHONE_STORAGE_KEY);
        }

        // Zoom is saved even when the activity lookup above failed; in that case storeZoom logs
        // the error a second time.
        storeZoom(this.renderer.getZoom());
    }

    // Posts a message to the view handler to pause the rendering
    public void postRenderPause() {
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(45770);
        }
    }

    // Posts a message to the view handler to resume the rendering
    public void postRenderResume() {
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(21504);
        }
    }

    // Posts a message to the view handler to restore the rendering
    public void postRestoreRender() {
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(4257);
        }
    }

    // Storage used to restore view
    public long getStartTimestamp() {
        // -999 marks that no usable stored value was found and is replaced by the current time in
        // seconds below. When the activity is missing, the method returns 0 instead, because 0 no
        // longer equals the sentinel.
        long timestamp = -999;

        if (this.getActivity() == null) {
            Logger.e("Could not get the activity in GraphGLRenderer");
            timestamp = 0;
        } else {
            String last_timestamp = ((KeyValueStore) ((StorageProvider) this.getActivity().getStorage()).storage)
                    .get(GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP, DORDATIX_TELEPHONE_STORAGE_KEY);
            String last_time = ((KeyValueStore) ((StorageProvider) this.getActivity().getStorage()).storage)
                    .get(GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME, DORDATIX_TELEPHONE_STORAGE_KEY);

            // A stored timestamp is used only if its store time is not in the future and is at
            // most 3600 seconds old. For example, a store time of 1000 allows reuse up to a
            // current time of 4600 (difference 3600); at 4601 the current time is used. A
            // malformed stored string makes Long.parseLong throw NumberFormatException.
            if (last_timestamp != null &&
                    last_time != null &&
                    new Date().getTime() / 1000 >= Long.parseLong(last_time) &&
                    new Date().getTime() / 1000 - Long.parseLong(last_time) <= GLSURFACEVIEW_STORAGE_ZOOM_TIMESTAMP_MAX_TIME) {
                timestamp = Long.parseLong(last_timestamp);
            }
        }

        if (timestamp == -999) {
            timestamp = new Date().getTime() / 1000;
        }

        return timestamp;
    }

    // Storage used to restore view
    public float getStartZoom() {
        // Same sentinel scheme as getStartTimestamp. Here a missing activity gives 0.0f, which
        // still goes through the range check below.
        float zoom = -999;

        if (this.getActivity() == null) {
            Logger.e("Could not get the activity in GraphGLRenderer");
            zoom = 0.0f;
        } else {
            String last_zoom = ((KeyValueStore) ((StorageProvider) this.getActivity().getStorage()).storage)
                    .get(GLSURFACEVIEW_STORAGE_KEY_ZOOM, DORDATIX_TELEPHONE_STORAGE_KEY);

            if (last_zoom != null) {
                zoom = Float.parseFloat(last_zoom);
            }
        }

        if (zoom == -999) {
            zoom = GLSURFACEVIEW_DEFAULT_ZOOM;
        }


        // Infinite, NaN, above 1, or below the native minimum zoom all count as invalid. Such a
        // value is replaced by the default, which is also written back so the next start reads a
        // valid zoom.
        if (Float.isInfinite(zoom) || Float.isNaN(zoom) ||
                zoom > 1.0f || zoom < GraphLibraryBridge.nativeScaleGetMinimumZoom()) {
            storeZoom(GLSURFACEVIEW_DEFAULT_ZOOM);
            zoom = GLSURFACEVIEW_DEFAULT_ZOOM;
            Logger.e("INVALID ZOOM in Storage, reinitializing");
        }


        return zoom;
    }

    public DisplayMetrics displayMetrics;
    /**
     * Receives surface lifecycle notifications. The callbacks cast it to GLSurfaceCallbacks, so
     * the object set here must implement that type.
     */
    public GLSurfaceListener glSurfaceListener;
    /**
     * Only calls super. velocityTracker, transformController and fadeHandler stay null, because
     * only the two-argument constructor creates them.
     */
    public GraphGLSurfaceView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used for layout inflation. The tracker comes from
     * VelocityTracker.obtain, the transform controller receives a redraw task with an empty body,
     * and fadeHandler binds to this thread's Looper.
     */
    public GraphGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Init the velocity tracker
        velocityTracker = VelocityTracker.obtain();

        // Init the transform controller
        GLQueuedTask redrawCallback = () -> {
        };
        transformController = new GraphTransformController(redrawCallback);

        // Init the fade game loop
        fadeHandler = new ViewMessageHandler(this);
    }

    // Reset background
    public void resetBackground() {
        // Sets an opaque white background and restores alpha to 255, so the next fade always
        // starts from fully opaque.
        this.setBackgroundColor(0xFFFFFFFF);
        this.alpha = GLSURFACEVIEW_MAX_FADE_ALPHA_VALUE;
    }

    // Fade the background
    public void fadeBackground() {
        // Decrement alpha
        if (this.alpha > 0) {
            // The value is clamped so the last step lands exactly on 0, which ends the loop.
            // getBackground must be non-null, which resetBackground guarantees by setting a
            // colour.
            this.alpha -= GLSURFACEVIEW_FADE_ALPHA_DECREMENT;
            if (this.alpha < 0) {
                this.alpha = 0;
            }
            this.getBackground().setAlpha(this.alpha);

            // Start loop
            fadeHandler.sendEmptyMessage(GLSURFACEVIEW_BACKGROUND_FADE_MESSAGE);
        }
    }

    // Process interaction
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lock the vertical axis while handling the event
        gestureState.lockY = true;

        // Masking drops the pointer-index bits, so multi-touch actions compare equal to the plain
        // constants.
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
            // The first finger stops any running fling and records its start point, so the first
            // move delta is measured from the touch-down position.
            case MotionEvent.ACTION_DOWN: {
                // Start tracking if not tracking
                this.postTouchDown();
                if (this.gestureState.panActive == false) {
                    // Stop the transform controller if it's scrolling
                    this.transformController.stop();

                    // Start pan
                    this.gestureState.lastX = event.getX(0);
                    this.gestureState.lastY = event.getY(0);
                    this.gestureState.panActive = true;

                    // Track the movement
                    this.velocityTracker.addMovement(event);
                }
            } break;
            // A second finger starts a pinch from the coordinates of pointers 0 and 1. The pan
            // flag is left set, but ACTION_MOVE pans only while no pinch is active.
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Start tracking if not tracking
                this.postTouchDown();
                if (this.gestureState.pinchActive == false) {
                    // Stop the transform controller if it's scrolling
                    this.transformController.stop();

                    // Start pinch
                    this.gestureState.start(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
            } break;
            // Pan and pinch are exclusive here: the pan branch requires pinchActive to be false,
            // and the pinch branch runs only when it is true.
            case MotionEvent.ACTION_MOVE: {
                // Pan, only when not pinching
                if (this.gestureState.pinchActive == false && this.gestureState.panActive == true) {
                    // Make sure we have at least one pointer
                    if (event.getPointerCount() > 0) {
                        float x = event.getX(0);
                        float y = event.getY(0);
                        // lockY is set at the start of this call, so deltaY is always 0 here and
                        // only horizontal panning reaches the native layer. Example: lastX 100 and
                        // x 112 give deltaX 12 unless lockX is set.
                        float deltaX = this.gestureState.lockX ? 0.0f : x - this.gestureState.lastX;
                        float deltaY = this.gestureState.lockY ? 0.0f : y - this.gestureState.lastY;
                        this.gestureState.lastX = x;
                        this.gestureState.lastY = y;
                        GraphLibraryBridge.nativeTransformTranslate(deltaX, deltaY);

                        // Indicate the movement
                        this.velocityTracker.addMovement(event);
                    } else {
                        // An event with no pointers ends the pan instead of translating.
                        this.gestureState.panActive = false;
                    }
                }

                // Handle pinch
                if (this.gestureState.pinchActive == true) {
                    // Make sure we have two pointers
                    if (event.getPointerCount() > 1) {
                        float x0 = event.getX(0);
                        float y0 = event.getY(0);
                        float x1 = event.getX(1);
                        float y1 = event.getY(1);

                        /*
                         * The pointers are too close on an axis for the event to be trusted,
                         * keep the last coordinates on that axis
                         *
                         */
                        switch (this.gestureState.state) {
                            // Switches on the state stored in the shared gesture state, not on the
                            // local classification below. When an axis's signed pointer gap
                            // crosses minDistance in the direction tested for that case, both
                            // pointers fall back to their last coordinates on that axis, so the
                            // axis adds no change this event. Example for PivotNone: minDistance
                            // 10, x0 200 and x1 205 give 5 < 10, so the x values revert.
                            case PinchingStatePivotNone:
                            {
                                if (x1 - x0 < this.gestureState.minDistance) {
                                    x0 = this.gestureState.lastX;
                                    x1 = this.gestureState.lastX2;
                                }
                                if (y1 - y0 > - this.gestureState.minDistance) {
                                    y0 = this.gestureState.lastY;
                                    y1 = this.gestureState.lastY2;
                                }
                            } break;

                            case PinchingStatePivotFirst:
                            {
                                if (x1 - x0 > - this.gestureState.minDistance) {
                                    x0 = this.gestureState.lastX;
                                    x1 = this.gestureState.lastX2;
                                }
                                if (y1 - y0 > - this.gestureState.minDistance) {
                                    y0 = this.gestureState.lastY;
                                    y1 = this.gestureState.lastY2;
                                }
                            } break;

                            case PinchingStatePivotSecond:
                            {
                                if (x1 - x0 < this.gestureState.minDistance) {
                                    x0 = this.gestureState.lastX;
                                    x1 = this.gestureState.lastX2;
                                }
                                if (y1 - y0 < this.gestureState.minDistance) {
                                    y0 = this.gestureState.lastY;
                                    y1 = this.gestureState.lastY2;
                                }
                            } break;

                            case PinchingStateMoving:
                            {
                                if (x1 - x0 > - this.gestureState.minDistance) {
                                    x0 = this.gestureState.lastX;
                                    x1 = this.gestureState.lastX2;
                                }
                                if (y1 - y0 < this.gestureState.minDistance) {
                                    y0 = this.gestureState.lastY;
                                    y1 = this.gestureState.lastY2;
                                }
                            } break;

                            // Don't correct event
                            default:
                                break;
                        }

                        /*
                        * Step 1 - Deduce the local gesture state based on movements.
                        *
                        */
                        float moveEpsilon = 1.5f;
                        // This local variable hides the field of the same name inside the block,
                        // so the field is always reached through this.gestureState.
                        PinchGestureState.PinchingState gestureState;

                        // Check movement independently
                        if ((Math.abs(x0 - this.gestureState.lastX) > moveEpsilon || Math.abs(y0 - this.gestureState.lastY) > moveEpsilon) &&
                                (Math.abs(x1 - this.gestureState.lastX2) > moveEpsilon || Math.abs(y1 - this.gestureState.lastY2) > moveEpsilon)) {
                            // Both moved, check the average distance
                            float averageDistanceThreshold = 6.0f;
                            // Both pointers moved more than 1.5 px. If the vector between them
                            // changed by less than 6 px on each axis, the gesture counts as a
                            // translation; otherwise it is a scale about the midpoint. Example: an
                            // x gap of -100 becoming -104 differs by 4, which is under 6.
                            if (Math.abs(x0 - x1 - (this.gestureState.lastX - this.gestureState.lastX2)) < averageDistanceThreshold &&
                                    Math.abs(y0 - y1 - (this.gestureState.lastY - this.gestureState.lastY2)) < averageDistanceThreshold) {
                                gestureState = PinchGestureState.PinchingState.PinchingStateMoving;
                            } else {
                                gestureState = PinchGestureState.PinchingState.PinchingStatePivotNone;
                            }
                        } else if (Math.abs(x0 - this.gestureState.lastX) < moveEpsilon && Math.abs(y0 - this.gestureState.lastY) < moveEpsilon) {
                            // This branch also catches the case where neither pointer moved, since
                            // the first pointer then passes the stillness test.
                            gestureState = PinchGestureState.PinchingState.PinchingStatePivotFirst;
                        } else if (Math.abs(x1 - this.gestureState.lastX2) < moveEpsilon && Math.abs(y1 - this.gestureState.lastY2) < moveEpsilon) {
                            gestureState = PinchGestureState.PinchingState.PinchingStatePivotSecond;
                        } else {
                            // Reached when a pointer's largest axis move is exactly 1.5 px, which
                            // fails both the strict > and < tests. No transform is applied, but
                            // the last positions are still updated.
                            gestureState = PinchGestureState.PinchingState.PinchingStateUnknown;
                        }

                        /*
                         * Step 2 - Based on the current local gesture state, decide how to apply transformations.
                         *
                         */
                        switch (gestureState) {
                            // Translates by the average movement of the two pointers. Example: x
                            // moves of +10 and +14 give 12. The Y part is 0 because lockY is set.
                            case PinchingStateMoving:
                                // Both have moved, this is a translation
                                GraphLibraryBridge.nativeTransformTranslate(this.gestureState.lockX ? 0.0f : (x0 + x1 - (this.gestureState.lastX + this.gestureState.lastX2)) / 2.0f,
                                        this.gestureState.lockY ? 0.0f :(y0 + y1 - (this.gestureState.lastY + this.gestureState.lastY2)) / 2.0f);
                                break;
                            // Each axis factor is the new signed pointer gap divided by the old
                            // one. Example: an x gap going from -100 to -120 gives 1.2, applied
                            // around the current midpoint. The Y factor is 1 while lockY is set.
                            case PinchingStatePivotNone:
                                // No pivot point, scale around midpoint
                                GraphLibraryBridge.nativeTransformScaleWithPivot(this.gestureState.lockX ? 1.0f : (x0 - x1) / (this.gestureState.lastX - this.gestureState.lastX2),
                                        this.gestureState.lockY ? 1.0f : (y0 - y1) / (this.gestureState.lastY - this.gestureState.lastY2),
                                        (x0 + x1) / 2.0f, (y0 + y1) / 2.0f);
                                break;

                            // Uses the same factors as the midpoint case, but pivots on the first
                            // pointer because it stayed still.
                            case PinchingStatePivotFirst:
                                // First did not move, scale around it
                                GraphLibraryBridge.nativeTransformScaleWithPivot(this.gestureState.lockX ? 1.0f : (x0 - x1) / (this.gestureState.lastX - this.gestureState.lastX2),
                                        this.gestureState.lockY ? 1.0f : (y0 - y1) / (this.gestureState.lastY - this.gestureState.lastY2),
                                        x0, y0);
                                break;

                            // Pivots on the second pointer's current position because it was the
                            // one that stayed still.
                            case PinchingStatePivotSecond:
                                // Second did not move, scale around it
                                GraphLibraryBridge.nativeTransformScaleWithPivot(this.gestureState.lockX ? 1.0f : (x0 - x1) / (this.gestureState.lastX - this.gestureState.lastX2),
                                        this.gestureState.lockY ? 1.0f : (y0 - y1) / (this.gestureState.lastY - this.gestureState.lastY2),
                                        x1, y1);
                                break;

                            default:
                                break;
                        }
                        // Saved after every pinch move, including the Unknown case, so the next
                        // event's deltas and factors are measured from these positions.
                        this.gestureState.lastX = x0;
                        this.gestureState.lastY = y0;
                        this.gestureState.lastX2 = x1;
                        this.gestureState.lastY2 = y1;
                    } else {
                        // With fewer than two pointers left, the pinch ends without any transform.
                        this.gestureState.pinchActive = false;
                    }
                }
            } break;

            case MotionEvent.ACTION_UP: {
                // Terminate any scale/pan gesture
                if (this.gestureState.panActive == true) {
                    // Stop pan
                    this.gestureState.panActive = false;

                    /*
                    * Track motion to create momentum
                    *
                    */
                    this.velocityTracker.addMovement(event);
                    // A unit of 1000 expresses the velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000); // Units of pixels/s

                    // Disable the translation when locked gravity
                    if (GraphLibraryBridge.nativeScaleGetPositionGravity() < 0.000001f &&
                            GraphLibraryBridge.nativeScaleGetPositionGravity() > -0.000001f) {
                        // Skip the fling right after a pointer was lifted
                        long currentTime = event.getEventTime();
                        // A fling runs only when the native position gravity is within ±0.000001
                        // of zero, and only if more than 150 ms have passed since the last finger
                        // lift. Example: a lift at 5000 and an up at 5100 differ by 100, so there
                        // is no fling. Only X velocity is used. A lastEventTime of 0 lets any real
                        // event time pass the check.
                        if (currentTime - this.lastEventTime > 150) {
                            this.transformController.fling(this.velocityTracker.getXVelocity(),
                                    0.0f);
                        }
                    }

                    // Cleared so a lift from an earlier gesture cannot suppress the next gesture's
                    // fling.
                    this.lastEventTime = 0;
                }
            } break;
            // Cancel ends both gestures without a fling.
            case MotionEvent.ACTION_CANCEL: {
                this.gestureState.panActive = false;
                this.gestureState.pinchActive = false;
            } break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Recorded whatever the gesture state, so a pan that ends soon after this lift
                // skips its fling.
                this.lastEventTime = event.getEventTime();

                // Fall back to pan?
                if (this.gestureState.pinchActive == true) {
                    // The pointer count still includes the pointer being lifted, so a count above
                    // 2 means at least two remain. The pinch restarts on the first two indices
                    // other than the lifted one; for example, lifting index 1 uses indices 0 and
                    // 2.
                    if (event.getPointerCount() > 2) {
                        // Great, we still have pointers left. We must restart a pinch though
                        int index1 = 0;
                        int index2 = 0;
                        if (event.getActionIndex() == 0) {
                            index1 = 1;
                            index2 = 2;
                        } else if (event.getActionIndex() == 1) {
                            index1 = 0;
                            index2 = 2;
                        } else {
                            index1 = 0;
                            index2 = 1;
                        }

                        this.gestureState.start(event.getX(index1), event.getY(index1), event.getX(index2), event.getY(index2));
                    } else {
                        // With two pointers down, the survivor is index 1 when index 0 lifts and
                        // index 0 otherwise. The pan restarts from its position, so the next move
                        // has no jump. When no pinch is active, a pointer-up only records the
                        // time.
                        this.gestureState.pinchActive = false;

                        // Re-start a pan at another index
                        int index = 0;
                        if (event.getActionIndex() == 0) {
                            index = 1;
                        }

                        // Start pan
                        this.gestureState.lastX = event.getX(index);
                        this.gestureState.lastY = event.getY(index);
                        this.gestureState.panActive = true;
                    }
                }
            } break;
            default:
                break;
        }

        // Release the vertical axis lock
        gestureState.lockY = false;
        // A render is requested after every event, and the method returns true, so this view
        // consumes all touch events.
        this.requestRender();

        return true;
    }

    public void setGLSurfaceListener(GLSurfaceListener listener) {
        this.glSurfaceListener = listener;
    }

    /**
     * This handler receives every code sent by the post methods.
     */
    public void setViewHandler(Handler viewHandler) {
        this.viewHandler = viewHandler;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // super runs first so GLSurfaceView sees the new size. The renderer must also be a
        // GraphRendererState for this cast, and the size is forwarded only once that state reports
        // surfaceReady.
        super.surfaceChanged(holder, format, w, h);

        if (!ContextChecker.isActive(getContext())) {
            this.resetBackground();
        }

        // Sync up renderer
        GraphRenderer renderer = this.renderer;
        if (((GraphRendererState) renderer).surfaceReady)
            renderer.setSurfaceSize(w, h);

        // Notify listener
        if(this.glSurfaceListener != null)
            ((GLSurfaceCallbacks) this.glSurfaceListener).onSurfaceChanged();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The listener is notified after GLSurfaceView has finished its own setup for the new
        // surface.
        super.surfaceCreated(holder);

        // Notify listener
        if(this.glSurfaceListener != null)
            ((GLSurfaceCallbacks) this.glSurfaceListener).onSurfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Saving comes before the two reads, so getStartTimestamp sees a store time of now and
        // returns the timestamp just saved. The zoom passes through the range check in
        // getStartZoom. A recreated surface therefore starts where the old one stopped.
        super.surfaceDestroyed(holder);

        this.postTouchDown();

        this.storeTimestampAndZoom();
        this.renderer.startTimestamp = getStartTimestamp();
        this.renderer.startZoom = getStartZoom();

        // Notify listener
        if(this.glSurfaceListener != null)
            ((GLSurfaceCallbacks) this.glSurfaceListener).onSurfaceDestroyed();
    }
}
