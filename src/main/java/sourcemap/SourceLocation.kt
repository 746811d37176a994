/*
 * Value type for a position in a source file: line, offset, length, optional file name and package
 * hash.
 */
package sourcemap

data class SourceLocation(
    val lineNumber: Int,
    val offset: Int,
    val sourceFile: String?,
    val length: Int,
    val packageHash: Int
) {
    // length comes before sourceFile here, unlike in the constructor.
    override fun hashCode(): Int {
        var result = lineNumber.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + length.hashCode()
        // A null sourceFile contributes 0. equals is still generated over all five properties, so
        // equal instances get equal hashes.
        result = 31 * result + (sourceFile?.hashCode() ?: 0)
        result = 31 * result + packageHash.hashCode()
        return result
    }

    /**
     * toString also lists length before sourceFile.
     */
    override fun toString(): String =
        "SourceLocation(lineNumber=$lineNumber, offset=$offset, length=$length, sourceFile=$sourceFile, packageHash=$packageHash)"
}
