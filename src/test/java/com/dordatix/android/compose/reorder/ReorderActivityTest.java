/*
 * Drives ReorderActivity under Robolectric through its Compose semantics tree rather than through
 * views. An intent carries three rooms, a toolbar title and an optional result code. Helpers walk
 * down from the content view to the Compose root, find nodes by their exact text, and click by
 * invoking a node's OnClick action. One test drags a row with raw touch events on the Compose
 * view. Each confirm is checked through the result code, the finishing state and the id order in
 * the result extras. A start without a result code is expected to throw.
 */
package com.dordatix.android.compose.reorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import app.compose.ReorderableItemData;
import com.dordatix.dordatix.R;
import kotlin.jvm.functions.Function0;

/**
 * Reorder rooms: the home settings' intent opens the Compose list of rooms; dragging a room by its
 * handle moves it, and Confirm hands the new order back under the caller's result code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReorderActivityTest {

    // Rooms go in the order Kitchen r1, Bedroom r2, Bathroom r3. When resultCode is null,
    // PARAM_RESULT_CODE is left out entirely, which is the case aMissingResultCodeFailsTheStart
    // relies on.
    private static Intent reorderIntent(Integer resultCode) {
        ArrayList<ReorderableItemData> rooms = new ArrayList<>(Arrays.asList(
                new ReorderableItemData("r1", "Kitchen", R.drawable.nui_ic_dining_room),
                new ReorderableItemData("r2", "Bedroom", R.drawable.nui_ic_bedroom),
                new ReorderableItemData("r3", "Bathroom", R.drawable.nui_ic_bathroom)));
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.dordatix.dordatix", ReorderActivity.class.getName());
        intent.putExtra("PARAM_ITEMS", rooms).putExtra("PARAM_TOOLBAR_TITLE", "Manage my home");
        if (resultCode != null) intent.putExtra("PARAM_RESULT_CODE", resultCode);
        return intent;
    }

    // Follows the first child at each level from the content view until it reaches the Compose
    // root. This assumes every view on that path is a ViewGroup. The unmerged tree keeps a
    // button's text as a separate child node, which collect and click depend on.
    private static SemanticsNode root(Activity screen) {
        View content = screen.findViewById(android.R.id.content);
        View view = content;
        while (!(view instanceof RootForTest)) view = ((ViewGroup) view).getChildAt(0);
        return ((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    // Depth-first search that matches a node when the first entry of its Text property equals the
    // given text exactly. A node without a Text property yields null and is skipped.
    private static void collect(SemanticsNode node, String text, List<SemanticsNode> into) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && !texts.isEmpty() && texts.get(0).getText().equals(text)) into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, text, into);
    }

    private static SemanticsNode find(Activity screen, String text) {
        List<SemanticsNode> found = new ArrayList<>();
        collect(root(screen), text, found);
        // Exactly one match is required, so a repeated or missing label fails here rather than
        // acting on the wrong node.
        assertEquals("nodes showing " + text, 1, found.size());
        return found.get(0);
    }

    /** The clickable node holding the text: the text itself or the button around it. */
    private static void click(Activity screen, String text) {
        SemanticsNode node = find(screen, text);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        // The action's lambda runs directly with no touch input, and idling the main looper
        // afterwards lets the resulting recomposition and activity work finish.
        action.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<String> confirmedIds(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        // 99 is the code every test passes to reorderIntent, so this checks the activity echoes
        // the caller's code rather than a fixed one.
        assertEquals(99, shadow.getResultCode());
        assertTrue(screen.isFinishing());
        List<ReorderableItemData> order = (List<ReorderableItemData>) shadow.getResultIntent().getSerializableExtra("RESULT_REORDER_EXTRAS");
        List<String> ids = new ArrayList<>();
        for (ReorderableItemData item : order) ids.add(item.getItemId());
        return ids;
    }

    @Test
    public void confirmReturnsTheListUnderTheCallersResultCode() {
        ActivityController<ReorderActivity> controller = Robolectric.buildActivity(ReorderActivity.class, reorderIntent(99)).setup();
        ReorderActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(find(screen, "Manage my home"));
        Rect kitchen = find(screen, "Kitchen").getBoundsInRoot();
        Rect bedroom = find(screen, "Bedroom").getBoundsInRoot();
        // Compares row tops in root coordinates: Kitchen, given first, must be drawn above
        // Bedroom.
        assertTrue("rooms listed in the given order", kitchen.getTop() < bedroom.getTop());

        click(screen, "Confirm");
        assertEquals(Arrays.asList("r1", "r2", "r3"), confirmedIds(screen));
    }

    @Test
    public void draggingARoomBelowTheNextMovesIt() {
        ReorderActivity screen = Robolectric.buildActivity(ReorderActivity.class, reorderIntent(99)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View composeView = (View) findRoot(screen);
        Rect kitchen = find(screen, "Kitchen").getBoundsInRoot();
        Rect bedroom = find(screen, "Bedroom").getBoundsInRoot();
        // The gap between two row tops, so it covers one row plus any spacing between rows.
        float rowHeight = bedroom.getTop() - kitchen.getTop();
        // The handle is the row's last element: press near the right edge, on the row's middle line.
        float x = composeView.getWidth() - 30f;
        float y = (kitchen.getTop() + kitchen.getBottom()) / 2f;

        long down = SystemClock.uptimeMillis();
        dispatch(composeView, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Ten moves, each adding 12% of a row, carry the finger 1.2 rows down with 20 ms of looper
        // time between steps. With rowHeight 100, y goes from the Kitchen middle to y+12 … y+120,
        // ending 20 past the Bedroom middle, so Kitchen and Bedroom swap.
        for (int step = 1; step <= 10; step++) {
            long now = SystemClock.uptimeMillis();
            dispatch(composeView, MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.2f * step / 10f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long up = SystemClock.uptimeMillis();
        // Every event shares the same down time, so the gesture reads as one press; the finger is
        // released at the last move position.
        dispatch(composeView, MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y + rowHeight * 1.2f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        click(screen, "Confirm");
        assertEquals(Arrays.asList("r2", "r1", "r3"), confirmedIds(screen));
    }

    @Test
    public void aMissingResultCodeFailsTheStart() {
        // Without PARAM_RESULT_CODE, setup is expected to end in an IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> Robolectric.buildActivity(ReorderActivity.class, reorderIntent(null)).setup());
    }

    // Same walk as root, returning the Compose view itself so touch events can be dispatched to
    // it.
    private static RootForTest findRoot(Activity screen) {
        View view = screen.findViewById(android.R.id.content);
        while (!(view instanceof RootForTest)) view = ((ViewGroup) view).getChildAt(0);
        return (RootForTest) view;
    }

    private static void dispatch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // Events come from MotionEvent.obtain and are recycled once dispatched, since
        // dispatchTouchEvent runs synchronously.
        event.recycle();
    }
}
