/*
 * Keeps the inbox's message list in memory and backs it with a JSON file in the app's files
 * directory. The constructor loads the file and drops messages outside their campaign date window.
 * fetchMessages replaces the list with the fetched campaigns and carries over seen flags by
 * campaign identifier. Every listener callback is posted through Dispatch.main. The file is
 * rewritten only by markMessageAsSeen and markAllAsSeen, and clearMessages deletes it. Toolbars
 * and drawers hook in through the two nested listeners, which swap icons and start a delayed
 * markAllAsSeen.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class MarketingMessagingInboxImpl implements MarketingMessagingInbox {

    /**
     * Iteration in posted callbacks works on a snapshot, so add and remove during dispatch cannot
     * disturb it.
     */
    protected final CopyOnWriteArrayList<InboxListener> listeners = new CopyOnWriteArrayList<>();
    private static final String INBOX_CACHE_FILE = "cached_messages.json";
    /**
     * Replaced wholesale on each fetch; getMessages hands out this live list, not a copy.
     */
    private ArrayList<MarketingMessage> messages = new ArrayList<>();
    private final Context context;
    private final Handler handler;
    private final Runnable autoSeenRunnable;
    private final Map<Toolbar, MarketingMessagingInboxImpl.ToolbarInboxListener> toolbarListeners;
    private MarketingMessagingAPI api;

    MarketingMessagingInboxImpl(Context context, MarketingMessagingAPI api) {
        this.context = context;
        this.api = api;
        // Must run after context is assigned, because it reads getFilesDir.
        this.loadMessagesFromCache();
        // The no-argument Handler binds to the constructing thread's Looper, so the inbox has to
        // be built on a thread that has one.
        this.handler = new Handler();
        // A single Runnable instance lets removeCallbacks cancel whatever countdown is pending,
        // whichever drawer listener started it.
        this.autoSeenRunnable = this::markAllAsSeen;
        this.toolbarListeners = new HashMap<>();
    }

    public ArrayList<MarketingMessage> getMessages() {
        return this.messages;
    }

    public void addListener(InboxListener listener) {
        // A duplicate registration is skipped, but the state replay below still runs.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        // The current state is replayed to the new listener, so it draws at once without waiting
        // for a fetch.
        Dispatch.main.post(() -> {
            listener.onDidFetchMessages(this.messages);
            listener.onSeenMessagesChanged(this.hasUnseenMessages());
        });
    }

    public void removeListener(InboxListener listener) {
        this.listeners.remove(listener);
    }

    public boolean hasUnseenMessages() {
        for (MarketingMessage message : this.messages) {
            if (!message.seen) {
                return true;
            }
        }

        return false;
    }

    public boolean hasMessages() {
        return this.messages.size() > 0;
    }

    public void fetchMessages() {
        api.getCampaigns(new MarketingMessagingAPI.FetchCompletionHandler() {
            @Override
            public void onFetchDidComplete(MarketingCampaign[] campaigns) {
                // campaigns is null when the response body was empty.
                if (campaigns != null) {
                    ArrayList<MarketingMessage> newMessages = new ArrayList<>();
                    for (MarketingCampaign campaign : campaigns) {
                        // New messages start unseen; updateMessagesWithMessages then restores the
                        // flags of messages already known.
                        newMessages.add(new MarketingMessage(campaign, false));
                    }
                    // Expired and not-yet-started campaigns are dropped before merging, so they
                    // never reach listeners.
                    ArrayList<MarketingMessage> filteredMessages = filterOutdatedMessages(newMessages);
                    updateMessagesWithMessages(filteredMessages);
                }
            }
        });
    }

    /**
     * Listeners are not notified. The result is false only when the cache file exists and deleting
     * it fails.
     */
    public boolean clearMessages() {
        this.messages.clear();

        File file = new File(this.context.getFilesDir(), INBOX_CACHE_FILE);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * For each fetched message, the seen flag is copied from an existing one with the same
     * identifier. Messages missing from the fetch are dropped. Example: old [A seen], fetched [A,
     * B] gives A seen and B unseen.
     */
    private void updateMessagesWithMessages(ArrayList<MarketingMessage> messages) {
        for (MarketingMessage message : messages) {
            Iterator<MarketingMessage> existingIterator = this.messages.iterator();

            while(existingIterator.hasNext()) {
                MarketingMessage existingMessage = existingIterator.next();
                if (existingMessage.campaign.getIdentifier() == message.campaign.getIdentifier()) {
                    message.seen = existingMessage.seen;
                }
            }
        }

        // The new list is not written to the cache here; it is saved on the next seen change.
        this.messages = messages;
        Dispatch.main.post(() -> {
            Iterator<InboxListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                InboxListener listener = iterator.next();
                listener.onDidFetchMessages(this.messages);
                listener.onSeenMessagesChanged(this.hasUnseenMessages());
            }
        });
    }

    @Override
    public void markMessageAsSeen(MarketingMessage message, boolean seen) {
        // The flag changes at once, the notification is posted for later, and the cache is written
        // synchronously on the calling thread.
        message.seen = seen;

        Dispatch.main.post(() -> {
            Iterator<InboxListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                InboxListener listener = iterator.next();
                listener.onSeenMessagesChanged(this.hasUnseenMessages());
            }
        });

        this.saveMessagesToCache();
    }

    public void markAllAsSeen() {
        Iterator<MarketingMessage> iterator = this.messages.iterator();

        while(iterator.hasNext()) {
            MarketingMessage message = iterator.next();
            message.seen = true;
        }

        Dispatch.main.post(() -> {
            Iterator<InboxListener> iterator1 = this.listeners.iterator();

            while(iterator1.hasNext()) {
                InboxListener listener = iterator1.next();
                listener.onSeenMessagesChanged(this.hasUnseenMessages());
            }
        });
        this.saveMessagesToCache();
    }

    public void markAllAsSeen(DrawerLayout layout, int delay) {
        // The delay is in seconds; for example, 5 becomes 5000 ms. Each call registers another
        // drawer listener on the layout.
        InternalDrawerListener drawerListener = new InternalDrawerListener(this.handler, this.autoSeenRunnable, delay * 1000);
        layout.addDrawerListener(drawerListener);
    }

    public void bindToolbar(Toolbar toolbar) {
        Resources.Theme theme = toolbar.getContext().getTheme();
        TypedValue attr = new TypedValue();
        theme.resolveAttribute(R.attr.mmMarketingMessagingStyle, attr, true);
        // Resolves the theme's mmMarketingMessagingStyle to its style resource and reads the two
        // icon attributes from it; a missing attribute yields -1.
        TypedArray typedArray = theme.obtainStyledAttributes(attr.resourceId, new int[]{R.attr.mm_drawer_inbox_empty});

        int drawerInboxEmpty = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        typedArray = theme.obtainStyledAttributes(attr.resourceId, new int[]{R.attr.mm_drawer_inbox_new_message});

        int drawerInboxNewMessages = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        // The icon is set now, and the listener replay from addListener sets it again on the main
        // thread.
        toolbar.setNavigationIcon(this.hasUnseenMessages() ? drawerInboxNewMessages : drawerInboxEmpty);
        // One listener per toolbar is reused, so icon ids resolved on the first bind are kept for
        // later binds.
        MarketingMessagingInboxImpl.ToolbarInboxListener listener = toolbarListeners.get(toolbar);
        if (listener==null) {
            listener = new ToolbarInboxListener(toolbar, drawerInboxEmpty, drawerInboxNewMessages);
            toolbarListeners.put(toolbar, listener);
        }
        this.addListener(listener);
    }

    public void unbindToolbar(Toolbar toolbar) {
        // Unbinding a toolbar that was never bound does nothing.
        MarketingMessagingInboxImpl.ToolbarInboxListener listener = toolbarListeners.remove(toolbar);
        if (listener!=null) {
            this.removeListener(listener);
        }
    }

    private ArrayList<MarketingMessage> filterOutdatedMessages(ArrayList<MarketingMessage> messages) {
        ArrayList<MarketingMessage> filteredMessages = new ArrayList<>();
        // Both bounds are strict: with start 10:00 and end 12:00, a message is kept at 11:00 but
        // dropped at exactly 10:00 or 12:00.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        for (MarketingMessage message : messages) {
            if (timestamp.before(message.campaign.getEndDate()) && timestamp.after(message.campaign.getStartDate())) {
                filteredMessages.add(message);
            }
        }
        return filteredMessages;
    }

    private void saveMessagesToCache() {
        Gson gson = GsonUtils.gson();
        // The whole list is serialized, seen flags included; this is what loadMessagesFromCache
        // reads back.
        String json = gson.toJson(this.messages);

        FileWriter writer = null;

        try {
            File file = new File(this.context.getFilesDir(), INBOX_CACHE_FILE);

            try {
                writer = new FileWriter(file);
                writer.write(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private void loadMessagesFromCache() {
        File file = new File(this.context.getFilesDir(), INBOX_CACHE_FILE);
        // With no file, messages stays the empty list from its initializer.
        if (!file.exists()) {
            Logger.log("News cache cannot be loaded because the file doesn't exist.");
        } else {
            FileReader reader = null;

            try {
                reader = new FileReader(file);
            } catch (Exception e) {
                Logger.instance.error(e);
            }

            if (reader != null) {
                try {
                    BufferedReader bReader = new BufferedReader(reader);
                    Gson gson = GsonUtils.gson();
                    Type type = new TypeToken<ArrayList<MarketingMessage>>() {
                    }.getType();

                    // An empty file makes Gson return null, the filter then throws on it, and the
                    // catch below deletes the file.
                    ArrayList<MarketingMessage> messages = gson.fromJson(bReader, type);
                    this.messages = this.filterOutdatedMessages(messages);
                } catch (Exception e) {
                    Logger.instance.error(e);
                    if (file.exists()) {
                        file.delete();
                    }
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Logger.instance.error(e);
                    }
                }
            }

        }
    }

    /**
     * Opening the drawer restarts the countdown and closing cancels it, so messages become seen
     * only if the drawer stays open for the full delay.
     */
    static final class InternalDrawerListener extends DrawerLayout.SimpleDrawerListener {
        private final Handler handler;
        private final Runnable runnable;
        private final int delayInMillis;

        InternalDrawerListener(Handler handler, Runnable runnable, int delayInMillis) {
            this.handler = handler;
            this.runnable = runnable;
            this.delayInMillis = delayInMillis;
        }

        public final void onDrawerOpened(View drawerView) {
            this.handler.removeCallbacks(this.runnable);
            this.handler.postDelayed(this.runnable, (long)this.delayInMillis);
        }

        public final void onDrawerClosed(View drawerView) {
            this.handler.removeCallbacks(this.runnable);
        }
    }

    /**
     * Keeps one toolbar's navigation icon in step with the unseen state, using the two icon
     * resource ids resolved in bindToolbar.
     */
    static final class ToolbarInboxListener implements MarketingMessagingInbox.InboxListener {
        private final Toolbar toolbar;
        private final int normal;
        private final int unseen;

        ToolbarInboxListener(Toolbar toolbar, int normal, int unseen) {
            this.toolbar = toolbar;
            this.normal = normal;
            this.unseen = unseen;
        }

        /**
         * Left empty on purpose, because onSeenMessagesChanged follows every fetch notification
         * and sets the icon.
         */
        public final void onDidFetchMessages(List<MarketingMessage> messages) {
        }

        public final void onSeenMessagesChanged(boolean unseenMessages) {
            this.toolbar.setNavigationIcon(unseenMessages ? this.unseen : this.normal);
        }
    }
}
