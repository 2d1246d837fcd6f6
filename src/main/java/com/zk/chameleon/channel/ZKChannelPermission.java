package com.zk.chameleon.channel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zk.chameleon.permission.ZKPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the player for permissions and hands the answer to a task. The activity's
 * onRequestPermissionsResult, through ZKChannelInterface, brings the answer back to
 * permissionUtil.
 */
public class ZKChannelPermission {

    public static final int REQUEST_CODE = 9527;

    /**
     * The helper of the last ask, which the answer with REQUEST_CODE reaches.
     */
    public static ZKChannelPermission permissionUtil;

    public interface CallBackTask {
        /**
         * @param status PackageManager.PERMISSION_GRANTED when all are granted, else PERMISSION_DENIED
         */
        void doTask(int status);
    }

    private final Context context;
    private final CallBackTask task;

    public ZKChannelPermission(Context context, CallBackTask task) {
        this.context = context;
        this.task = task;
    }

    /**
     * Calls task at once when all permissions are granted already, else asks for the others.
     */
    public static void requestPermission(Activity activity, CallBackTask task, String... permissions) {
        permissionUtil = ZKPermissionManager.getSingleInstance().createPermission("activity", activity, task);
        List<String> denied = permissionUtil.denied(permissions);
        if (denied.isEmpty()) {
            task.doTask(PackageManager.PERMISSION_GRANTED);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Reads the permissions' grant state again and calls the task with it.
     */
    public void checkPermissionAndCallBack(int requestCode, String[] permissions) {
        task.doTask(denied(permissions).isEmpty() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    }

    private List<String> denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
