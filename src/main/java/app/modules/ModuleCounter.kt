/*
 * Returns the stored count for a type, or 0 when the counts map lacks it.
 */
package app.modules

import command.IndexResolver

class ModuleCounter: IndexResolver {

    lateinit var counts: HashMap<String, Int>

    override fun findIndex(type: String): Int {
        return counts[type] ?: 0
    }

}
