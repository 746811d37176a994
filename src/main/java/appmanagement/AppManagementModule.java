package appmanagement;

/**
 * Activity-scoped module instance that app.di2.ActivityComponentBuilder creates for each activity
 * component and passes to ActivityInjector. It holds no state.
 */
public final class AppManagementModule {
}
