package com.dordatix.android.securityanalyzer;

/**
 * The security analyzer that the app component hands the app settings screen
 * (AppManagementInteractor takes it and calls nothing on it: no analyzer row is shown).
 */
public final class SecurityAnalyzerManager {
}
