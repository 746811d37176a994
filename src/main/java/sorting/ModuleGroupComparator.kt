package sorting

import app.graph3.GraphTypeListItem

/** Orders the measure rows of the group of a module, closed by the next module's header in the graph's type list by measure code. */
class ModuleGroupComparator : Comparator<GraphTypeListItem> {
    override fun compare(first: GraphTypeListItem, second: GraphTypeListItem): Int =
        first.dataType.code.compareTo(second.dataType.code)
}
