package app.home.action

import util.Strings

/**
 * <tt>HomeOptionsAction</tt>
 */
class HomeOptionsAction @JvmOverloads constructor(
    homeId: String? = null,
    raisesEmbeddedErrors: Boolean = false,
    isPool: Boolean = true
) : BaseParcelableAction() {

    /**
     * Any request scoped to a specific home will carry the corresponding homeId.
     *
     * @returns the associated home identifier
     */
    val homeId: String?

    val raisesEmbeddedErrors: Boolean

    val isPoolAction: Boolean

    /**
     * All three fields are fixed at construction and take part in equals and hashCode.
     */
    init {
        this.homeId = homeId
        this.raisesEmbeddedErrors = raisesEmbeddedErrors
        this.isPoolAction = isPool
    }

    /**
     * Method <tt>equals</tt> allowing comparison of two HomeOptionsAction instances.
     * @param obj The object to compare
     * @return <tt>true</tt> if obj matches this instance.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (obj !is HomeOptionsAction) {
            return false
        } else if (!super.equals(obj)) {
            return false
        } else if (this.homeId != obj.homeId) {
            return false
        } else if (this.raisesEmbeddedErrors != obj.raisesEmbeddedErrors) {
            return false
        } else {
            return this.isPoolAction == obj.isPoolAction
        }
    }

    /**
     * Method <tt>hashCode</tt> tied to equals.
     * @return The (int) hash code.
     */
    override fun hashCode(): Int {
        // A null homeId contributes 0. For example, with super hash h and no home id, the start
        // value is (h*31 + 0)*31 = h*961.
        val hashCode: Int = ((super.hashCode() * 31 + (if (homeId != null) homeId.hashCode() else 0)) * 31).toInt()
        return this.isPoolAction.hashCode() + Strings.hashCombine(this.raisesEmbeddedErrors, hashCode, 31)
    }
}
