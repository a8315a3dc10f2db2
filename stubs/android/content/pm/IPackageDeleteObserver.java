/*
 * Stand-in for the hidden Android interface android.content.pm.IPackageDeleteObserver (not in the
 * SDK jar): the result callback of the hidden PackageManager.deletePackage. Only the members the
 * code calls: packageDeleted and the Stub base class.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageDeleteObserver extends IInterface {

    void packageDeleted(String packageName, int returnCode) throws RemoteException;

    /**
     * Unlike the platform Stub, has no onTransact dispatching to packageDeleted.
     */
    abstract class Stub extends Binder implements IPackageDeleteObserver {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
