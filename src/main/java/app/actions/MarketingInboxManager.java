package app.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.marketing2.MarketingSource;
import app.model3.CartTypeAdapterFactory;
import app.tasks.SelectorTask;
import app.messages.MessagesLoadedCallback;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;
import app.ui.ripple.DispatchTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps marketing messages in memory and in cached_messages.json under the app files directory,
 * and notifies listeners through the main handler.
 */
public final class MarketingInboxManager implements MarketingInbox {
    public final Context context;
    public final boolean filterHidden;
    public final SelectorTask refreshTask;
    /**
     * Maps each bound toolbar to its icon updater, so unbindToolbar can remove that same listener.
     */
    public final HashMap toolbarIcons;
    /**
     * Copy-on-write lets listeners be added or removed while a notification iterates over the
     * list.
     */
    public final CopyOnWriteArrayList<MarketingInboxListener> listeners = new CopyOnWriteArrayList<>();
    public final ArrayList pendingFetchers = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<MarketingMessage> cachedMessages;
    public List<MarketingMessage> messages;
    /**
     * Stays null until it is set from outside. fetch() and refresh() do nothing while it is null.
     */
    public CompositeCampaignFetcher fetcher = null;

    /**
     * onDrawerOpened cancels any pending refreshTask and reposts it after delayMs. onDrawerClosed only cancels it.
     */
    public static final class DrawerSyncListener extends DrawerLayout.SimpleDrawerListener {
        public final Handler handler;
        public final Runnable task;
        public final int delayMs;

        public DrawerSyncListener(Handler handler, SelectorTask task, int delayMs) {
            this.handler = handler;
            this.task = task;
            this.delayMs = delayMs;
        }

        @Override
        public final void onDrawerOpened(View view) {
            // Removing first means repeated calls to c leave a single pending run.
            this.handler.removeCallbacks(this.task);
            this.handler.postDelayed(this.task, this.delayMs);
        }

        @Override
        public final void onDrawerClosed(View view) {
            this.handler.removeCallbacks(this.task);
        }
    }

    /**
     * Switches the navigation icon between the two resource ids as the unread state changes.
     * Changes to the message list are ignored.
     */
    public static final class ToolbarIconUpdater implements MarketingInboxListener {
        public final int normalIconRes;
        public final Toolbar toolbar;
        public final int unreadIconRes;

        public ToolbarIconUpdater(Toolbar toolbar, int normalIconRes, int unreadIconRes) {
            this.toolbar = toolbar;
            this.normalIconRes = normalIconRes;
            this.unreadIconRes = unreadIconRes;
        }

        @Override // app.actions.MarketingInbox.MarketingInboxListener
        public final void onMessagesChanged(List<MarketingMessage> newTicker) {
        }

        @Override // app.actions.MarketingInbox.MarketingInboxListener
        public final void onUnreadChanged(boolean hasUnread) {
            int iconRes = hasUnread ? this.unreadIconRes : this.normalIconRes;
            this.toolbar.setNavigationIcon(iconRes);
        }
    }

    public MarketingInboxManager(Context context, boolean filterHidden) {
        this.refreshTask = new SelectorTask(this, 3);
        this.toolbarIcons = new HashMap();
        this.context = context;
        this.filterHidden = filterHidden;
        // Starts empty, so the manager works when the cache file is missing or cannot be read.
        this.cachedMessages = new ArrayList();
        new ArrayList();
        File file = new File(context.getFilesDir(), "cached_messages.json");
        if (file.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                try {
                    MarketingMessageListType marketingMessageListType = new MarketingMessageListType();
                    // Loaded entries pass through filterByDate. With filterHidden set, campaigns
                    // outside their date range are dropped at load time.
                    this.cachedMessages = filterByDate((List) CartTypeAdapterFactory.createRegistry().fromJson(bufferedReader, com.google.gson.reflect.TypeToken.get(marketingMessageListType.getType())));
                    bufferedReader.close();
                } catch (Throwable readError) {
                    // A close error is attached to the read error, which is then rethrown to the
                    // outer handler.
                    try {
                        bufferedReader.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                    throw readError;
                }
            } catch (Exception e) {
                // An unreadable cache is discarded.
                Logger.logException(e);
                // After deletion the next start finds no file and begins with an empty list.
                if (file.exists()) {
                    file.delete();
                }
            }
        } else {
            Logger.logMessage("News cache cannot be loaded because the file doesn't exist.");
        }
    }

    /**
     * Filters only when filterHidden is set. It keeps a campaign only if its start is strictly
     * before now and its end strictly after now. For example, with start 10:00 and end 12:00, now
     * = 11:00 keeps it and now = 12:00 drops it.
     */
    public final List<MarketingMessage> filterByDate(List<MarketingMessage> list) {
        if (!this.filterHidden) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        for (MarketingMessage marketingMessage : list) {
            if (timestamp.before(marketingMessage.campaign.getEndDate()) && timestamp.after(marketingMessage.campaign.getStartDate())) {
                arrayList.add(marketingMessage);
            }
        }
        return arrayList;
    }

    /**
     * True if any cached message is unseen. False for an empty cache.
     */
    public final boolean hasUnread() {
        for (MarketingMessage marketingMessage : this.cachedMessages) {
            if (!marketingMessage.seen) {
                return true;
            }
        }
        return false;
    }

    public final void saveCache() {
        // Overwrites the whole file with the current cache. On a write failure the error is
        // printed and the in-memory cache is unchanged.
        String json = CartTypeAdapterFactory.createRegistry().toJson(this.cachedMessages);
        File file = new File(this.context.getFilesDir(), "cached_messages.json");
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    @Override // app.actions.MarketingInbox
    public final void addListener(MarketingInboxListener marketingInboxListener) {
        CopyOnWriteArrayList<MarketingInboxListener> copyOnWriteArrayList = this.listeners;
        // A listener is stored only once, but every call still posts a new notification with the
        // current state.
        if (!copyOnWriteArrayList.contains(marketingInboxListener)) {
            copyOnWriteArrayList.add(marketingInboxListener);
        }
        this.mainHandler.post(new MarketingInboxNotifier(this, marketingInboxListener));
    }

    @Override // app.actions.MarketingInbox
    public final void attachDrawer(DrawerLayout drawerLayout) {
        // refreshTask runs 3000 ms after the drawer opens, unless closing it cancels the run first.
        drawerLayout.addDrawerListener(new DrawerSyncListener(this.mainHandler, this.refreshTask, 3000));
    }

    @Override // app.actions.MarketingInbox
    @SuppressLint("ResourceType")
    public final void bindToolbar(Toolbar toolbar) {
        Resources.Theme theme = toolbar.getContext().getTheme();
        TypedValue newCounter = new TypedValue();
        // Both icons come from the style named by mmMarketingMessagingStyle. A missing attribute
        // yields -1.
        theme.resolveAttribute(R.attr.mmMarketingMessagingStyle, newCounter, true);
        int[] emptyAttrs = {R.attr.mm_drawer_inbox_empty};
        TypedArray emptyArray = theme.obtainStyledAttributes(newCounter.resourceId, emptyAttrs);
        int resourceId = emptyArray.getResourceId(0, -1);
        // Each TypedArray is recycled right after its single value is read.
        emptyArray.recycle();
        int[] newMessageAttrs = {R.attr.mm_drawer_inbox_new_message};
        TypedArray newMessageArray = theme.obtainStyledAttributes(newCounter.resourceId, newMessageAttrs);
        int resourceId2 = newMessageArray.getResourceId(0, -1);
        newMessageArray.recycle();
        // The icon is set at once. The updater registered below keeps it in step afterwards.
        toolbar.setNavigationIcon(hasUnread() ? resourceId2 : resourceId);
        // Reusing one updater per toolbar keeps repeated binds from adding more listeners.
        ToolbarIconUpdater toolbarIconUpdater = (ToolbarIconUpdater) this.toolbarIcons.get(toolbar);
        if (toolbarIconUpdater == null) {
            toolbarIconUpdater = new ToolbarIconUpdater(toolbar, resourceId, resourceId2);
            this.toolbarIcons.put(toolbar, toolbarIconUpdater);
        }
        addListener(toolbarIconUpdater);
    }

    @Override // app.actions.MarketingInbox
    public final void fetch(MessagesLoadedCallback messagesLoadedCallback) {
        if (this.fetcher != null) {
            // A new CampaignsLoadCallback is made per call, so each caller receives its own
            // result.
            this.fetcher.fetchUserCampaigns(new CampaignsLoadCallback(this, messagesLoadedCallback));
        }
    }

    @Override // app.actions.MarketingInbox
    public final List<MarketingMessage> getMessages() {
        // Returns the live cache list, not a copy. A later load replaces it with a new list.
        return this.cachedMessages;
    }

    @Override // app.actions.MarketingInbox
    public final boolean hasMessages() {
        return this.cachedMessages.size() > 0;
    }

    @Override // app.actions.MarketingInbox
    public final void markAsRead(MarketingMessage marketingMessage, MarketingSource marketingSource) {
        // The given message is marked even if it is not in the cache. Only the first cached entry
        // with the same identifier is updated.
        marketingMessage.seen = true;
        Iterator<MarketingMessage> it = this.cachedMessages.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MarketingMessage next = it.next();
            if (next.campaign.getIdentifier() == marketingMessage.campaign.getIdentifier()) {
                next.seen = true;
                break;
            }
        }
        // Order is notify, then save to disk, then report to the fetcher. Technical campaigns are
        // only saved locally.
        this.mainHandler.post(new DispatchTask(this, 1));
        saveCache();
        if (marketingMessage.campaign.getIsTechnical()) {
            return;
        }
        this.fetcher.setCampaignSeen(marketingMessage.campaign, marketingSource);
    }

    @Override // app.actions.MarketingInbox
    public final void refresh() {
        fetch(null);
    }

    @Override // app.actions.MarketingInbox
    public final void removeListener(MarketingInboxListener marketingInboxListener) {
        this.listeners.remove(marketingInboxListener);
    }

    @Override // app.actions.MarketingInbox
    public final void unbindToolbar(Toolbar toolbar) {
        ToolbarIconUpdater toolbarIconUpdater = (ToolbarIconUpdater) this.toolbarIcons.remove(toolbar);
        if (toolbarIconUpdater != null) {
            removeListener(toolbarIconUpdater);
        }
    }

    @Override // app.actions.MarketingInbox
    public final boolean clearCache() {
        // Clears the list in place, so holders of getMessages() see it empty. Listeners are not
        // notified. Returns true when there is no file to delete.
        this.cachedMessages.clear();
        File file = new File(this.context.getFilesDir(), "cached_messages.json");
        return file.exists() ? file.delete() : true;
    }
}
