/*
 * Declares the tutorial component's operations: a start hook, injection of a Tutorial, and two
 * methods that hand a TutorialItemsConsumer to the adapter and to the tutorials view.
 */
package app.tutorial;

import com.dordatix.dordatix.tutorial.TutorialActivity;

public interface TutorialComponent {
    void onStart();

    void inject(Tutorial tutorial);

    void injectAdapter(TutorialItemsConsumer consumer);

    void injectTutorialsView(TutorialItemsConsumer listener);
}
