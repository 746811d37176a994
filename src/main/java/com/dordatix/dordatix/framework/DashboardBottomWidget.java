/*
 * A vertical drawer panel: the user drags it between three top positions (open, centre, closed),
 * and after release it glides frame by frame until it lands exactly on one of them. The three
 * positions are computed once, at the first pre-draw, from the view's tag, the display height and
 * the laid-out top. onInterceptTouchEvent decides whether children listed in touchViews keep a
 * touch. onTouchEvent accepts DOWN only from the UP state and MOVE only after DOWN, and a release
 * after a drag posts a Runnable that re-posts itself through handler. inertMoveHappens is shared
 * between the touch code and that Runnable: while it is true every touch is swallowed, and
 * clearing it ends the loop.
 */
package com.dordatix.dordatix.framework;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dordatix.interfaces.GenericListener;
import com.dordatix.library.utils.UtilsMotion;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.library.utils.types.MyPair;
import com.dordatix.dordatix.nslibrary.NABaseApp;

import java.util.List;

public class DashboardBottomWidget extends RelativeLayout {
    /**
     * Top coordinate in pixels when closed, set at first pre-draw to display height minus the
     * top_base_offset tag value.
     */
    public int  dockTopPosClose;
    /**
     * Sign of the glide in the previous and current frame (-1 while acceleration is positive, i.e.
     * moving down), used to detect a reversal.
     */
    Integer freshDirection;
    Integer prevFreshDirection;
    /**
     * Drives the release glide: the Runnable is posted here once per step, on the thread that
     * built the view.
     */
    final Handler handler = new Handler();
    int tagOffset = -1;
    int dockSnapStep;
    /**
     * Pixels added to the top per glide step; positive moves down. A drag builds it up and the
     * glide loop changes it every step.
     */
    float acceleration;
    double speedFactor;
    /**
     * Guards the one-time read of the dock positions inside the pre-draw listener, which stays
     * registered and runs before every draw.
     */
    boolean layoutInitialized ;
    public int screenHeight = -1;
    public int screenWidth = -1;
    /**
     * Top coordinate when fully open: the top_offset tag value converted from dp.
     */
    public int dockTopPosOpen ;
    GenericListener<Integer> widgetMovementListener;
    /**
     * Top coordinate when centred, taken from where the layout first placed the view.
     */
    int dockTopPosCentr;
    /**
     * Holds the tag value in pixels only briefly; after init it is display height minus that value
     * and equals dockTopPosClose.
     */
    public int topBaseOffset;
    /**
     * True while the release glide runs; both touch handlers return early so the user cannot drag
     * during the animation.
     */
    boolean inertMoveHappens ;
    /**
     * Y of the previous MOVE in view coordinates, used for the per-event delta; stays null until
     * the first accepted DOWN.
     */
    Float lastTouchY;
    Float touchStartY;
    Rect hitRect = new Rect();

    GenericListener<Integer> changePositionNotifier;

    public DashboardBottomWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public DashboardBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }
    /**
     * The listener receives the current top minus dockTopPosClose: 0 when closed and negative
     * above it.
     */
    public void setWidgetMovementListener(GenericListener<Integer> orientationChangeListener)
    {
        widgetMovementListener = orientationChangeListener;
    }
    /**
     * Clearing the flag also stops the glide, because the Runnable checks it at the start of each
     * run.
     */
    public void setInertMoveHappens(boolean inertMoveHappens)
    {
        new StringBuilder().append(this.inertMoveHappens).append(" ---> ").append(inertMoveHappens);
        this.inertMoveHappens = inertMoveHappens;
    }
    public int getDockTopPosOpen()
    {
        return dockTopPosOpen;
    }
    public int getDockTopPosClose()
    {
        return dockTopPosClose;
    }
    public int getDockTopPosCentr()
    {
        return dockTopPosCentr;
    }

    /**
     * Called with one CLOSEST_POSITION_* code each time a glide settles on a dock.
     */
    public void setChangePositionNotifier(GenericListener<Integer> changePositionNotifier)
    {
        this.changePositionNotifier = changePositionNotifier;
    }
    GenericListener<Integer> moveStartNotifier;
    /**
     * Called with MOVE_START when a DOWN is accepted, that is only from the UP state.
     */
    public void setMoveStartNotify(GenericListener<Integer> moveStartNotifier) {
        this.moveStartNotifier = moveStartNotifier;
    }
    /**
     * Codes shared by getDynamicClosestPosition, classifyPosition and the last/previous settle
     * fields.
     */
    public final static int CLOSEST_POSITION_OPEN = 0;
    public final static int CLOSEST_POSITION_CLOSED = 1;
    public final static int CLOSEST_POSITION_CENTR  = 2;
    /**
     * Starts at CENTR; prevLimitPosition stays -1 until the first glide settles.
     */
    int lastLimitPosition = CLOSEST_POSITION_CENTR;
    int prevLimitPosition = -1;

    public int getLastLimitPosition() {
        return lastLimitPosition;
    }

    public int getPrevLimitPosition() {
        return prevLimitPosition;
    }
    /**
     * Shifts the last code into prev, so the two fields always describe the two most recent settle
     * points.
     */
    void setClosestPosition(int closest_position)
    {
        if(ReleaseFlags.DEBUG)new StringBuilder("setClosestPosition: closest_position: ").append(lastLimitPosition).append(" -> ").append(closest_position);

        prevLimitPosition = lastLimitPosition ;
        lastLimitPosition = closest_position;
    }
    /**
     * Only the View of each pair is read here (in onInterceptTouchEvent); a null View is skipped.
     */
    List<MyPair<Boolean, View>> touchViews;

    public void setTouchViews(List<MyPair<Boolean, View>> touchViews) {
        this.touchViews = touchViews;
    }

    /**
     * Screen size is read at once, but dock positions wait for the pre-draw listener because the
     * view has no top or height before layout.
     */
    private void initialize(Context context)
    {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();

        screenWidth  = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        dockSnapStep = getHeight() / 3  / 2;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (layoutInitialized == false) {
                    layoutInitialized = true;
                    int top_offset = 0;

                    // The tag must be non-null and hold "name:number" entries separated by ";",
                    // e.g. "top_offset:80;top_base_offset:120"; an entry without a colon or with a
                    // non-integer value throws here on first draw.
                    String tag_has_data  = getTag().toString();

                    String[] split = tag_has_data.split(";");
                    for(String d : split)
                    {
                        String[] side_offset = d.split(":");
                        tagOffset = Integer.valueOf(side_offset[1]);
                        if(side_offset[0].equals("top_offset"))
                        {
                            top_offset = UtilsScreen.dpToPx(Integer.valueOf(side_offset[1]), NABaseApp.getAppContext());
                        }
                        else if(side_offset[0].equals("top_base_offset"))
                        {
                            topBaseOffset = UtilsScreen.dpToPx(Integer.valueOf(side_offset[1]), NABaseApp.getAppContext());
                        }
                    }

                    // Display height from the WindowManager; e.g. 1920 px with top_base_offset 120
                    // dp at density 2 gives 1920 - 240 = 1680 as the closed top.
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager window = (WindowManager) NABaseApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
                    window.getDefaultDisplay().getMetrics(metrics);
                    // Turns a distance measured up from the screen bottom into a top coordinate.
                    topBaseOffset = metrics.heightPixels - topBaseOffset;
                    new StringBuilder(" height:").append(getHeight()).append(" ,metrics.heightPixels:").append(metrics.heightPixels);

                    dockTopPosOpen          = top_offset;
                    dockTopPosClose         = topBaseOffset;
                    dockTopPosCentr         = getTop();
                    new StringBuilder(" ,dock_top_position_closed   :").append(dockTopPosClose);
                    new StringBuilder(" ,dock_top_position_open     :").append(dockTopPosOpen);
                    new StringBuilder(" ,dock_top_position_center   :").append(dockTopPosCentr);

                }
                return true;
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Takes signed distances from the current top to each dock and keeps the one with the smallest
     * absolute value; the strict > keeps the earlier dock on ties. Example: top 900, docks
     * 160/700/1680 give 740, 200, -780, so CENTR.
     */
    int getDynamicClosestPosition()
    {
        int curr_offset = getTop();
        int tmp_offsets[] = new int[3];
        tmp_offsets[0] = (curr_offset - dockTopPosOpen);
        tmp_offsets[1] = (curr_offset - dockTopPosCentr);
        tmp_offsets[2] = (curr_offset -  dockTopPosClose);
        int closest_distance = tmp_offsets[0];
        for(int i = 0; i<3;++i)
        {
            if(Math.abs(closest_distance) > Math.abs(tmp_offsets[i]))
            {
                closest_distance = tmp_offsets[i];
            }
        }
        // Maps the winning distance back to its dock by value, checking open, then centre, then
        // closed.
        if(closest_distance == tmp_offsets[0])
        {
            return CLOSEST_POSITION_OPEN;
        }
        else if(closest_distance == tmp_offsets[1])
        {
            return CLOSEST_POSITION_CENTR;
        }
        else
        {
            return CLOSEST_POSITION_CLOSED;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = true;
        //исключить определённые вьюхи (те которые в touchViews), палец на них не реагкрует, даже если этой анимации нет

        if (inertMoveHappens == true) {
            result = true;
            return result;
        }

        if (touchViews != null && inertMoveHappens == false) {
            result = true;
            for (MyPair<Boolean, View> wrapperView : touchViews) {
                View touchView = wrapperView.second;
                if (touchView == null)
                    continue;
                touchView.getHitRect(hitRect);
                // getHitRect is in this view's coordinates, the same space as ev.getX/getY, so
                // this test only fits direct children.
                if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Last accepted gesture phase; the switch in onTouchEvent enforces UP -> DOWN -> MOVE -> UP.
     */
    int touchState = MotionEvent.ACTION_UP;
    public void setTouchState(int state)
    {
        if(touchState != state)
        {
            new StringBuilder().append(UtilsMotion.actionName(touchState)).append(" ---> ").
                    append(UtilsMotion.actionName(state));
            touchState = state;
        }
    }
    public int getTouchState()
    {
        return touchState;
    }
    /**
     * Passed to computeCurrentVelocity as both unit (pixels per second) and maximum velocity.
     */
    final float VELOCITY_UNIT = 1000;
    private VelocityTracker velocityTracker;
    /**
     * Cap in pixels per step applied to the drag-built acceleration at release.
     */
    final int maxAcceleration = 35;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(inertMoveHappens == true)
            return true;

        if(event == null) return false;

        int action = event.getAction();
        if (ReleaseFlags.DEBUG) new StringBuilder(" event.getY():").append(event.getY()).append(" event.rawY:").append(event.getRawY());

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                // Release only starts the inertial movement after at least one drag. A tap without
                // a move just returns the state to ACTION_UP.
                if(getTouchState() != MotionEvent.ACTION_MOVE)
                {
                     setTouchState(MotionEvent.ACTION_UP);
                     break;
                }

                setTouchState(MotionEvent.ACTION_UP);
                if(event == null || lastTouchY == null)
                {
                    return  true;
                }


                new StringBuilder("getTop:").append(getTop());
                // Clearing both directions means the first glide step cannot count as a reversal.
                freshDirection = prevFreshDirection = null;

                // Example: one 5 px upward finger step gives delta 5 and acceleration -50, clamped
                // here to -35.
                if(acceleration > maxAcceleration)
                {
                    acceleration = maxAcceleration;
                }
                else if(acceleration < -maxAcceleration )
                {
                    acceleration = -maxAcceleration ;
                }

                new StringBuilder(" init acc:").append(acceleration);
                setInertMoveHappens(true);

                // One glide step per run: bias and damp acceleration, move or snap, notify, and
                // stop once the top equals a dock.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if(inertMoveHappens == false)
                            return;

                        int t = getTop();
                        int diffs[] = new int[3];
                        diffs[0] = (t - dockTopPosOpen);
                        diffs[1] = (t - dockTopPosCentr);
                        diffs[2] = (t -  dockTopPosClose);

                        int closest_distance = diffs[0];
                        for(int i = 0; i<3;++i)
                        {
                            if(Math.abs(closest_distance) > Math.abs(diffs[i]))
                            {
                                closest_distance = diffs[i];
                            }
                        }

                        int curr_pos = classifyPosition(t, closest_distance);

                        // Pulls the top toward the nearest multiple of dockTopPosClose/2. With
                        // closed 1680: band 840, quarter 420; t=900 gives remainder 60, value -60,
                        // step (1 - 60/13)/10 ≈ -0.36 (up); t=1500 gives remainder 660, value
                        // 840-660=180, step ≈ +1.48 (down).
                        int max_easy_fall_distance  = dockTopPosClose/2/2;
                        int actual_eader_fall_value = t % (dockTopPosClose/2);
                        if(actual_eader_fall_value > max_easy_fall_distance)
                        {
                            int  inv_value = max_easy_fall_distance - (actual_eader_fall_value - max_easy_fall_distance);
                            speedFactor =  1 * 1;
                            actual_eader_fall_value = inv_value;
                        }
                        else
                        {
                            speedFactor =  1 * 1;
                            actual_eader_fall_value = actual_eader_fall_value * -1;
                        }
                        // speedFactor is 1 in both branches, so each step also adds a constant 0.1
                        // downward.
                        float i = (float)speedFactor + actual_eader_fall_value/13f;

                        i = i/10.0f;
                        acceleration += i;
                        if (freshDirection != null)
                        {
                            prevFreshDirection = freshDirection;
                        }

                        freshDirection = (acceleration > 0)? -1:1;
                        new StringBuilder("fresh_direct:").append(freshDirection).append(" prev_fresh_direct:").append(prevFreshDirection);
                        // On a direction flip, the magnitude grows by 5 in the new direction.
                        if(prevFreshDirection != null && freshDirection != null && prevFreshDirection != freshDirection)
                        {
                            UtilsScreen.dpToPx(5, NABaseApp.getAppContext());
                            acceleration = (acceleration > 0)? acceleration + 5: acceleration - 5;
                        }

                        // Damping thresholds in dp compare both distance and acceleration in
                        // pixels: within 13 dp of a dock, a speed over 8 dp is halved; otherwise
                        // within 50 dp, a speed over 5 dp is cut by 10% per step.
                        int pre_near = UtilsScreen.dpToPx(8, NABaseApp.getAppContext());
                        int near = UtilsScreen.dpToPx(13, NABaseApp.getAppContext());

                        int pre_snap = UtilsScreen.dpToPx(50, NABaseApp.getAppContext());
                        int snap = UtilsScreen.dpToPx(5, NABaseApp.getAppContext());
                        if(Math.abs(closest_distance) < near && (Math.abs(acceleration) > pre_near))
                        {
                            acceleration = acceleration * 1/2;
                        }
                        else
                        {
                            if(Math.abs(closest_distance) < pre_snap && (Math.abs(acceleration) > snap))
                            {
                                acceleration = acceleration * 0.9f;
                            }
                        }


                        float accel = acceleration;
                        // Candidate top after this step; the (int) cast truncates, so a speed
                        // under 1 px moves nothing while it still accumulates.
                        int t1 = (int)(t + accel);
                         int pre_collision_position = UtilsScreen.dpToPx(9, NABaseApp.getAppContext());
                        boolean thisIsMove = true;
                        if(ReleaseFlags.DEBUG)new StringBuilder("thisIsMove=false near_dock_distance=").
                                append(closest_distance).
                                append(" accel=")
                                .append(accel).append(" t=").append(t).append(" curr_pos=").append(curr_pos).append(pre_collision_position);
                        // Within 9 dp of the nearest dock, the panel snaps exactly onto it and the
                        // glide speed is zeroed.
                        if(Math.abs(closest_distance) < pre_collision_position)
                        {
                            thisIsMove = false;
                            if(curr_pos ==  CLOSEST_POSITION_OPEN)
                            {
                                acceleration = 0;
                                t1 = dockTopPosOpen;
                            }
                            else   if(curr_pos == CLOSEST_POSITION_CENTR )
                            {
                                acceleration = 0;
                                t1 = dockTopPosCentr;
                            }

                            else    if(curr_pos ==   CLOSEST_POSITION_CLOSED)
                            {
                                acceleration = 0;
                                t1 = dockTopPosClose;
                            }
                        }
                        else
                        {
                            // Away from docks, only the outer bounds are enforced; acceleration is
                            // kept, but landing on a bound ends the glide below.
                            if (t1 <= dockTopPosOpen)
                            {
                                thisIsMove = false;
                                t1 = dockTopPosOpen;
                            }

                            if (t1 >= dockTopPosClose)
                            {
                                thisIsMove = false;
                                t1 = dockTopPosClose;
                            }
                        }

                        if(thisIsMove) {
                            offsetTopAndBottom((int)acceleration);
                        }
                        else if(!thisIsMove) {
                            // Moves by the difference so the top ends exactly on t1.
                            offsetTopAndBottom(t1 - getTop());
                        }
                        // Distances are measured from the intended top t1, so a snap or clamp
                        // makes one of them exactly zero.
                        t = t1;
                        int o1 = t - dockTopPosOpen;
                        int o2 = t - dockTopPosCentr;
                        int o3 = t - dockTopPosClose;

                        if(widgetMovementListener != null)
                        {
                            widgetMovementListener.onEvent(o3);

                        }

                        // Only an exact landing on a dock ends the glide; a free step can also end
                        // it if it happens to land exactly.
                        if (o1 == 0 || o2 == 0 || o3 == 0)
                        {
                           setInertMoveHappens(false);

                           int t3 = getTop();
                           int b = getBottom();
                            new StringBuilder("HIDDEN : updateLayout : ").append(t3).append(" ").append(b);
                            // Stores the settled top in the layout params, so a later layout pass
                            // keeps the offset that offsetTopAndBottom applied; the parent is
                            // expected to take FrameLayout params.
                            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(getWidth(), getHeight());
                            p.topMargin = t3;
                            p.bottomMargin = b;
                            setLayoutParams(p);
                            // With distance 0, classifyPosition reports which dock the top equals.
                            setClosestPosition(classifyPosition(t, 0));
                            if(changePositionNotifier != null)
                            {
                                changePositionNotifier.onEvent(lastLimitPosition);
                            }
                        }

                        // Re-posted every run; after settling, the next run sees the cleared flag
                        // and returns without posting.
                        handler.post(this);
                     }
                };
                handler.post(runnable);
                try {
                    // Recycling an already-recycled tracker throws IllegalStateException, which is
                    // caught and ignored.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                }
                catch(IllegalStateException exc)
                {
                }

            }
            return true;

            case MotionEvent.ACTION_DOWN:
            {
                // A DOWN while in DOWN or MOVE is ignored, so a second finger cannot restart the
                // gesture.
                if(getTouchState() == MotionEvent.ACTION_UP)
                {
                    setTouchState(MotionEvent.ACTION_DOWN);

                    acceleration = 0;
                    velocityTracker = VelocityTracker.obtain();
                    lastTouchY = event.getY();
                    touchStartY = event.getY();

                    if(moveStartNotifier != null)
                        moveStartNotifier.onEvent(MOVE_START);
                }
            }

                break;

            case MotionEvent.ACTION_MOVE:
            {

                if(getTouchState() == MotionEvent.ACTION_DOWN || getTouchState() == MotionEvent.ACTION_MOVE)
                {
                    setTouchState(MotionEvent.ACTION_MOVE);
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);

                        float currentY = event.getY();
                        // delta is positive when the finger moves up, and acceleration -= delta*10
                        // makes it negative (upward); e.g. 3 px up gives -30.
                        float delta = lastTouchY - currentY;
                        lastTouchY = currentY;

                        velocityTracker.computeCurrentVelocity((int) VELOCITY_UNIT, VELOCITY_UNIT);

                        acceleration -= delta * 10;

                        // getY is relative to this view, which is shifted after each event, so the
                        // offset from the DOWN point is the drag not yet applied.
                        int move = (int) (currentY - touchStartY);
                        int limit_position = getTop() + move;

                        int bottom = getBottom();
                        //ограничиваем движение
                        boolean limit_reached = false;
                        // Clamped between the open and closed tops, e.g. open 160 and closed 1680;
                        // a requested top of 100 becomes 160.
                        if (limit_position <= dockTopPosOpen) {
                            limit_reached = true;
                            limit_position = dockTopPosOpen;
                        }
                        else if (limit_position >= dockTopPosClose) {
                            limit_reached = true;
                            limit_position = dockTopPosClose;
                        }

                        if (limit_reached) {
                            offsetTopAndBottom(limit_position - getTop());
                        }

                        if (limit_reached == false) {
                            offsetTopAndBottom(move);
                        }

                        if (widgetMovementListener != null) {
                            widgetMovementListener.onEvent(getTop() - dockTopPosClose);
                        }
                    }
                }
            }

                break;
        }

        return true;
    }

    public final static int    MOVE_START  = 0 ;
    /**
     * Matches closest_distance against each signed difference, open first, then centre. Any other
     * value, including a top that equals no dock, yields CLOSED.
     */
    public final int classifyPosition(int top, int closest_distance) {

        if(closest_distance == (top - dockTopPosOpen) )
        {
            return CLOSEST_POSITION_OPEN;
        }
        else if(closest_distance == (top - dockTopPosCentr) )
        {
            return CLOSEST_POSITION_CENTR;
        }
        return  CLOSEST_POSITION_CLOSED;
    }
}
