/*
 * Contract for a startable session whose RequestInvitationView observers can be added and removed.
 */
package app.invitation;

public interface SessionListener {
    boolean isActive();

    void start();

    void stop();

    void addObserver(RequestInvitationView observer);

    void removeObserver(RequestInvitationView observer);
}
