/*
 * Mutable result object that UserParser creates and fills; name stays null until it is set.
 */
package app.user;

public final class UserData {

    public String name;

    public UserData() {
        name = null;
    }
}
