/*
 * Loads a native crypto library once, on first class initialisation, and offers string encryption
 * and phone-number masking. The static block tries the system library, then extracts a bundled raw
 * resource into the files directory if no copy exists, loads it and probes it with mencrypt. A
 * failed probe deletes the file and the fallback resource is copied to the same path.
 * encryptString runs mencrypt and then encrypt with a key, while payEncrypt and encryptData go
 * straight to encrypt.
 */
package com.galdevik.api.utils;

import android.content.Context;
import android.text.TextUtils;

import com.seltalix.login.LoginStringIds;

import crypto.MarketCrypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Tries once per class load to load the native crypto library; its two entry points are served by
 * the library's stand-in (crypto.MarketCrypto), since the library isn't here.
 */
public class EncryptUtils {
    public static String libDir;

    // Extracts the bundled crypto library into the files dir and loads it;
    // the second raw resource is used when the first one does not work.
    static {
        // libDir starts null, so this check passes on first initialisation, and the block always
        // leaves it empty.
        if (TextUtils.isEmpty(libDir)) {
            try {
                Context context = getAppContext();
                try {
                    System.loadLibrary("crypto");
                } catch (Throwable ignore) {
                }
                libDir = context.getFilesDir().getAbsolutePath() + "/libs/";
                File jniFile = new File(libDir, "lib_All_ATET_Market_Crypto.so");
                // Copies are written to a .tmp sibling and renamed into place only after the whole
                // stream is copied.
                File tmpFile = new File(jniFile.getAbsolutePath() + ".tmp");
                // Extraction runs only when no copy exists yet; an existing file goes straight to
                // the load below.
                if (!jniFile.exists()) {
                    copyRawResource(context, LoginStringIds.cryptoLibrary, tmpFile, jniFile);
                    loadLibrary(jniFile.getAbsolutePath());
                    // True means the probe failed and the file was deleted, so the fallback
                    // resource takes its place at the same path.
                    if (verifyLibrary(jniFile)) {
                        copyRawResource(
                                context, LoginStringIds.cryptoLibraryFallback, tmpFile, jniFile);
                    }
                }
                loadLibrary(jniFile.getAbsolutePath());
                verifyLibrary(jniFile);
            } catch (Throwable x) {
                x.printStackTrace();
            }
        }
        libDir = "";
    }

    private static Context getAppContext() {
        Context context;
        try {
            Class<?> app = Class.forName("com.galdevik.tvmarket.app.BaseApplication");
            // The Class object passed as receiver is not an application instance, so this only
            // works if getContext is static; any lookup or call failure yields null.
            context = (Context) app.getMethod("getContext").invoke(app);
        } catch (Exception ex) {
            ex.printStackTrace();
            context = null;
        }
        return context;
    }

    public static String encryptString(String plainText, String key) {
        String encrypted = null;
        // Returns null when the text or the key is null or empty; otherwise the text is run
        // through mencrypt and that result is encrypted with the key.
        if (!TextUtils.isEmpty(plainText) && !TextUtils.isEmpty(key)) {
            String mencrypt = mencrypt(plainText);
            encrypted = encrypt(mencrypt, key);
        }
        return encrypted;
    }

    private static boolean copyRawResource(
            Context context, int resourceId, File tmpFile, File jniFile) {
        boolean flag = true;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File parent = tmpFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            in = context.getResources().openRawResource(resourceId);
            out = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            tmpFile.renameTo(jniFile);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                out.close();
            } catch (Exception ignore) {
            }
        }
        return flag;
    }

    // Returns true, and deletes the file, when the native library is not usable.
    private static boolean verifyLibrary(File jniFile) {
        boolean needInject = false;
        try {
            // Probes the native code with a null argument; any Throwable, including a link error,
            // counts as unusable.
            mencrypt(null);
        } catch (Throwable e) {
            needInject = true;
            try {
                jniFile.delete();
            } catch (Exception e2) {
            }
        }
        return needInject;
    }

    private static boolean loadLibrary(String lib) {
        boolean flag = true;
        try {
            // System.load takes an absolute path, which is why callers pass getAbsolutePath().
            System.load(lib);
        } catch (Throwable t) {
            flag = false;
            new StringBuilder("WARNING: Could not load lib:").append(lib);
        }
        return flag;
    }

    // the native library isn't here: its stand-in in stubs/ does the same work
    public static String encrypt(String encrypted, String webkey) {
        return MarketCrypto.encrypt(encrypted, webkey);
    }

    public static String mencrypt(String original) {
        return MarketCrypto.mencrypt(original);
    }

    /** Shows the first three and last four digits of a phone number. */
    public static String maskPhone(String phoneNo) {
        // Example: 13812345678 gives 138****5678, and a seven-character 1234567 gives 123****4567.
        if (phoneNo == null || phoneNo.length() < 7) {
            return phoneNo;
        }
        return phoneNo.substring(0, 3) + "****" + phoneNo.substring(phoneNo.length() - 4);
    }

    public static String formatPhoneNo(String phoneNo) {
        return maskPhone(phoneNo);
    }

    public static String payEncrypt(String encrypted, String webkey) {
        // Gives the same result as encrypt, because encryptData calls encrypt directly, without
        // the mencrypt step that encryptString adds.
        return encryptData(encrypted, webkey);
    }

    public static String encryptData(String encrypted, String webkey) {
        return encrypt(encrypted, webkey);
    }
}
