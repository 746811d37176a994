package app.home.action

import app.model.HomeScoped

/**
 * Home scoped requests which have a boolean parameter.
 */
class HomeFlagAction(homeId: String, val flag: Boolean) : HomeScoped(homeId) {

    /**
     * Method <tt>equals</tt> allowing comparison of two HomeFlagAction instances.
     * @param obj The object to compare
     * @return <tt>true</tt> if obj matches this instance.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (obj !is HomeFlagAction) {
            return false
        } else if (!super.equals(obj)) {
            return false
        } else {
            return this.flag == obj.flag
        }
    }

    /**
     * Method <tt>hashCode</tt> tied to equals.
     * @return The (int) hash code for this instance.
     */
    override fun hashCode(): Int {
        // The HomeScoped hash is combined with the flag, matching the fields equals checks, so
        // equal actions share a hash.
        val result = super.hashCode() * 31
        return this.flag.hashCode() + result
    }
}
