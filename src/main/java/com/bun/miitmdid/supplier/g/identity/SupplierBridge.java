/*
 * Holds one static set of bridge state and declares its operations as native methods, so nothing
 * runs in Java beyond field initialisation. The state covers an application context, an
 * initialised flag, a callback, three connection slots, a handler thread with its handler, and the
 * last four string results.
 */
package com.bun.miitmdid.supplier.g.identity;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class SupplierBridge {

    // Core fields
    private static SupplierBridge instance = null;
    private static Context appContext;
    private static boolean initialized = false;
    private static SupplierCallback callback = null;

    // Connection references
    private static SupplierConnection connection = null;
    private static SupplierConnection backupConnection = null;
    private static SupplierConnection fallbackConnection = null;
    /**
     * Created once when the class loads and never reassigned. No Java code here locks on it.
     */
    private static Object lock = new Object();
    private static HandlerThread handlerThread = null;
    private static Handler handler = null;

    private static String lastId = null;
    private static String lastSource = null;
    private static String lastToken = null;
    private static String lastSignature = null;

    /**
     * Private, so only a(Context), the one method returning this type, can hand out an instance.
     */
    private SupplierBridge() {}

    // All behaviour below is implemented in native code.

    public static native SupplierBridge a(Context context);

    public static native String a(String key, String defaultValue);

    private static native void a(Context context, int status, String message);

    private native void b(int status, String message);

    static native String access$6800(String value);

    public static native void c();

    static native SupplierCallback access$6900();

    static native Object access$7000();

    private static native void f();

    public native String a(String key);

    public native void a(int status, String message);

    public native boolean a();

    public native String b();

    public native String b(String key);
}
