/*
 * Orders GraphTypeListItem elements by their data type's code using Kotlin's compareValues, which
 * puts null codes first; other element types fail the cast.
 */
package actionbar.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.graph3.GraphTypeListItem;

public final class ListItemCodeComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((GraphTypeListItem) t1).getDataType().getCode(),
                ((GraphTypeListItem) t2).getDataType().getCode());
    }
}
