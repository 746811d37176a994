/*
 * Draws a graph on an OpenGL surface and turns touch input into pan and zoom calls on the native
 * graph bridge, requesting a render after every event. Single-finger drags translate the view.
 * Each two-finger move is classified as a scale around a pivot or as a translate, and ending a
 * drag can start a fling from the tracked horizontal velocity. A nested handler paints an opaque
 * background, relays numeric codes to an externally set viewHandler, and fades the background
 * alpha to zero in steps. When the surface is destroyed, the center timestamp and zoom are saved
 * in the hosting GraphActivity's storage and read back, with validation, as the renderer's start
 * values.
 */
package com.dordatix.graph.opengl.view;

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

import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.graph.opengl.GraphLibraryBridge;

import fling.FlingAnimator;

import graphsettings.GraphSettings;

import graphview.GLSurfaceListener;
import graphview.TouchState;

import logging.DebugLog;

import java.util.Date;

import render.GraphRenderer;

import util.LevelBucket;

public class GraphGLSurfaceView extends GLSurfaceView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Event time of the latest pointer-up during a multi-touch gesture. ACTION_UP compares it to
     * suppress a fling right after a finger lift and then clears it to 0.
     */
    public long lastTouchTime;
    /**
     * Background alpha from 0 to 255. It is set to 255 only right after setBackgroundColor, so a
     * positive value means getBackground() has a drawable to fade.
     */
    public int backgroundAlpha;
    public DisplayMetrics displayMetrics;
    /**
     * Receives the codes this view relays; every send checks it for null because it is only set
     * through setViewHandler.
     */
    public Handler viewHandler;
    public VelocityTracker velocityTracker;
    public MessageHandler fadeHandler;
    public TouchState touchState;
    public GraphRenderer renderer;
    public FlingAnimator flinger;
    public GLSurfaceListener glSurfaceListener;

    /**
     * Handles the view's own message codes. Code 597 keeps re-posting itself to fade the
     * background; the other codes paint the mask, relay codes to viewHandler, or pass a Runnable
     * to the GL thread.
     */
    public static final class MessageHandler extends Handler {

        public GraphGLSurfaceView view;

        public MessageHandler(GraphGLSurfaceView graphGLSurfaceView) {
            this.view = graphGLSurfaceView;
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            // Code 3784 does nothing unless the loading mask setting is on. In that case it paints
            // opaque white at full alpha (-1 is 0xFFFFFFFF) and relays 21504 and 45771.
            if (what == 3784) {
                if (GraphSettings.isLoadingMaskEnabled(this.view.getContext())) {
                    GraphGLSurfaceView graphGLSurfaceView = this.view;
                    graphGLSurfaceView.setBackgroundColor(-1);
                    graphGLSurfaceView.backgroundAlpha = 255;
                    if (GraphSettings.isLoadingMaskEnabled(this.view.getContext())) {
                        Handler handler = this.view.viewHandler;
                        if (handler != null) {
                            handler.sendEmptyMessage(21504);
                        }
                    }
                    Handler handler2 = this.view.viewHandler;
                    if (handler2 != null) {
                        handler2.sendEmptyMessage(45771);
                        return;
                    }
                    return;
                }
                return;
            }
            // Code 3785 relays 21505 only when the mask setting is on, always relays 45770, and
            // then starts the fade by posting 597 to itself.
            if (what == 3785) {
                if (GraphSettings.isLoadingMaskEnabled(this.view.getContext())) {
                    Handler handler = this.view.viewHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(21505);
                    }
                }
                Handler handler3 = this.view.viewHandler;
                if (handler3 != null) {
                    handler3.sendEmptyMessage(45770);
                }
                sendEmptyMessage(597);
                return;
            }
            if (what == 597) {
                // Fades the background out step by step until it is fully transparent
                GraphGLSurfaceView graphGLSurfaceView = this.view;
                // Starting at 255, alpha drops by 20 per message (235, 215, … 15), and the
                // thirteenth step clamps -5 to 0. The next 597 sees 0 and stops. Steps are posted
                // without delay, so the fade lasts only as long as the looper takes to handle
                // them.
                if (graphGLSurfaceView.backgroundAlpha > 0) {
                    graphGLSurfaceView.backgroundAlpha -= 20;
                    if (graphGLSurfaceView.backgroundAlpha < 0) {
                        graphGLSurfaceView.backgroundAlpha = 0;
                    }
                    graphGLSurfaceView.getBackground().setAlpha(graphGLSurfaceView.backgroundAlpha);
                    graphGLSurfaceView.fadeHandler.sendEmptyMessage(597);
                    return;
                }
                return;
            }
            // Code 3786 is only forwarded to viewHandler as 4257.
            if (what == 3786) {
                Handler handler4 = this.view.viewHandler;
                if (handler4 != null) {
                    handler4.sendEmptyMessage(4257);
                    return;
                }
                return;
            }
            if (what == 3787) {
                // message.obj must be a Runnable. queueEvent runs it on the GLSurfaceView render
                // thread instead of the thread handling this message.
                this.view.queueEvent((Runnable) message.obj);
            }
        }
    }

    public GraphGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Runtime.getRuntime().maxMemory();
        // One VelocityTracker serves the view's whole lifetime. It is fed at a drag's down, move
        // and up events, so the fling speed follows the single-finger path.
        this.velocityTracker = VelocityTracker.obtain();
        this.flinger = new FlingAnimator(new com.google.firebase.remoteconfig.b_2(12));
        // The no-argument Handler constructor binds to the constructing thread's looper, so fade
        // steps run on that thread.
        this.fadeHandler = new MessageHandler(this);
    }

    /**
     * Walks the ContextWrapper chain to the first Activity and casts it to GraphActivity. It
     * returns null if the chain ends without an Activity, and the cast throws ClassCastException
     * if that Activity is another type.
     */
    private GraphActivity getActivity() {
        for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (GraphActivity) context;
            }
        }
        return null;
    }

    /**
     * Stores the zoom as its decimal string. Without a hosting activity it only logs, so nothing
     * is persisted.
     */
    public final void saveZoom(float zoom) {
        if (getActivity() == null) {
            DebugLog.log("Could not get the activity in GraphGLRenderer");
        } else {
            getActivity().storageProvider.getStorage().put("GLSURFACEVIEW_STORAGE_KEY_ZOOM", String.valueOf(zoom));
        }
    }

    public void saveState() {
        // The center timestamp is read from the native side before the activity check. The zoom is
        // saved at the end through saveZoom, which repeats that check itself.
        long nativeScaleGetTimestampAtCenter = GraphLibraryBridge.nativeScaleGetTimestampAtCenter();
        if (getActivity() == null) {
            DebugLog.log("Could not get the activity in GraphGLSurfaceView");
        } else {
            getActivity().storageProvider.getStorage().put("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", String.valueOf(nativeScaleGetTimestampAtCenter));
            // Store time is in whole seconds since the epoch, the same unit getStartTimestamp
            // compares against.
            getActivity().storageProvider.getStorage().put("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", String.valueOf(new Date().getTime() / 1000));
        }
        saveZoom(GraphLibraryBridge.nativeViewGetScaleX());
    }

    /**
     * Returns 0 without an activity, 0.005 when nothing is stored, and otherwise the stored value.
     * Any result that is infinite, NaN, above 1 or below the native minimum zoom is replaced by
     * 0.005, and that value is written back.
     */
    public float getStartZoom() {
        Float zoom;
        if (getActivity() == null) {
            DebugLog.log("Could not get the activity in GraphGLRenderer");
            zoom = Float.valueOf(0.0f);
        } else {
            String storedZoom = getActivity().storageProvider.getStorage().get("GLSURFACEVIEW_STORAGE_KEY_ZOOM");
            if (storedZoom == null) {
                // -999 marks "nothing stored" and is mapped to 0.005 below.
                zoom = Float.valueOf(-999.0f);
            } else {
                // A stored string that is not a number throws NumberFormatException here instead
                // of being reset.
                Float.parseFloat(storedZoom);
                zoom = Float.valueOf(Float.parseFloat(storedZoom));
            }
        }
        if (zoom.floatValue() == -999.0f) {
            zoom = Float.valueOf(0.005f);
        }
        // For example, a stored "2.5" exceeds 1, so 0.005 is saved and returned. A stored "0.01"
        // is kept whenever the native minimum is below it.
        if (zoom.isInfinite() || zoom.isNaN() || zoom.floatValue() > 1.0f || zoom.floatValue() < GraphLibraryBridge.nativeScaleGetMinimumZoom()) {
            saveZoom(0.005f);
            DebugLog.log("INVALID ZOOM in Storage, reinitializing");
            zoom = Float.valueOf(0.005f);
        }
        return zoom.floatValue();
    }

    /**
     * Returns a timestamp in seconds: the stored one if both keys exist and the store time is not
     * in the future and at most 3600 seconds old, otherwise the current time. With no activity it
     * returns 0.
     */
    public long getStartTimestamp() {
        Long timestamp;
        if (getActivity() == null) {
            DebugLog.log("Could not get the activity in GraphGLRenderer");
            timestamp = 0L;
        } else {
            String storedTimestamp = getActivity().storageProvider.getStorage().get("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP");
            String storeTime = getActivity().storageProvider.getStorage().get("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME");
            // A stored timestamp is only reused within an hour of being saved
            if (storedTimestamp == null || storeTime == null) {
                timestamp = Long.valueOf(-999L);
            } else if (new Date().getTime() / 1000 >= Long.parseLong(storeTime)
                    && new Date().getTime() / 1000 - Long.parseLong(storeTime) <= 3600L) {
                Long.parseLong(storedTimestamp);
                timestamp = Long.valueOf(Long.parseLong(storedTimestamp));
            } else {
                timestamp = Long.valueOf(-999L);
            }
        }
        // Only the -999 marker becomes the current time; the 0 returned when there is no activity
        // passes through unchanged.
        return timestamp.longValue() == -999 ? new Date().getTime() / 1000 : timestamp.longValue();
    }

    /**
     * Consumes every touch event and requests a render. lockYAxis is set before handling and
     * cleared after it, and while it is set the Y scale factor stays 1 and Y movement stays 0.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.touchState.lockYAxis = true;
        // Masking with 0xff drops the pointer index bits so secondary pointer down and up events
        // match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int action = event.getAction() & 0xff;
        if (action == MotionEvent.ACTION_DOWN) {
            Handler handler = this.viewHandler;
            if (handler != null) {
                handler.sendEmptyMessage(855);
            }
            // A drag starts only if none is active. It stops any running fling and records the
            // first pointer as the reference point.
            if (!this.touchState.isDragging) {
                this.flinger.stop();
                TouchState state = this.touchState;
                float x = event.getX(0);
                float y = event.getY(0);
                state.lastX = x;
                state.lastY = y;
                state.isDragging = true;
                this.velocityTracker.addMovement(event);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            TouchState state = this.touchState;
            if (state.isDragging) {
                state.isDragging = false;
                this.velocityTracker.addMovement(event);
                // Velocity is computed in pixels per second, since the unit passed is 1000 ms.
                this.velocityTracker.computeCurrentVelocity(1000);
                // Only fling when no gravity pulls the position and the last finger was not lifted just before
                if (GraphLibraryBridge.nativeScaleGetPositionGravity() < 1e-06F
                        && GraphLibraryBridge.nativeScaleGetPositionGravity() > -1e-06F
                        && event.getEventTime() - this.lastTouchTime > 150L) {
                    this.flinger.fling(this.velocityTracker.getXVelocity());
                }
                // Cleared so this gesture's finger lift cannot block the fling check of the next
                // drag.
                this.lastTouchTime = 0L;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            TouchState state = this.touchState;
            if (state.isPinching) {
                // A pinch needs two pointers; with fewer the pinch ends, but dragging is not
                // resumed here.
                if (event.getPointerCount() > 1) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    // Ignores movement along an axis where the pointers moved against the pinch orientation
                    int orientation = LevelBucket.ordinal(state.pinchOrientation);
                    // Example for ordinal 0 with a threshold of 10: pointers 5 apart horizontally
                    // (x2 - x = 5 < 10) revert x and x2 to their previous values. The X scale
                    // ratio below then becomes exactly 1, and a translate gets no X component.
                    if (orientation == 0) {
                        float threshold = state.pinchThreshold;
                        if (x2 - x < threshold) {
                            x = state.lastX;
                            x2 = state.lastX2;
                        }
                        if (y2 - y > -threshold) {
                            y = state.lastY;
                            y2 = state.lastY2;
                        }
                    } else if (orientation == 1) {
                        float threshold = -state.pinchThreshold;
                        if (x2 - x > threshold) {
                            x = state.lastX;
                            x2 = state.lastX2;
                        }
                        if (y2 - y > threshold) {
                            y = state.lastY;
                            y2 = state.lastY2;
                        }
                    } else if (orientation == 2) {
                        float threshold = state.pinchThreshold;
                        if (x2 - x < threshold) {
                            x = state.lastX;
                            x2 = state.lastX2;
                        }
                        if (y2 - y < threshold) {
                            y = state.lastY;
                            y2 = state.lastY2;
                        }
                    } else if (orientation == 3) {
                        float threshold = state.pinchThreshold;
                        if (x2 - x > -threshold) {
                            x = state.lastX;
                            x2 = state.lastX2;
                        }
                        if (y2 - y < threshold) {
                            y = state.lastY;
                            y2 = state.lastY2;
                        }
                    }
                    // 1: scale around the center, 2: scale around the first pointer,
                    // 3: scale around the second pointer, 4: translate, 5: nothing
                    int gesture = 5;
                    // The else branch runs only when both pointers moved more than 1.5 on some
                    // axis. Otherwise a pointer that moved less than 1.5 on both axes becomes the
                    // pivot, and the first pointer is checked first. A pointer exactly 1.5 off
                    // passes neither inner check, so gesture can stay 5.
                    if (!(Math.abs(x - state.lastX) > 1.5F) && !(Math.abs(y - state.lastY) > 1.5F)
                            || !(Math.abs(x2 - state.lastX2) > 1.5F) && !(Math.abs(y2 - state.lastY2) > 1.5F)) {
                        // For example, if the first pointer moved 0.5 and the second moved 20, the
                        // scale pivots on the first pointer.
                        if (Math.abs(x - state.lastX) < 1.5F && Math.abs(y - state.lastY) < 1.5F) {
                            gesture = 2;
                        } else if (Math.abs(x2 - state.lastX2) < 1.5F && Math.abs(y2 - state.lastY2) < 1.5F) {
                            gesture = 3;
                        }
                    } else {
                        // When both pointers moved, a gap between them that changed by less than 6
                        // on both axes means they moved together, so the gesture is a translate;
                        // otherwise it is a scale around their midpoint.
                        gesture = Math.abs(x - x2 - (state.lastX - state.lastX2)) < 6.0F
                                && Math.abs(y - y2 - (state.lastY - state.lastY2)) < 6.0F ? 4 : 1;
                    }
                    // The branches pair ordinal 0 with the midpoint pivot, 1 with the first
                    // pointer, 2 with the second and 3 with translate. For any other ordinal no
                    // transform is called, but the positions are still stored below.
                    int gestureOrdinal = LevelBucket.ordinal(gesture);
                    if (gestureOrdinal == 0) {
                        // The scale factor is the ratio of the current pointer spread to the
                        // previous one; a spread growing from 100 to 120 gives 1.2.
                        GraphLibraryBridge.nativeTransformScaleWithPivot((x - x2) / (state.lastX - state.lastX2),
                                !state.lockYAxis ? (y - y2) / (state.lastY - state.lastY2) : 1.0F, (x + x2) / 2.0F, (y + y2) / 2.0F);
                    } else if (gestureOrdinal == 1) {
                        GraphLibraryBridge.nativeTransformScaleWithPivot((x - x2) / (state.lastX - state.lastX2),
                                !state.lockYAxis ? (y - y2) / (state.lastY - state.lastY2) : 1.0F, x, y);
                    } else if (gestureOrdinal == 2) {
                        GraphLibraryBridge.nativeTransformScaleWithPivot((x - x2) / (state.lastX - state.lastX2),
                                !state.lockYAxis ? (y - y2) / (state.lastY - state.lastY2) : 1.0F, x2, y2);
                    } else if (gestureOrdinal == 3) {
                        // The translation is the shift of the pointers' midpoint; both pointers
                        // moving +10 in X gives +10.
                        GraphLibraryBridge.nativeTransformTranslate((x + x2 - (state.lastX + state.lastX2)) / 2.0F,
                                !state.lockYAxis ? (y + y2 - (state.lastY + state.lastY2)) / 2.0F : 0.0F);
                    }
                    // Positions are stored after every pinch move, reverted axes included, so each
                    // ratio compares consecutive events.
                    state.lastX = x;
                    state.lastY = y;
                    state.lastX2 = x2;
                    state.lastY2 = y2;
                } else {
                    this.touchState.isPinching = false;
                }
            } else if (state.isDragging) {
                if (event.getPointerCount() > 0) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    // The drag translates by the first pointer's movement since the previous
                    // event.
                    float deltaX = x - state.lastX;
                    float deltaY = !state.lockYAxis ? y - state.lastY : 0.0F;
                    state.lastX = x;
                    state.lastY = y;
                    GraphLibraryBridge.nativeTransformTranslate(deltaX, deltaY);
                    this.velocityTracker.addMovement(event);
                } else {
                    this.touchState.isDragging = false;
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel ends both modes without starting a fling.
            this.touchState.isDragging = false;
            this.touchState.isPinching = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            Handler handler = this.viewHandler;
            if (handler != null) {
                handler.sendEmptyMessage(855);
            }
            // A pinch starts from the first two pointers only if none is active, and it stops any
            // running fling.
            if (!this.touchState.isPinching) {
                this.flinger.stop();
                this.touchState.startPinch(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Recorded on every pointer-up so the fling check at ACTION_UP can see how recently a
            // finger lifted.
            this.lastTouchTime = event.getEventTime();
            if (this.touchState.isPinching) {
                if (event.getPointerCount() > 2) {
                    // Keeps pinching with the two pointers that remain
                    int firstIndex;
                    // Lifting index 0 keeps pointers 1 and 2, lifting index 1 keeps 0 and 2, and
                    // lifting any later index keeps 0 and 1.
                    int secondIndex = 2;
                    if (event.getActionIndex() == 0) {
                        firstIndex = 1;
                    } else {
                        if (event.getActionIndex() != 1) {
                            secondIndex = 1;
                        }
                        firstIndex = 0;
                    }
                    this.touchState.startPinch(event.getX(firstIndex), event.getY(firstIndex), event.getX(secondIndex), event.getY(secondIndex));
                } else {
                    // Falls back to dragging with the remaining pointer
                    this.touchState.isPinching = false;
                    // The lifting pointer is still part of this event, so with two pointers the
                    // remaining one is at the other index, 0 or 1.
                    int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                    TouchState state = this.touchState;
                    float x = event.getX(remainingIndex);
                    float y = event.getY(remainingIndex);
                    state.lastX = x;
                    state.lastY = y;
                    state.isDragging = true;
                }
            }
        }
        this.touchState.lockYAxis = false;
        requestRender();
        return true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.surfaceChanged(surfaceHolder, format, width, height);
        // With the mask setting off, the opaque background is painted here so that fade code 597
        // has something to fade; with the setting on, code 3784 paints it instead.
        if (!GraphSettings.isLoadingMaskEnabled(getContext())) {
            setBackgroundColor(-1);
            this.backgroundAlpha = 255;
        }
        GraphRenderer graphRenderer = this.renderer;
        // Size changes reach the renderer only once it marks its surface ready.
        if (graphRenderer.isSurfaceReady) {
            graphRenderer.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        super.surfaceCreated(surfaceHolder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // On teardown it relays 855, saves the state, and reloads the renderer's start values
        // through the same validation. The next surface therefore resumes at the just-saved
        // timestamp and a valid zoom.
        super.surfaceDestroyed(surfaceHolder);
        Handler handler = this.viewHandler;
        if (handler != null) {
            handler.sendEmptyMessage(855);
        }
        saveState();
        this.renderer.startTimestamp = getStartTimestamp();
        this.renderer.startZoom = getStartZoom();
    }

    public void setGLSurfaceListener(GLSurfaceListener glSurfaceListener) {
        this.glSurfaceListener = glSurfaceListener;
    }

    /**
     * Until this is called, every relayed code is skipped by the null checks.
     */
    public void setViewHandler(Handler handler) {
        this.viewHandler = handler;
    }
}
