package sorting

import app.graph3.GraphTypeListItem

/** Orders the measure rows of the last group of the list in the graph's type list by measure code. */
class LastGroupComparator : Comparator<GraphTypeListItem> {
    override fun compare(first: GraphTypeListItem, second: GraphTypeListItem): Int =
        first.dataType.code.compareTo(second.dataType.code)
}
