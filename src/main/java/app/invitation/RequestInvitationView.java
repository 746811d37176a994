package app.invitation;

/**
 * The invitation screen as its session sees it: the screen registers itself as an observer of the
 * session for its lifetime (SessionListener.addObserver / removeObserver).
 */
public interface RequestInvitationView {
}
