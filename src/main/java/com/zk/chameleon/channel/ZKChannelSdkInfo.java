/*
 * Reads two settings from the app's manifest meta-data, the app-store type and the channel class
 * name, and caches each in a static field after the first non-null lookup. ZKChannelInterface.init
 * checks the store type, and loadChannelImp loads the channel by the class name. A null result is
 * not cached, so a missing key is read again on every call.
 */
package com.zk.chameleon.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * 提供ChannelSDK所需要的数据
 */
public class ZKChannelSdkInfo {


    private static final String UNION_ZK_APP_STORE_TYPE = "ZK_APP_STORE_TYPE";
    private static final String AGENT_ZK_CHANNEL_NAME = "ZK_CHANNEL_CLASS";

    /**
     * These fields are filled lazily and without synchronization. Two first calls at the same
     * moment may both read the manifest, and both get the same value.
     */
    private static String mChannelAppStoreType, mChannelCommonProject;

    protected static String getAppStoreType(Context context) {
        if (mChannelAppStoreType == null) {
            mChannelAppStoreType = getMetaData(context, UNION_ZK_APP_STORE_TYPE);
        }
        return mChannelAppStoreType;
    }

    protected static String getChannelProject(Context context) {
        if (mChannelCommonProject == null) {
            mChannelCommonProject = getMetaData(context, AGENT_ZK_CHANNEL_NAME);
        }
        return mChannelCommonProject;
    }

    /**
     * Returns null if the package lookup fails, there is no meta-data bundle or the key is
     * missing. A present value may be a number, so it is turned into text.
     */
    private static String getMetaData(Context context, String key) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Constants.TAG,"sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
        Bundle bundle = ai.metaData;
        if (bundle != null) {
            Object value = bundle.get(key);
            return value == null ? null : String.valueOf(value);
        }
        // This warning covers only a missing bundle. A missing key returns null above without
        // logging.
        Log.w(Constants.TAG,"sdkinfo metaData is null");
        return null;
    }

}
