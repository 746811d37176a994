/*
 * Request factory that builds an updated user from currentUser.toBuilder(), replacing userId and
 * languageCode with the request's values. The built UserProfile is returned as the load result.
 */
package app.profile;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.graph.units.User;
import app.graph.units.UserProfile;
import app.profile.requests.ProfileUpdate;

public final class ProfileUpdateLoader implements RequestFactory<User, ProfileUpdate> {

    @Override
    public LoadResult<User> create(ModelDispatcher dispatcher, User currentUser, ProfileUpdate request, TrackedValue trackedCallbacks) {
        final UserProfile.Builder builder = currentUser.toBuilder();
        builder.userId = request.userId;
        builder.languageCode = request.languageCode;
        final UserProfile profile = builder.build();
        return new LoadResult<>(profile);
    }
}
