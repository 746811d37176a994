/*
 * Describes a status request for one home. It carries a flag for raising embedded errors, a pool
 * flag and an optional module id list, and two requests are equal when all four fields match.
 */
package app.home.action

import app.model.HomeScoped
import util.Strings

/**
 * State request for a home.
 */
class GetHomeStatusAction
@JvmOverloads constructor (
    override val homeId: String,
    isRaisingEmbeddedErrors: Boolean = false,
    isPool: Boolean = true,
    moduleIds: List<String?>? = null
) :
    HomeScoped(homeId) {

    val isRaisingEmbeddedErrors: Boolean

    val isPoolAction: Boolean

    val moduleIds: List<String?>?

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GetHomeStatusAction) {
            return false
        } else if (this.homeId != other.homeId) {
            return false
        } else if (this.isRaisingEmbeddedErrors != other.isRaisingEmbeddedErrors) {
            return false
        } else if (this.isPoolAction != other.isPoolAction) {
            return false
        } else {
            return this.moduleIds == other.moduleIds
        }
    }

    // Starts from the homeId hash times 31, folds in each flag through Strings.hashCombine, then
    // adds the module list's hash (0 when null). It reads the same four fields that equals
    // compares.
    override fun hashCode(): Int {
        val result = this.homeId.hashCode() * 31
        val result1 = Strings.hashCombine(this.isRaisingEmbeddedErrors, result, 31)
        val result2 = Strings.hashCombine(this.isPoolAction, result1, 31)
        return result2 + (if (this.moduleIds != null) this.moduleIds!!.hashCode() else 0)
    }

    override fun toString(): String {
        return "GetHomeStatusAction(homeId=" + homeId + ", isRaisingEmbeddedErrors=" + isRaisingEmbeddedErrors + ", isPoolAction=" + isPoolAction + ", moduleIds=" + moduleIds + ")"
    }

    // Assigns the declared vals from the constructor parameters; isPool is stored as isPoolAction.
    init {
        this.isRaisingEmbeddedErrors = isRaisingEmbeddedErrors
        this.isPoolAction = isPool
        this.moduleIds = moduleIds
    }
}
