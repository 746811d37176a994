/*
 * Consent action that carries a mutable key and value, both null until set.
 */
package app.consent;

public final class ConsentLinkAction extends ConsentAction {
    public String key;
    public String value;
}
