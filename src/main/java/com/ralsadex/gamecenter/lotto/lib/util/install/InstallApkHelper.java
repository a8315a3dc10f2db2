/*
 * Installs and uninstalls APK files through one shared instance, either calling the package
 * manager directly or sending the user to the system install or uninstall screen. With
 * INSTALL_PACKAGES or DELETE_PACKAGES held, the work goes to HiddenPackageInstaller or
 * PackageManager.deletePackage, and binder observers report completion through the caller's
 * callbacks. Without the permission, a VIEW or DELETE intent is started instead. Each call first
 * stores its callback in a shared field. A new install observer copies that field when it is
 * built, so the callback must be set before the observer is created. The uninstall observer reads
 * the field only when deletion finishes.
 */
package com.ralsadex.gamecenter.lotto.lib.util.install;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.gamecenter.lotto.lib.util.FileUtil;
import com.ralsadex.gamecenter.lotto.lib.util.LogUtil;

import java.io.File;

/**
 * 封装系统安装apk
 */
public class InstallApkHelper {

    final static String TAG = InstallApkHelper.class.getSimpleName();

    /**
     * Set by every install call and read by callBackError and by each new PackageInstallObserver,
     * so it always holds only the most recent caller's callback.
     */
    InstallCallback mInstallCallback;
    /**
     * Read by PackageUninstallObserver only when a deletion finishes. If a second uninstall starts
     * before the first completes, both results go to the second callback.
     */
    UninstallCallback mUninstallCallback;

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static InstallApkHelper helper = new InstallApkHelper();

    private InstallApkHelper() {
    }

    public static InstallApkHelper getInstance() {
        return helper;
    }


    /**
     * 静默安装，无安装权限时启动系统安装界面安装
     */
    public void install(final Context context, final String apkPackageName,
                        final String apkFilePath, final InstallCallback mInstallCallback) {
        this.mInstallCallback = mInstallCallback;

        // Any result other than PERMISSION_DENIED takes the direct install path below.
        int slientInstallValue = context.checkCallingOrSelfPermission(Manifest.permission.INSTALL_PACKAGES);

        if (slientInstallValue != PackageManager.PERMISSION_DENIED) {

            File apkFile = new File(apkFilePath);
            // A missing file is reported as FileNotFoundError, and no install is attempted.
            if (!apkFile.exists()) {
                callBackError(apkPackageName, ErrorCode.FileNotFoundError, null);
                return;
            }

            String filePath = apkFile.getParent();

            // FileUtil.chmod is applied to /data/data, the APK's directory and the APK itself
            // before the package manager is handed the file.
            FileUtil.chmod("/data/data");

            FileUtil.chmod(filePath);
            FileUtil.chmod(apkFile.getAbsolutePath());
            try {
                Uri mPackageURI = Uri.fromFile(apkFile);
                if (mPackageURI == null) {
                    callBackError(apkPackageName, ErrorCode.ParserError, apkFile);
                    return;
                }
                LogUtil.debug(TAG, "mPackageURI: " + mPackageURI);
                PackageManager pm = context.getPackageManager();

                // Parses the archive itself; null means it could not be read as an APK and is
                // reported as ParserError. From here on, the parsed package name, not
                // apkPackageName, is given to the installer.
                PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
                LogUtil.info(TAG, "PackageInfo is " + info);
                if (info == null) {
                    callBackError(apkPackageName, ErrorCode.ParserError, apkFile);
                    return;
                }
                int installFlags = 0;

                try {
                    // If the package manager already knows the parsed package name, including
                    // uninstalled packages it still keeps, INSTALL_REPLACE_EXISTING is set.
                    // NameNotFoundException leaves installFlags at 0 for a fresh install.
                    PackageInfo pi = pm.getPackageInfo(info.packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (pi != null) {
                        installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Built after the callback field was set at the start of this method, so the
                // observer captures this call's callback.
                PackageInstallObserver observer = new PackageInstallObserver(this);
                LogUtil.info(TAG, "installFlags:" + installFlags);

                // The start event gets the caller's name and the parsed name: called with "x" for
                // an archive of package "com.a.b", it receives ("x", "com.a.b").
                if (mInstallCallback != null) {
                    mInstallCallback.onInstallApkStart(apkPackageName, info.packageName);
                }
                // Completion arrives later through observer.packageInstalled. Any exception from
                // this call or the steps above is reported as Unsupport.
                HiddenPackageInstaller.installPackage(pm, mPackageURI, observer, installFlags, info.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                callBackError(apkPackageName, ErrorCode.Unsupport, apkFile);
            }
        } else {
            // Without the permission, the system installer screen is opened for the file.
            try {
                Intent localIntent = new Intent();
                localIntent.setAction("android.intent.action.VIEW");
                //打开新的安装程序进行安装
                LogUtil.info(TAG, "apkPath = " + apkFilePath);
                localIntent.setDataAndType(Uri.fromFile(new File(apkFilePath)),
                        "application/vnd.android.package-archive");
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //通知安装未知安全的程序
                callBackError(apkPackageName, ErrorCode.UnknowApp, null);
                // UnknowApp has already been reported before the screen opens, so callers get an
                // error callback even though the user may still finish the install. A failure to
                // start the activity then yields InstallError.
                context.startActivity(localIntent);
            } catch (Exception e) {
                e.printStackTrace();
                mInstallCallback.onInstallApkError(apkPackageName, ErrorCode.InstallError);
            }
        }
    }


    /**
     * Fresh install from a URI with flags 0; unlike the path-based install, there is no permission
     * test and no file or archive check.
     */
    public void install(final Context context, final String apkPackageName,
                        Uri mPackageURI, final InstallCallback callback) {
        _install(context, apkPackageName, mPackageURI,
                0, callback);
    }

    /**
     * Same as the URI install but with INSTALL_REPLACE_EXISTING, so an existing package of that
     * name is replaced.
     */
    public void reinstall(final Context context, final String apkPackageName,
                          Uri mPackageURI, final InstallCallback callback) {
        LogUtil.info(TAG, "reinstall!");
        _install(context, apkPackageName, mPackageURI,
                PackageManager.INSTALL_REPLACE_EXISTING, callback);
    }

    /**
     * onInstallApkStart receives this app's own package name as the second argument, and the URI
     * is passed unchanged. If the hidden call throws, the system installer screen is opened and no
     * error callback is made. If that also fails, the method returns without notice.
     */
    public void _install(final Context context, final String apkPackageName,
                         Uri mPackageURI, int installFlags, final InstallCallback callback) {
        this.mInstallCallback = callback;
        if (this.mInstallCallback != null) {
            callback.onInstallApkStart(apkPackageName, context.getPackageName());
        }
        PackageManager pm = context.getPackageManager();
        PackageInstallObserver observer = new PackageInstallObserver(this);
        String installerPackageName = context.getPackageName();
        LogUtil.info(TAG, "installPackage!");
        try {
            HiddenPackageInstaller.installPackage(pm, mPackageURI, observer, installFlags, installerPackageName);
        } catch (Exception e) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setDataAndType(mPackageURI,
                    "application/vnd.android.package-archive");
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(localIntent);
            } catch (Exception ex) {
                return;
            }
        }
    }

    /**
     * Uses the same permission test as install. With DELETE_PACKAGES, deletion runs with flags 0
     * and PackageUninstallObserver reports the result. Otherwise the system uninstall screen for
     * "package:" plus the name is opened, no callback is called, and a failure to start it is
     * ignored.
     */
    public void uninstall(Context context, String packageName, UninstallCallback callback) {
        int slientUninstallValue = context.checkCallingOrSelfPermission(Manifest.permission.DELETE_PACKAGES);
        if (slientUninstallValue != PackageManager.PERMISSION_DENIED) {
            this.mUninstallCallback = callback;
            if (this.mUninstallCallback != null) {
                mUninstallCallback.onUninstallApkStart();
            }
            PackageManager pm = context.getPackageManager();

            PackageUninstallObserver observer = new PackageUninstallObserver(this);
            LogUtil.info(TAG, "start deletePackage");
            pm.deletePackage(packageName, observer, 0);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Logs the code and forwards it to the current install callback, if one is set.
     */
    private void callBackError(String apkPackageName, ErrorCode errorCode, File apkFile) {
        LogUtil.info(TAG, "安装错误：" + errorCode);
        if (mInstallCallback != null) {
            mInstallCallback.onInstallApkError(apkPackageName, errorCode);
        }
    }

    /**
     * Error kinds passed to InstallCallback.onInstallApkError. This class itself only produces
     * FileNotFoundError, ParserError, InstallError, UnknowApp and Unsupport.
     */
    public enum ErrorCode {

        /**
         * 更新包大小获取失败时回调该值
         */
        GetFileSizeError,
        /**
         * 网络连接失败时回调该值
         */
    	NetConnectError,

        /**
         * apk文件已经存在时回调该值
         */
    	FileExitError,

        /**
         * 内存不足时回调该值
         */
    	LowMemoryError,

        /**
         * apk文件写入错误
         */
        WriteFileError, FileNotFoundError, ParserError, InstallError, UnknowApp, Unsupport
    }

    public interface InstallCallback {

        void onInstallApkError(String apkPackageName, ErrorCode errorCode);

        void onInstallApkStart(String apkPackageName, String installerPackageName);

        /**
         * returnCode is the package manager's raw install result, passed through unchanged.
         */
        void onInstallApkComplete(String apkPackageName, int returnCode);

    }

    public interface UninstallCallback {
        public void onUninstallApkStart();

        /**
         * Receives true only when the return code equals PackageManager.DELETE_SUCCEEDED.
         */
        public void onUninstallApkComplete(boolean b);
    }

    /**
     * Binder callback for one install. It keeps the callback that was set when it was built, so a
     * later install call that changes the helper's field does not redirect this result.
     */
    static class PackageInstallObserver extends IPackageInstallObserver.Stub {

        final InstallApkHelper installApkHelper;
        final InstallCallback mCallback;
        PackageInstallObserver(final InstallApkHelper _installApkHelper) {
            installApkHelper = _installApkHelper;
            mCallback = _installApkHelper.mInstallCallback;
        }

        @Override
        public void packageInstalled(final String packageName, final int returnCode) {
            LogUtil.info(InstallApkHelper.TAG, "packageInstalled[packageName:" + packageName + ",returnCode:" + returnCode + "]");
            if (mCallback != null) {
                LogUtil.info(InstallApkHelper.TAG, "install complete");
                mCallback.onInstallApkComplete(packageName, returnCode);
            } else {
                LogUtil.warn(InstallApkHelper.TAG, "mInstallCallback is null.");
            }
        }
    }

    /**
     * Unlike the install observer, this reads mUninstallCallback from the helper at completion
     * time rather than copying it.
     */
    static class PackageUninstallObserver extends IPackageDeleteObserver.Stub {

        final InstallApkHelper installApkHelper;

        PackageUninstallObserver(final InstallApkHelper _installApkHelper) {
            installApkHelper = _installApkHelper;
        }

        /**
         * This override and onTransact only delegate to the generated stub.
         */
        @Override
        public IBinder asBinder() {
            return super.asBinder();
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }

        public void packageDeleted(int returnCode) {
            LogUtil.info(InstallApkHelper.TAG, "======================>>>>>>  uninstall return code: " + returnCode);
            if (installApkHelper.mUninstallCallback != null) {
                installApkHelper.mUninstallCallback.onUninstallApkComplete(returnCode == PackageManager.DELETE_SUCCEEDED);
            }
        }

        @Override
        public void packageDeleted(String packageName, int returnCode) {
            LogUtil.info(InstallApkHelper.TAG, "======================>>>>>>  uninstall return code: " + returnCode);
            if (installApkHelper.mUninstallCallback != null) {
                installApkHelper.mUninstallCallback.onUninstallApkComplete(returnCode == PackageManager.DELETE_SUCCEEDED);
            }
        }
    }

}
