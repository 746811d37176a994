/*
 * Callback interface that is given the list of tutorials once they have been loaded.
 */
package app.tutorial2;

import java.util.ArrayList;

public interface TutorialListener {
    void onTutorialsLoaded(ArrayList<Tutorial> tutorials);
}
