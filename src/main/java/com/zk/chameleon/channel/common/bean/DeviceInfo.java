package com.zk.chameleon.channel.common.bean;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.zk.chameleon.channel.utils.LogUtil;

/**
 * The device's facts, recorded at start from the application and again from the game's
 * activity.
 */
public class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    private Context context;
    private String model;
    private String manufacturer;
    private String osVersion;
    private int sdkVersion;
    private String packageName;
    private int screenWidth;
    private int screenHeight;
    private String androidId;

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * Records the facts from Build and the context, and keeps the context for prepareExtraData.
     */
    public void init(Context context) {
        this.context = context;
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        osVersion = Build.VERSION.RELEASE;
        sdkVersion = Build.VERSION.SDK_INT;
        packageName = context.getPackageName();
    }

    /**
     * Adds the facts that need the activity: its screen size and the Android ID.
     */
    public void prepareExtraData() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtil.i("device " + manufacturer + " " + model + ", Android " + osVersion + " (" + sdkVersion + "), screen "
                + screenWidth + "x" + screenHeight + ", " + packageName);
    }
}
