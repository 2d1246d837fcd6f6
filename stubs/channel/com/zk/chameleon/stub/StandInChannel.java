/*
 * Answers the SDK's calls with fixed results. Init answers 0 when getZKAPPID gives a non-null id
 * and 1008 otherwise. Login stores the listener and, on code 0, a user of random UUIDs; onLoginRsp
 * reports whether a user is held, and logout clears the user and then calls the listener. The
 * lifecycle hooks only write log lines, which the tests read.
 */
package com.zk.chameleon.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zk.chameleon.channel.ChannelAPI;
import com.zk.chameleon.channel.IAccountActionListener;
import com.zk.chameleon.channel.IDispatcherCb;
import com.zk.chameleon.channel.ZKChannelUserInfo;
import com.zk.chameleon.channel.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for a channel's own login and payment SDK (a sign-in and billing service, not rebuilt
 * here): the ChannelAPI that the manifest's ZK_CHANNEL_CLASS names under Robolectric. It compiles
 * with the tests only. Payments answer unpaid unless a test sets {@link #paid}.
 */
public class StandInChannel extends ChannelAPI {

    /** The code buy answers while unpaid. */
    public static final int UNPAID = 1;

    /** Set by a test's own call only: buy then answers 0. */
    public static boolean paid = false;

    /** Set by a test's own call only: the code that init, login and exit answer instead of their own. */
    public static Integer answerCode = null;

    /** The last order that buy received. */
    public static JSONObject lastOrder;

    private JSONObject user;
    private IAccountActionListener accountActionListener;

    @Override
    public void init(Activity activity, IDispatcherCb callback) {
        callback.onFinished(answer(getZKAPPID(activity) != null ? 0 : 1008), new JSONObject());
    }

    @Override
    public void login(Activity activity, IDispatcherCb callback, IAccountActionListener accountActionListener) {
        this.accountActionListener = accountActionListener;
        int code = answer(0);
        if (code == 0) {
            user = json("uid", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString().replace("-", ""));
        }
        callback.onFinished(code, code == 0 ? user : json("message", "login not done"));
    }

    @Override
    public boolean onLoginRsp(ZKChannelUserInfo zkUserInfo) {
        return user != null;
    }

    @Override
    public void logout(Activity activity, IDispatcherCb callback) {
        user = null;
        callback.onFinished(0, new JSONObject());
        if (accountActionListener != null) {
            accountActionListener.onAccountLogout();
        }
    }

    @Override
    public void exit(Activity activity, IDispatcherCb callback) {
        callback.onFinished(answer(0), new JSONObject());
    }

    @Override
    public void buy(Activity activity, String out_trade_no, int total_charge, String async_callback_url, String product_id, String product_name, int product_count, String product_desc, String role_id, String role_name, String fromGameServerId, String extend, IDispatcherCb callback) {
        lastOrder = json("out_trade_no", out_trade_no, "total_charge", total_charge, "async_callback_url", async_callback_url, "product_id", product_id);
        callback.onFinished(paid ? 0 : UNPAID, lastOrder);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.i("channel onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.i("channel onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.i("channel onPause");
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.i("channel onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.i("channel onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtil.i("channel onDestroy");
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("channel onRequestPermissionResult " + requestCode);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i("channel onActivityResult " + requestCode);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.i("channel onNewIntent");
    }

    private static int answer(int own) {
        return answerCode != null ? answerCode : own;
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
