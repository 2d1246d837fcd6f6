/*
 * Sets up shared SDK state when the process starts: device and SDK info, the channel
 * implementation and the application-level permission request.
 */
package com.zk.chameleon.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zk.chameleon.channel.common.bean.DeviceInfo;
import com.zk.chameleon.channel.common.bean.SdkInfo;
import com.zk.chameleon.permission.ZKPermissionManager;

//sdk和外部应用的代理application
public class ChannelProxyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceInfo.getInstance().init(this);
        SdkInfo.getInstance().init(this);
        // Loads the channel named by the ZK_CHANNEL_CLASS meta-data. ZKChannelInterface.onCreate
        // and onActivityResult use the loaded channel with no null check, so this must run before
        // any Activity reaches them.
        ZKChannelInterface.loadChannelImp(this);
        ZKPermissionManager.getSingleInstance().createPermission("application",this,null);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
