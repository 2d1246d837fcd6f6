/*
 * Writes info lines under the SDK's shared log tag.
 */
package com.zk.chameleon.channel.utils;

import android.util.Log;

import com.zk.chameleon.channel.Constants;

public class LogUtil {

    public static void i(String message) {
        Log.i(Constants.TAG, message);
    }
}
