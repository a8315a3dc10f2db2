/*
 * Stand-in for the hidden PackageManager.installPackage(Uri, IPackageInstallObserver, int, String),
 * which the SDK jar does not have: calls it by reflection where the platform has it, and otherwise
 * throws UnsupportedOperationException, so the callers fall back to the system installer screen.
 */
package android.content.pm;

import android.net.Uri;

import java.lang.reflect.Method;

public final class HiddenPackageInstaller {

    private HiddenPackageInstaller() {
    }

    public static void installPackage(PackageManager packageManager, Uri packageUri,
            IPackageInstallObserver observer, int flags, String installerPackageName) throws Exception {
        Method method;
        try {
            method = packageManager.getClass().getMethod("installPackage", Uri.class,
                    IPackageInstallObserver.class, int.class, String.class);
        } catch (NoSuchMethodException e) {
            throw new UnsupportedOperationException("installPackage is not available on this platform");
        }
        method.invoke(packageManager, packageUri, observer, flags, installerPackageName);
    }
}
