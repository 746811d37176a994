/*
 * Injects dependencies into a MessagesView; MessagesViewBase calls it from its constructor.
 */
package app.messages;

import com.dordatix.android.marketingmessaging.message.inmenu.MessagesView;

public interface MessagesViewInjector {
    void inject(MessagesView view);
}
