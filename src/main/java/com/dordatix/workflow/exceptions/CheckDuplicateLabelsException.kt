/*
 * Signals workflow labels that occur more than once, and toString lists each duplicate on its own
 * line under a header.
 */
package com.dordatix.workflow.exceptions

class CheckDuplicateLabelsException(duplicateLabels: HashSet<String>): BlockException() {

    @JvmField
    val duplicateLabels: Collection<String> = duplicateLabels

    override fun toString(): String {
        // The value 30 is only the initial capacity, and the builder grows as labels are added.
        val buffer = StringBuilder(30)

        buffer.append("Label(s) found more than once :\n")
        // For example, labels {"a","b"} give a header followed by " -a\n -b\n", in HashSet
        // iteration order, which is unspecified.
        for (label in duplicateLabels) {
            buffer.append(" -")
            buffer.append(label)
            buffer.append("\n")
        }

        return buffer.toString()
    }
}
