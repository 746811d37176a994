/*
 * Carries a user id, user data and signature as nullable strings, with a matching mutable Builder.
 */
package app.data.user

data class SetUserDataRequest(
    val userId: String?,
    val userData: String?,
    val signature: String?
) {

    class Builder(
        var userId: String? = null,
        var userData: String? = null,
        var signature: String? = null
    )
}
