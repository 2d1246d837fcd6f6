/*
 * Static entry point the game calls, forwarding to the one ChannelAPI that loadChannelImp
 * installs. init checks the store-type meta-data, asks for three permissions, then runs the
 * channel's init. Only result codes 0 to 2 set isInit. login, onLoginRsp, logout and buy all
 * depend on that flag: login then does nothing, and the others throw ZhangKunRuntimeException.
 * Channel results for init, login and buy are posted to the UI thread before reaching the game's
 * callbacks; exit results are not. Lifecycle and permission calls are passed through to the
 * channel, most of them only when one is loaded.
 */
package com.zk.chameleon.channel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhangkun.core.common.bean.RoleInfo;
import com.zk.chameleon.channel.common.bean.DeviceInfo;
import com.zk.chameleon.channel.exception.ZhangKunRuntimeException;
import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.chameleon.interfaces.UnionCallBack;

import org.json.JSONObject;

public class ZKChannelInterface {

    /**
     * Set only by loadChannelImp and null until that runs.
     */
    private static ChannelAPI _channelAPI = null;

    /**
     * The pay-info buy overloads copy whatever value this holds at call time into the order as its
     * async callback URL. It is empty unless the game sets it.
     */
    public static String PAY_CALLBACK = "";     // 付费回调地址

    /**
     * Becomes true only when channel init reports 0, 1 or 2, and nothing in this class sets it
     * back to false.
     */
    private static boolean isInit = false;

    public static UnionCallBack mPayUnionCallBack;

    static void loadChannelImp(Context context) {
        String channelName = ZKChannelSdkInfo.getChannelProject(context);
        _channelAPI = ChannelManager.getInstance().loadChannelAPI(channelName);
    }

    public static void init(final Activity activity, final ZKChannelUnionCallBack channelUnionCallBack) {
        String appStoreType = ZKChannelSdkInfo.getAppStoreType(activity);

        // A null or empty store type stops init. The dialog cannot be cancelled, its only button
        // finishes the Activity, and channelUnionCallBack is never called.
        if (appStoreType == null || TextUtils.isEmpty(appStoreType)) {
            Toast.makeText(activity, "初始化失败,渠道信息不能为空", Toast.LENGTH_SHORT).show();
            AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false)
                    .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    }).setMessage("初始化失败,渠道信息为空").create();
            alertDialog.show();
            return;
        }

        // doTask ignores status, so channel init goes ahead whether or not the three permissions
        // were granted.
        ZKChannelPermission.requestPermission(activity, new ZKChannelPermission.CallBackTask() {
            @Override
            public void doTask(int status) {
                channelInit(activity,channelUnionCallBack);
            }
          }, Manifest.permission.READ_PHONE_STATE ,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void channelInit(final Activity activity,
                                    final ZKChannelUnionCallBack channelUnionCallBack){
        // Codes 0, 1 and 2 all count as success and report 0, and 1008 reports failure. Any other
        // code reaches neither callback and leaves isInit unchanged.
        _channelAPI.init(activity, new IDispatcherCb() {
            @Override
            public void onFinished(final int retCode, JSONObject retData) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (retCode) {
                            case 0:
                            case 1:
                            case 2:
                                isInit = true;
                                channelUnionCallBack.onSuccess(0);
                                break;
                            case 1008: {
                                channelUnionCallBack.onFailure(1008, "初始化失败");
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    public static void login(final Activity activity,
                             final ZKChannelUnionCallBack channelUnionCallBack,
                             final ZKChannelAccountActionListener accountActionListener) {
        // Before init succeeds, login returns without calling either callback.
        if (isInit) {
            _channelAPI.login(activity, new IDispatcherCb() {
                @Override
                public void onFinished(final int retCode, final JSONObject retData) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 hands the channel's JSON to the game, and code 4 is routed to
                            // the account listener as a logout. Every other code reports failure
                            // with retData's text, so the channel must send a non-null retData for
                            // those codes.
                            if (retCode == 0) {
                                channelUnionCallBack.onSuccess(retData);
                            } else if (retCode == 4) {    //注销消息回调
                                accountActionListener.onAccountLogout();
                            } else {
                                channelUnionCallBack.onFailure(retCode, retData.toString());
                            }
                        }
                    });
                }
            }, new ZKChannelAccountActionListener() {
                @Override
                public void onAccountLogout() {
                    // A logout the channel pushes outside the login result is also moved to the UI
                    // thread before it reaches the game's listener.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            accountActionListener.onAccountLogout();
                        }
                    });
                }
            });
        }
    }

    public static boolean onLoginRsp(final ZKChannelUserInfo zkUserInfo) {
        if (!isInit) {
            throw new ZhangKunRuntimeException("invoke onLoginRsp, sdk not init");
        }
        // Throws rather than returning false when init has not succeeded.
        return _channelAPI.onLoginRsp(zkUserInfo);
    }

    public static void logout(final Activity activity) {
        if (!isInit) {
            throw new ZhangKunRuntimeException("invoke logout, sdk not init");
        }
        // The empty callback drops whatever the channel reports, so the caller gets no result from
        // logout.
        _channelAPI.logout(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int ret, JSONObject json) {

            }
        });
    }

    /**
     * Needs only a loaded channel, not isInit. The callback runs on whatever thread the channel
     * uses. Code 0 reports success, code 1 reports failure with a continue-game message, and other
     * codes reach neither callback.
     */
    public static void exit(final Activity activity, final ZKChannelUnionCallBack zkChannelUnionCallBack) {
        if (_channelAPI != null) {
            _channelAPI.exit(activity, new IDispatcherCb() {
                @Override
                public void onFinished(final int retCode, JSONObject retData) {
                    if (retCode == 0) {
                        zkChannelUnionCallBack.onSuccess(0);
                    } else if (retCode == 1) {
                        zkChannelUnionCallBack.onFailure(1, "继续游戏");
                    }
                }
            });
        }
    }

    /**
     * The caller passes the async callback URL itself here, unlike the pay-info overloads, which
     * take it from PAY_CALLBACK.
     */
    public static void buy(final Activity activity,
                           String out_trade_no, int total_charge, String async_callback_url,
                           String product_id, String product_name, int product_count, String product_desc,
                           String role_id, String role_name,  String fromGameServerId, String extend,
                           final ZKChannelUnionCallBack zkChannelUnionCallBack) {
        if (!isInit) {
            throw new ZhangKunRuntimeException("invoke buy, sdk not init");
        }
        _channelAPI.buy(activity, out_trade_no, total_charge, async_callback_url, product_id, product_name, product_count, product_desc, role_id, role_name, fromGameServerId, extend, new IDispatcherCb() {
            @Override
            public void onFinished(final int retCode, JSONObject retData) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (retCode == 0) {
                            zkChannelUnionCallBack.onSuccess(0);
                        } else {
                            zkChannelUnionCallBack.onFailure(retCode, "支付失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 支付点击方法
     *
     * @param activity                 Activity
     * @param out_trade_no             外部订单号
     * @param total_charge             支付金额
     * @param product_id               商品ID
     * @param product_name             商品名称
     * @param product_count            商品数量
     * @param product_desc             商品描述
     * @param role_id                  角色ID
     * @param role_name                角色名称
     * @param role_level               角色等级
     * @param role_vip_level           角色Vip等级
     * @param union_id                 帮派ID
     * @param server_id                服务器ID
     * @param server_name              服务器名称
     * @param extend                   扩展字段
     * @param zkChannelUnionCallBack   整个过程回调
     */
    public static void buy(Activity activity, String out_trade_no, int total_charge, String product_id, String product_name, int product_count,
                           String product_desc, String role_id, String role_name, String role_level, int role_balance,
                           String role_vip_level, String union_id, String server_id, String server_name, String extend,
                           ZKChannelUnionCallBack<Integer> zkChannelUnionCallBack) {
        // Delegates with an empty JSONObject as expandFromGame.
        buy(activity, out_trade_no, total_charge, product_id, product_name, product_count , product_desc, role_id, role_name, role_level,
            role_balance, role_vip_level, union_id, server_id, server_name, extend, new JSONObject(), zkChannelUnionCallBack);
    }


    /**
     * 支付点击方法
     *
     * @param activity                 Activity
     * @param out_trade_no             外部订单号
     * @param total_charge             支付金额
     * @param product_id               商品ID
     * @param product_name             商品名称
     * @param product_count            商品数量
     * @param product_desc             商品描述
     * @param role_id                  角色ID
     * @param role_name                角色名称
     * @param role_level               角色等级
     * @param role_vip_level           角色Vip等级
     * @param union_id                 帮派ID
     * @param server_id                服务器ID
     * @param server_name              服务器名称
     * @param extend                   扩展字段
     * @param expandFromGame            扩展字段 JSONObject类型
     * @param zkChannelUnionCallBack   整个过程回调
     */
    public static void buy(Activity activity,
                           String out_trade_no, int total_charge, String product_id, String product_name, int product_count,
                           String product_desc,
                           String role_id, String role_name, String role_level, int role_balance, String role_vip_level, String union_id,
                           String server_id, String server_name, String extend,
                           JSONObject expandFromGame, ZKChannelUnionCallBack<Integer> zkChannelUnionCallBack) {
        ZKChannelPayInfo payInfo = new ZKChannelPayInfo();
        payInfo.setOutTradeNo(out_trade_no);
        payInfo.setTotalCharge(total_charge);
        // The callback URL comes from the static PAY_CALLBACK, not from the caller.
        payInfo.setAsyncCallbackUrl(PAY_CALLBACK);

        payInfo.setProductId(product_id);
        payInfo.setProductName(product_name);
        payInfo.setProductAmount(product_count);
        payInfo.setProductDesc(product_desc);

        payInfo.setRoleId(role_id);
        payInfo.setRoleName(role_name);

        // This value reaches the channel as fromGameServerId.
        payInfo.setServerId(server_id);
        payInfo.setExtend(extend);

        buy(activity, payInfo, zkChannelUnionCallBack);
    }


    /**
     * The getters feed ChannelAPI.buy in parameter order, with getProductAmount giving
     * product_count and getServerId giving fromGameServerId. Any non-zero code reports the same
     * fixed failure message, and retData is not passed on.
     */
    public static void buy(final Activity activity, ZKChannelPayInfo zkChannelPayInfo, final ZKChannelUnionCallBack zkChannelUnionCallBack) {
        if (!isInit) {
            throw new ZhangKunRuntimeException("invoke buy, sdk not init");
        }
        _channelAPI.buy(activity, zkChannelPayInfo.getOutTradeNo(), zkChannelPayInfo.getTotalCharge(), zkChannelPayInfo.getAsyncCallbackUrl(),
                zkChannelPayInfo.getProductId(), zkChannelPayInfo.getProductName(), zkChannelPayInfo.getProductAmount(), zkChannelPayInfo.getProductDesc(),
                zkChannelPayInfo.getRoleId(), zkChannelPayInfo.getRoleName(), zkChannelPayInfo.getServerId(), zkChannelPayInfo.getExtend(),
                new IDispatcherCb() {
                    @Override
                    public void onFinished(final int retCode, JSONObject retData) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (retCode == 0) {
                                    zkChannelUnionCallBack.onSuccess(0);
                                } else {
                                    zkChannelUnionCallBack.onFailure(retCode, "支付失败");
                                }
                            }
                        });
                    }
                }
        );

    }

    /**
     * There is no null check here, so this throws NullPointerException without a loaded channel.
     * Device info, already set up with the Application context, is set up again with this Activity
     * after the channel's onCreate, then prepareExtraData runs.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        _channelAPI.onCreate(activity, savedInstanceState);

        DeviceInfo.getInstance().init(activity);
        DeviceInfo.getInstance().prepareExtraData();
    }

    /**
     * ChannelAPI has no onStart, so nothing is forwarded.
     */
    public static void onStart(Activity activity) {
    }

    public static void onPause(Activity activity) {
        // These lifecycle forwarders do nothing when no channel is loaded.
        if (_channelAPI != null) {
            _channelAPI.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (_channelAPI != null) {
            _channelAPI.onResume(activity);
        }
    }

    public static void onStop(Activity activity) {
        if (_channelAPI != null) {
            _channelAPI.onStop(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        if (_channelAPI != null) {
            _channelAPI.onDestroy(activity);
        }
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onRestart(Activity activity) {
        if (_channelAPI != null) {
            _channelAPI.onRestart(activity);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Unlike the neighbouring forwarders, this one has no null check on the channel.
        _channelAPI.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        //调用渠道API
        if (_channelAPI != null) {
            _channelAPI.onNewIntent(activity, intent);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {
        // Delegates first and then logs, so one call writes the same message twice.
        onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("onRequestPermissionsResult");
    }


    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // For the SDK's own request code the helper gets only the code and the permission names,
        // and grantResults is not passed on.
        LogUtil.i("onRequestPermissionsResult");
        // Other request codes are the channel's own asks, handed on to
        // ChannelAPI.onRequestPermissionResult.
        if(requestCode == ZKChannelPermission.REQUEST_CODE){
            //说明是渠道sdk 申请的权限
            ZKChannelPermission.permissionUtil.checkPermissionAndCallBack(requestCode, permissions);
        } else if (_channelAPI != null) {
            _channelAPI.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public static void uploadInformation(Activity activity, InfomationType type, JSONObject data) {
    }

    public static void logReprot(int ogame_id, RoleInfo roleInfo) {
    }

    public static String getZKAPPID(Context context) {
        // With no channel loaded this returns null. Otherwise the channel answers, and the base
        // class reads ZK_APPID from meta-data unless it is overridden.
        if (_channelAPI != null) {
            return _channelAPI.getZKAPPID(context);
        }
        return null;
    }

}
