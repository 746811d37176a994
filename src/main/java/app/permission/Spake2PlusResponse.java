package app.permission;

/**
 * What the permission request screen (InstallerFragment) holds of its step: the callback it was
 * given, which it casts back to PermissionBlock.ViewCallback to reach the step.
 */
public interface Spake2PlusResponse {
}
