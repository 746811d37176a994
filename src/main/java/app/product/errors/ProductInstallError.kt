/*
 * Serializable install error carrying a code and a message; toString gives e.g.
 * ProductInstallError{errorCode=3, message='failed'}.
 */
package app.product.errors

import java.io.Serializable

open class ProductInstallError(@JvmField val errorCode: Int, @JvmField val message: String) : Serializable {
  final override fun toString(): String {
    return "ProductInstallError{" +
        "errorCode=" + errorCode +
        ", message='" + message + '\''.toString() +
        '}'.toString()
  }
}
