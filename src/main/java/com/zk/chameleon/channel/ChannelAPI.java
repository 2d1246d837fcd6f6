/*
 * Defines what a channel implementation must provide: init, login, logout, exit, purchase and
 * Activity lifecycle hooks, each reporting back through IDispatcherCb. ZKChannelInterface holds
 * one instance, loaded by channel name, and calls into it. onRequestPermissionResult has an empty
 * default, so a subclass overrides it only when it asks for its own permissions. getZKAPPID is
 * concrete and reads the app's manifest meta-data itself.
 */
package com.zk.chameleon.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public abstract class ChannelAPI {

    public abstract void init(Activity activity, IDispatcherCb callback);

    public abstract void login(Activity activity, IDispatcherCb callback, IAccountActionListener accountActionListener);

    /**
     * The boolean goes straight back to the game through ZKChannelInterface.onLoginRsp.
     */
    public abstract boolean onLoginRsp(ZKChannelUserInfo zkUserInfo);

    public abstract void logout(Activity activity, IDispatcherCb callback);

    public abstract void exit(Activity activity, IDispatcherCb callback);

    /**
     * ZKChannelInterface's pay-info overloads fill async_callback_url from its static
     * PAY_CALLBACK, and its server id arrives here as fromGameServerId.
     */
    public abstract void buy(Activity activity, String out_trade_no, int total_charge, String async_callback_url, String product_id, String product_name, int product_count, String product_desc, String role_id, String role_name, String fromGameServerId, String extend, IDispatcherCb callback);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults){
    }

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    /**
     * Returns null if the package lookup fails, the manifest has no meta-data bundle or the
     * bundle has no ZK_APPID.
     */
    public String getZKAPPID(Context context) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bundle bundle = ai.metaData;
        if (bundle != null) {
            Object value = bundle.get("ZK_APPID");
            // Bundle.get returns the raw typed value, so a numeric entry such as 1001 comes back
            // as an Integer and becomes "1001" here, where getString would give null.
            return value == null ? null : String.valueOf(value);
        }
        return null;
    }
}
