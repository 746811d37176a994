package app.welcome.injection;

/**
 * Declares no members; the generated component only needs an instance. (The name zzeg it
 * implemented is, in the served ML Kit library, a final class of its own.)
 */
public final class WelcomeScanOptions {

}
