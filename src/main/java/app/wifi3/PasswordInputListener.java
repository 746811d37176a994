package app.wifi3;

/**
 * The Wi-Fi password page's listener. The password step hands the page one that adds nothing; the typed password comes back through the step's own view calls.
 */
public interface PasswordInputListener {
}
