/*
 * Links the install view back to its fragment; ProductInstallListener declares no methods, so only
 * this reference is kept.
 */
package app.ui.actions;

public final class InstallActionListener
    implements ProductInstallView.ProductInstallListener
{

    public final ProductInstallFragment fragment;

    public InstallActionListener(ProductInstallFragment productinstallfragment)
    {
        fragment = productinstallfragment;
    }
}
