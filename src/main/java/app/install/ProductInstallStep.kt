/*
 * Base for a numbered, named install step within a section; toString is final, so every subclass
 * prints the same three fields, e.g. ProductInstallStep{stepIndex=2, stepName='a',
 * stepSection='b'}.
 */
package app.install

abstract class ProductInstallStep(
    val stepIndex: Int,
    val stepName: String,
    val stepSection: String
) {
    final override fun toString(): String {
        return "ProductInstallStep{" +
                "stepIndex=" + stepIndex +
                ", stepName='" + stepName + '\'' +
                ", stepSection='" + stepSection + '\'' +
                '}'
    }
}
