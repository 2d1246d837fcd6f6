/*
 * Reads the game's package name, version name and version code into one shared instance when init
 * is given a context.
 */
package com.zk.chameleon.channel.common.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zk.chameleon.channel.Constants;

/**
 * The game's package name and version.
 */
public class SdkInfo {

    private static final SdkInfo instance = new SdkInfo();

    private String packageName;
    private String versionName;
    private int versionCode;

    public static SdkInfo getInstance() {
        return instance;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Constants.TAG, "sdkinfo cannot read the version of " + packageName, e);
        }
    }
}
