package com.dordatix.base.graph.gui.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.animations.AnimationListener;
import com.dordatix.base.graph.gui.animations.InertiaAnimation;
import com.dordatix.base.graph.gui.opengles.GraphGLRenderer;
import com.dordatix.base.graph.gui.utils.GraphTouchHandler;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.helpers.AppMgr;

import java.util.Date;

/**
 * GL surface of the legacy graph. A subclass creates glRenderer (handing it graphContext, the handler the renderer
 * posts its messages to), then gives it animationInertia and graphTouchHandler. One-finger drags and two-finger
 * pinches go to graphTouchHandler on the GL thread; lifting the last finger starts an inertia fling. The renderer's
 * "ready to display" hides the view's progress wheel and fades the white background out, its "show pinch message"
 * is passed on as 4257. The centre timestamp and zoom are kept in the legacy settings when the surface goes away
 * and read back at the next start (the timestamp only for an hour).
 */
public class GraphGLSurfaceView extends GLSurfaceView {
    private static final String KEY_TIMESTAMP = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP";
    private static final String KEY_TIMESTAMP_STORE_TIME = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME";
    private static final String KEY_ZOOM = "GLSURFACEVIEW_STORAGE_KEY_ZOOM";
    private static final long TIMESTAMP_MAX_AGE = 3600;
    private static final float DEFAULT_ZOOM = 0.005f;
    // Messages of this view's handler: 3784 render start, 3785 ready to display (renderer), 3786 show the pinch
    // message (renderer), 597 one background fade step.
    private static final int MSG_RENDER_START = 3784;
    private static final int MSG_READY_TO_DISPLAY = 3785;
    private static final int MSG_SHOW_PINCH_MESSAGE = 3786;
    private static final int MSG_FADE = 597;

    protected GraphGLRenderer glRenderer;
    protected Handler graphContext;
    protected DisplayMetrics displayMetrics;
    protected InertiaAnimation animationInertia;
    protected GraphTouchHandler graphTouchHandler;
    protected Handler viewHandler;
    protected GLSurfaceListener glSurfaceListener;
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int backgroundAlpha;

    public GraphGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = context.getResources().getDisplayMetrics();
        graphTouchHandler = new GraphTouchHandler(displayMetrics);
        animationInertia = new InertiaAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
            }
        });
        graphContext = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RENDER_START) {
                    setBackgroundColor(0xFFFFFFFF);
                    backgroundAlpha = 255;
                    sendToView(21504);
                } else if (msg.what == MSG_READY_TO_DISPLAY) {
                    sendToView(21505);
                    sendEmptyMessage(MSG_FADE);
                } else if (msg.what == MSG_FADE && backgroundAlpha > 0 && getBackground() != null) {
                    backgroundAlpha = Math.max(0, backgroundAlpha - 20);
                    getBackground().setAlpha(backgroundAlpha);
                    sendEmptyMessage(MSG_FADE);
                } else if (msg.what == MSG_SHOW_PINCH_MESSAGE) {
                    sendToView(4257);
                }
            }
        };
    }

    private void sendToView(int what) {
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(what);
        }
    }

    public void setViewHandler(Handler viewHandler) {
        this.viewHandler = viewHandler;
    }

    public void setGLSurfaceListener(GLSurfaceListener listener) {
        this.glSurfaceListener = listener;
    }

    private static AppMgr.DataMgr.Settings settings() {
        return BaseGuiApp.getAppMgr().dataMgr.getSettings();
    }

    /** The stored centre timestamp (seconds) if it was stored less than an hour ago, else now. */
    public long getStartTimestamp() {
        long now = new Date().getTime() / 1000;
        String timestamp = settings().get(KEY_TIMESTAMP);
        String storeTime = settings().get(KEY_TIMESTAMP_STORE_TIME);
        if (timestamp != null && storeTime != null && now >= Long.parseLong(storeTime)
                && now - Long.parseLong(storeTime) <= TIMESTAMP_MAX_AGE) {
            return Long.parseLong(timestamp);
        }
        return now;
    }

    /** The stored zoom, or 0.005 when none is stored or the stored one is out of range (then written back). */
    public float getStartZoom() {
        String stored = settings().get(KEY_ZOOM);
        float zoom = stored != null ? Float.parseFloat(stored) : DEFAULT_ZOOM;
        if (Float.isInfinite(zoom) || Float.isNaN(zoom) || zoom > 1.0f || zoom < GraphLibraryBridge.nativeScaleGetMinimumZoom()) {
            settings().set(KEY_ZOOM, String.valueOf(DEFAULT_ZOOM));
            zoom = DEFAULT_ZOOM;
        }
        return zoom;
    }

    /** Keeps the renderer's centre timestamp and zoom for the next start. */
    public void saveCurrentState() {
        if (glRenderer == null) {
            return;
        }
        settings().set(KEY_TIMESTAMP, String.valueOf(glRenderer.getCurrentTimestamp()));
        settings().set(KEY_TIMESTAMP_STORE_TIME, String.valueOf(new Date().getTime() / 1000));
        settings().set(KEY_ZOOM, String.valueOf(glRenderer.getCurrentZoom()));
        glRenderer.saveCurrentState();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getActionMasked();
        final int count = event.getPointerCount();
        final float x = event.getX(0), y = event.getY(0);
        final float x2 = count > 1 ? event.getX(1) : 0f, y2 = count > 1 ? event.getY(1) : 0f;
        velocityTracker.addMovement(event);
        if (action == MotionEvent.ACTION_UP) {
            velocityTracker.computeCurrentVelocity(1000);
        }
        final float velocityX = velocityTracker.getXVelocity();
        final int actionIndex = event.getActionIndex();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (action == MotionEvent.ACTION_DOWN) {
                    animationInertia.stop();
                    graphTouchHandler.startMovingAt(x, y);
                } else if (action == MotionEvent.ACTION_POINTER_DOWN && count == 2) {
                    graphTouchHandler.stopMoving();
                    graphTouchHandler.startPinchingAt(x, y, x2, y2);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (graphTouchHandler.isPinching() && count > 1) {
                        graphTouchHandler.handlePinchingTo(x, y, x2, y2);
                    } else if (graphTouchHandler.isMoving()) {
                        graphTouchHandler.handleMovingTo(x, y);
                    }
                } else if (action == MotionEvent.ACTION_POINTER_UP && count == 2) {
                    graphTouchHandler.stopPinching();
                    // The finger left on the surface goes on dragging.
                    int index = actionIndex == 0 ? 1 : 0;
                    graphTouchHandler.startMovingAt(index == 0 ? x : x2, index == 0 ? y : y2);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    boolean fling = graphTouchHandler.isMoving() && action == MotionEvent.ACTION_UP;
                    graphTouchHandler.stopMoving();
                    graphTouchHandler.stopPinching();
                    if (fling) {
                        animationInertia.startWithVelocity(velocityX, 0.0f);
                    }
                }
            }
        });
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            velocityTracker.clear();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        graphContext.sendEmptyMessage(MSG_RENDER_START);
        if (glSurfaceListener != null) {
            glSurfaceListener.surfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        if (glSurfaceListener != null) {
            glSurfaceListener.surfaceChanged();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // The renderer restarts from where the graph was left.
        saveCurrentState();
        if (glRenderer != null) {
            glRenderer.setStartTimestamp(getStartTimestamp());
            glRenderer.setStartZoom(getStartZoom());
        }
        if (glSurfaceListener != null) {
            glSurfaceListener.surfaceDestroyed();
        }
    }
}
