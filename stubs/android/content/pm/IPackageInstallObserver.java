/*
 * Stand-in for the hidden Android interface android.content.pm.IPackageInstallObserver (not in the
 * SDK jar): the install-result callback that the hidden PackageManager.installPackage reports to.
 * Only the members the code calls: packageInstalled and the Stub base class.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    /**
     * Unlike the platform Stub, has no onTransact dispatching to packageInstalled.
     */
    abstract class Stub extends Binder implements IPackageInstallObserver {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
