/*
 * Consent action with no fields beyond those of ConsentAction.
 */
package app.consent;

public final class DefaultConsentAction extends ConsentAction {
}
