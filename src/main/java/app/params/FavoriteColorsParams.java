/*
 * Request parameters that carry a module's favourite colour list, alongside the home and module
 * ids passed to BaseRequest.
 */
package app.params;

import java.util.List;

import app.requests.BaseRequest;

/**
 * The module's favourite colours.
 */
public final class FavoriteColorsParams extends BaseRequest {
    public final List<Integer> favoriteColors;

    public FavoriteColorsParams(String homeId, String moduleId, List<Integer> favoriteColors) {
        super(homeId, moduleId);
        this.favoriteColors = favoriteColors;
    }
}
