/*
 * Abstract user view with mail and userId. The builder's instance initializer calls both setters
 * before the subclass's own constructor body runs, so every new builder already holds non-null
 * values.
 */
package user;

public abstract class UserResponse {

    public abstract String getMail();

    public abstract String getUserId();

    public static abstract class UserResponseBuilder {
        {
            setMail("");
            setUserId("");
        }
        public abstract GetUserResponse.Builder setMail(String mail);

        public abstract GetUserResponse.Builder setUserId(String userId);

        public abstract GetUserResponse build();
    }

}
