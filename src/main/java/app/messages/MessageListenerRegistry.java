package app.messages;

import com.dordatix.android.marketingmessaging.message.inmenu.MessagesView;

/**
 * Registers and removes MessagesView listeners; show and hide take no arguments.
 */
public interface MessageListenerRegistry {
    void addListener(MessagesView.Listener listener);

    void removeListener(MessagesView.Listener listener);

    void show();

    void hide();
}
