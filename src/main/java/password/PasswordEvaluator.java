package password;

/**
 * Scores a password and gives the advice to show with it (PasswordFeedback); the sign-up
 * presenter asks it on every change of the password field.
 */
public interface PasswordEvaluator
{
    StrengthResult evaluate(String password);
}
