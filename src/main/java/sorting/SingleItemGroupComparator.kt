package sorting

import app.graph3.GraphTypeListItem

/** Orders the measure rows of the group of a module that holds a single measure in the graph's type list by measure code. */
class SingleItemGroupComparator : Comparator<GraphTypeListItem> {
    override fun compare(first: GraphTypeListItem, second: GraphTypeListItem): Int =
        first.dataType.code.compareTo(second.dataType.code)
}
