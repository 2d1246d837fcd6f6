/*
 * Hands out permission helpers from one shared instance.
 */
package com.zk.chameleon.permission;

import android.content.Context;

import com.zk.chameleon.channel.ZKChannelPermission;

/**
 * Makes the permission helper of each scene.
 */
public class ZKPermissionManager {

    private static final ZKPermissionManager singleInstance = new ZKPermissionManager();

    public static ZKPermissionManager getSingleInstance() {
        return singleInstance;
    }

    /**
     * Each call makes a new helper bound to the context and task, which requestPermission then
     * stores as the one the next answer reaches.
     */
    public ZKChannelPermission createPermission(String scene, Context context, ZKChannelPermission.CallBackTask task) {
        return new ZKChannelPermission(context, task);
    }
}
