package onboarding;

/**
 * Obtained by casting the login activity's generated component; the product-setup login screen has
 * no injected fields, so inject() takes no argument.
 */
public interface LoginActivityComponent {
    void inject();
}
