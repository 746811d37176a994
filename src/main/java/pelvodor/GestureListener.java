/*
 * Receives a gesture start, two-axis scroll amounts and scale amounts.
 */
package pelvodor;

public interface GestureListener {

    void onStart();

    void onScroll(float amountXToAdd, float f);

    void onScale(float amountTToAdd);
}
