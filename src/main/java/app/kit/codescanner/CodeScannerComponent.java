/*
 * Hilt entry point that injects the members of a CodeScanner.
 */
package app.kit.codescanner;

import com.dordatix.codescanner.api.CodeScanner;

public interface CodeScannerComponent {
    void inject(CodeScanner codeScanner);
}
