/*
 * Builds and posts notifications on behalf of registered handlers and routes user events back to
 * them. Handlers are registered under their runtime class, and registering one also creates its
 * channels. `notify` or `createNotification` then looks up a handler and lets it supply the
 * channel, group, actions and views. Grouped notifications are capped in size and get a summary
 * notification that is rebuilt when the group changes. Ids, persistence, posting and clearing all
 * go through the shared `NotificationHelper`. Events come back through `handleNotificationEvent`,
 * which finds the handler by the owner class name stored on the notification data, lets it react,
 * clears the notification when required and refreshes the group summary.
 */
package com.dordatix.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dordatix.logger.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class NotificationManager {

    private final Context context;

    /**
     * Registered handlers keyed by their exact runtime class; registering a second handler of the
     * same class replaces the first.
     */
    private final HashMap<Class, NotificationHandler> handlers;

    private final NotificationHelper notificationHelper;


    public NotificationManager(Context context, NotificationHelper notificationHelper) {

        this.context = context;
        this.notificationHelper = notificationHelper;

        this.handlers = new HashMap<>();
    }

    /**
     * The label is a string resource id that becomes the button title, so 0 means no usable label;
     * such an action is logged and skipped rather than added without a title.
     */
    private boolean assertValidEventParams(NotificationEvent action) {
        if (action.getLabel() == 0) {
            Logger.error("Action must have a valid label: %s", action.getAction());
            return false;
        }
        return true;
    }

    /**
     * Adds a button whose pending intent targets the background receiver; the icon and the
     * resolved label string come from the event itself.
     */
    private void attachBackgroundAction(NotificationCompat.Builder builder, NotificationEvent action) {
        if (!assertValidEventParams(action)) {
            return;
        }

        int icon = action.getIcon();
        CharSequence title = context.getString(action.getLabel());
        PendingIntent pendingIntent = NotificationBackgroundActionReceiver.createIntent(context, action);

        builder.addAction(new NotificationCompat.Action(icon, title, pendingIntent));
    }
    /**
     * Sets the tap target of the whole notification instead of adding a button, so no label check
     * is needed; a later content event in the same list replaces this intent.
     */
    private void attachContentAction(NotificationCompat.Builder builder, NotificationEvent action) {
        builder.setContentIntent(NotificationForegroundActionReceiver.createIntent(context, action));
    }

    /**
     * Registers the intent fired when the user clears the notification, routed to the background
     * receiver; only one delete intent is kept, so a later dismiss event replaces it.
     */
    private void attachDismissAction(NotificationCompat.Builder builder, NotificationEvent action) {
        PendingIntent pendingIntent = NotificationBackgroundActionReceiver.createIntent(context, action);
        builder.setDeleteIntent(pendingIntent);
    }

    /**
     * Same as the background variant, except the pending intent targets the foreground receiver.
     */
    private void attachForegroundAction(NotificationCompat.Builder builder, NotificationEvent action) {
        if (!assertValidEventParams(action)) {
            return;
        }

        int icon = action.getIcon();
        CharSequence title = context.getString(action.getLabel());
        PendingIntent pendingIntent = NotificationForegroundActionReceiver.createIntent(context, action);

        builder.addAction(new NotificationCompat.Action(icon, title, pendingIntent));
    }

    /**
     * Buttons are added in list order, while dismiss and content events fill single slots on the
     * builder. Example: events of types 2, 1 and 9 produce a background button, then a foreground
     * button, and a logged error for 9.
     */
    private void attachNotificationActions(List<NotificationEvent> actions, NotificationCompat.Builder builder) {

        for (NotificationEvent action : actions) {
            // 0: dismiss, 1: foreground, 2: background, 3: content click
            switch (action.getEventType()) {
                case 2:
                    attachBackgroundAction(builder, action);
                    break;
                case 1:
                    attachForegroundAction(builder, action);
                    break;
                case 0:
                    attachDismissAction(builder, action);
                    break;
                case 3:
                    attachContentAction(builder, action);
                    break;
                default:
                    Logger.error("event type cant be attached to the notification: %d ", action.getEventType());
                    break;
            }
        }
    }

    /**
     * Trims the group until it has room for one more child, clearing the oldest child each round
     * through the helper. Example: with max 5 and 5 stored children, one child is cleared, the
     * re-read group has 4, and the loop ends.
     */
    private NotificationGroupData ensureValidGroupSize(NotificationHandler handler, NotificationGroupData group) {
        NotificationGroupData result = group;

        // The loop ends only once the re-read group is below the maximum or has no oldest child.
        while (result.size() >= handler.getMaxGroupSize()) {

            // remove oldest for this owner
            NotificationData removedChild = result.getOldestChild();

            if (removedChild == null) {
                // should not happen
                Logger.error("fail to retrieve the oldest child");
                // This returns the group as passed in, not the last re-read one.
                return group;
            } else {
                notificationHelper.clear(removedChild);

                // The group is re-read after each clear so that the next size check sees the state
                // after clearing.
                result = notificationHelper.getGroup(result.getGroupId());
                Logger.warn("Max group size reached - removing oldest for " + handler.getClass().getSimpleName());
            }
        }

        return result;
    }

    /**
     * Builds and posts the summary notification for a group. The view is built in three steps:
     * default view, then the handler's summary view, then the override view. The handler's group
     * events are attached last.
     */
    private void createGroupNotification(NotificationData notificationData, String channelId, String groupId, NotificationHandler handler) {
        // group header notification
        final NotificationData groupNotification = new NotificationData(groupId, true);

        groupNotification.setGroupId(groupId);
        groupNotification.setOwner(handler.getClass());
        // The header gets a copy of the triggering child's payload, so the default and override
        // views see the same data the child had.
        groupNotification.data
                .putAll(notificationData.getData());
        groupNotification.setNotificationId(notificationHelper.generateNotificationId(groupNotification));

        // set group header notification id
        notificationData.setGroupNotificationId(groupNotification.getNotificationId());
        // When called from `handleGroupNotification`, the child was already saved, so this group
        // includes it. After an event, it reflects the state left by clearing.
        NotificationGroupData groupData = notificationHelper.getGroup(groupId);

        // construct the group notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        notificationHelper.applyDefaultNotificationView(builder, groupNotification, handler);

        // The handler may return a different builder, and the override view and actions are
        // applied to that returned one.
        builder = handler.createNotificationGroupSummaryView(groupData, builder);

        notificationHelper.applyOverrideNotificationView(builder, groupNotification, handler);

        List<NotificationEvent> groupActions = handler.createNotificationGroupEvents(groupNotification, groupData);
        attachNotificationActions(groupActions, builder);

        notificationHelper.notify(groupNotification.getNotificationId(), builder.build());
    }

    private void createNotificationChannels(NotificationHandler handler) {
        // Notification channels exist only from API 26 (O), so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            List<NotificationChannel> channels = handler.createNotificationChannels(context);
            notificationHelper.createNotificationChannels(channels);
        }
    }
    /**
     * Prepares the child notification's builder, or returns null when its channel is disabled.
     * Owner, id and channel are stored on the data first, so the persisted group child and later
     * event handling carry them.
     */
    private NotificationCompat.Builder createNotificationFromHandler(NotificationData notificationData, NotificationHandler handler) {
        // add owner
        notificationData.setOwner(handler.getClass());

        // assign notification id
        notificationData.setNotificationId(notificationHelper.generateNotificationId(notificationData));

        // assign channel id
        String channelId = handler.createNotificationChannelId(notificationData);
        notificationData.setChannelId(channelId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // check if the notification's channel is enabled - cancel and return if not
        boolean areNotificationsEnabled = notificationHelper.areNotificationsEnabled(channelId);

        // check grouping
        String groupId = handler.createNotificationGroupId(notificationData);
        // A null group id from the handler means the notification is posted on its own, with no
        // summary or size cap.
        if (groupId != null) {
            if (!areNotificationsEnabled) {
                // clear any existing group
                notificationHelper.clearGroupPersistence(groupId);

                Logger.info("Channel %s is disabled, clearing group id %s", channelId, notificationData.getGroupId());
                return null;
            }

            // On `OutOfMemoryError` the error is logged and the notification is still built, but
            // without `setGroup`, because `setGroup` runs only after grouping succeeded.
            try {
                handleGroupNotification(notificationData, channelId, groupId, handler);
                builder.setGroup(groupId);
            } catch (OutOfMemoryError e) {
                Logger.error("Can't create notification group not enough memory: ", e);
            }
        }

        // Covers the ungrouped case; grouped notifications already returned above when disabled.
        if (!areNotificationsEnabled) {
            return null;
        }

        // attach notification actions
        List<NotificationEvent> actions = handler.createNotificationEvents(notificationData);
        // Actions are attached before any view step, so both the handler view and the override
        // view run on a builder that already has its buttons and intents.
        attachNotificationActions(actions, builder);

        // apply default and override views
        notificationHelper.applyDefaultNotificationView(builder, notificationData, handler);

        // The handler's returned builder replaces the local one, and the override and the caller
        // use that instance.
        builder = handler.createNotificationView(notificationData, builder);

        notificationHelper.applyOverrideNotificationView(builder, notificationData, handler);
        return builder;
    }

    /**
     * Lookup is by exact class, so passing a subclass or an unregistered class throws
     * `IllegalArgumentException` instead of falling back.
     */
    private NotificationHandler findHandler(Class<? extends NotificationHandler> owner) {
        NotificationHandler handler = handlers.get(owner);

        if (handler == null) {
            throw new IllegalArgumentException("Handler not registered: " + owner.getName());
        }

        return handler;
    }

    /**
     * Order matters here. The group is trimmed before the child is added, so it never exceeds the
     * handler's maximum. It is then saved before the summary is built, so the summary sees the new
     * child.
     */
    private void handleGroupNotification(
            NotificationData notificationData,
            String channelId,
            String groupId,
            NotificationHandler handler
    ) {
        notificationData.setGroupId(groupId);

        NotificationGroupData group = notificationHelper.getGroup(groupId);
        group = ensureValidGroupSize(handler, group);
        group.addChild(notificationData);
        notificationHelper.saveGroupChild(group);

        createGroupNotification(notificationData, channelId, groupId, handler);
    }

    /**
     * Runs a single event against its owning handler, clears the notification when required, and
     * then rebuilds the group summary if children remain.
     */
    private void handleNotificationEvent(Context context, NotificationEvent event, NotificationHandler handler) {
        final int eventType = event.getEventType();
        final NotificationData notificationData = event.getNotificationData();
        final String action = event.getAction();

        // The group is read before any clearing, so handler callbacks receive it as it was when
        // the event arrived.
        NotificationGroupData group = notificationHelper.getGroup(notificationData.getGroupId());
        boolean removeNotification = true;

        switch (eventType) {
            // Every event type except dismiss goes here. The handler's boolean result decides
            // whether the notification is cleared, and `clearEnhancer` runs only when it is.
            default: {
                if (notificationData.isGroupSummary()) {
                    removeNotification = handler.onNotificationGroupEvent(context, action, group);
                } else {
                    removeNotification = handler.onNotificationEvent(context, action, notificationData);
                }

                // clear notification if necessary
                if (removeNotification) {
                    notificationHelper.clear(notificationData);
                    handler.clearEnhancer(notificationData, group);
                }
                break;
            }
            // dismiss
            case 0:
                // A dismiss always clears, whatever the handler does, because the user has already
                // removed the notification.
                if (notificationData.isGroupSummary()) {
                    handler.onNotificationGroupDismissed(context, group);
                } else {
                    handler.onNotificationDismissed(context, notificationData);
                }

                notificationHelper.clear(notificationData);
                handler.clearEnhancer(notificationData, group);
                break;
        }

        try {
            // do not regenerate the group notification if the group is empty
            if (!notificationHelper.isGroupEmpty(notificationData)) {
                // Rebuilds the summary with the channel and group id saved on the data when it was
                // created.
                performGroupNotificationUpdate(handler, notificationData);
            }
        } catch (OutOfMemoryError e) {
            Logger.error("Can't update notification group not enough memory: ", e);
        }
    }

    private void performGroupNotificationUpdate(NotificationHandler handler, NotificationData notificationData) {
        // Both values were stored on the data by `createNotificationFromHandler` and
        // `handleGroupNotification`.
        final String channelId = notificationData.getChannelId();
        final String groupId = notificationData.getGroupId();

        createGroupNotification(notificationData, channelId, groupId, handler);
    }


    /**
     * Registering creates the handler's channels right away, so its channels exist before any of
     * its notifications are posted.
     */
    public void addHandler(NotificationHandler handler) {

        handlers.put(handler.getClass(), handler);

        createNotificationChannels(handler);
    }

    /**
     * Builds the notification without posting it, adding handler flags or running the enhancer.
     * Group handling still runs, so a group summary may be posted. Returns null when the channel
     * is disabled.
     */
    public Notification createNotification(
            NotificationData data,
            Class<? extends NotificationHandler> handlerClass
    ) {
        NotificationCompat.Builder builder = createNotificationFromHandler(data, findHandler(handlerClass));

        if (builder != null) {
            return builder.build();
        }

        return null;
    }

    /**
     * Wraps the id in a `NotificationData` owned by the given handler class and leaves the actual
     * dismissal to the helper.
     */
    @Experimental
    public void dismiss(String groupId, Class<? extends NotificationHandler> handler) {
        NotificationData data = new NotificationData(groupId);
        data.setOwner(handler);

        notificationHelper.dismiss(data);
    }

    /**
     * Finds the target handler by comparing each registered class name with the owner string
     * stored on the data. If none matches, the event is ignored without logging.
     */
    public void handleNotificationEvent(
            NotificationData notificationData,
            NotificationEvent event
    ) {
        Collection<NotificationHandler> handlers = this.handlers.values();
        for (NotificationHandler handler : handlers) {
            if (handler.getClass()
                    .getName()
                    .equals(notificationData.getOwner())) {
                handleNotificationEvent(context, event, handler);
            }
        }
    }

    public void notify(
            NotificationData notificationData,
            Class<? extends NotificationHandler> handlerClass
    ) {
        // A null payload is ignored, but an unregistered handler class still throws from
        // `findHandler`.
        if (notificationData == null) {
            return;
        }

        NotificationHandler handler = findHandler(handlerClass);
        NotificationCompat.Builder builder = createNotificationFromHandler(notificationData, handler);

        if (builder == null) {
            return;
        }

        Notification result = builder.build();
        // Handler flags are OR-ed onto whatever flags the built notification already has, and this
        // happens before posting so they take effect on the posted notification.
        result.flags |= handler.getNotificationFlags(notificationData);
        notificationHelper.notify(notificationData.getNotificationId(), result);

        // The enhancer runs after posting and receives the same builder and helper, so it can work
        // on the notification once it is already shown.
        handler.enhanceNotification(notificationData, new NotificationEnhancer(notificationData, builder, notificationHelper));
    }
}
