package app.messages;

/**
 * Registers and removes MessagesView callbacks; show and hide take no arguments.
 */
public interface MessageListenerRegistry {
    void addListener(MessagesLoadedCallback listener);

    void removeListener(MessagesLoadedCallback listener);

    void show();

    void hide();
}
