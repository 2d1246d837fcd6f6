package com.zk.chameleon.permission;

import android.content.Context;

import com.zk.chameleon.channel.ZKChannelPermission;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the permission helper of each scene and keeps it under the scene's name.
 */
public class ZKPermissionManager {

    private static final ZKPermissionManager singleInstance = new ZKPermissionManager();

    private final Map<String, ZKChannelPermission> permissions = new HashMap<>();

    public static ZKPermissionManager getSingleInstance() {
        return singleInstance;
    }

    public ZKChannelPermission createPermission(String scene, Context context, ZKChannelPermission.CallBackTask task) {
        ZKChannelPermission permission = new ZKChannelPermission(context, task);
        permissions.put(scene, permission);
        return permission;
    }
}
