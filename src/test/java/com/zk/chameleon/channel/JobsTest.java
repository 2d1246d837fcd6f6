/*
 * Checks the SDK's jobs after a successful init: the init result codes, login and logout,
 * purchases, and the forwarding of lifecycle events to the channel. The @Before method resets
 * StandInChannel's static switches and grants the three permissions that init asks for, so init
 * does not wait on a request. It then inits once and clears that first onSuccess, so each test
 * sees only its own calls. One Recorder serves as both the game's callback and its account
 * listener, so logout notices land in the same list as the results.
 */
package com.zk.chameleon.channel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zk.chameleon.example.GameActivity;
import com.zk.chameleon.stub.StandInChannel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * setup() runs create, start and resume, so the channel's onCreate, the device line and
     * onResume are logged before any test step.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    private final GameActivity activity = controller.get();
    private final Recorder<Object> game = new Recorder<>();

    @Before
    public void init() {
        StandInChannel.answerCode = null;
        // paid is static, so a true value left by the purchase test would otherwise carry into
        // later tests.
        StandInChannel.paid = false;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ZKChannelInterface.init(activity, game);
        assertEquals(asList("onSuccess 0"), game.calls);
        game.calls.clear();
    }

    @Test
    public void initCountsCodes1And2AsSuccess() {
        StandInChannel.answerCode = 1;
        // Codes 1 and 2 both count as init success, unlike 1008 in BeforeInitTest.
        ZKChannelInterface.init(activity, game);
        StandInChannel.answerCode = 2;
        ZKChannelInterface.init(activity, game);
        assertEquals(asList("onSuccess 0", "onSuccess 0"), game.calls);
    }

    @Test
    public void loginGivesTheChannelsUserAndLogoutReachesTheListenerOnTheUiThread() throws Exception {
        ZKChannelInterface.login(activity, game, game);
        // The success value is the channel's user JSON as Recorder printed it, so the prefix is
        // cut off before parsing.
        JSONObject user = new JSONObject(game.calls.get(0).substring("onSuccess ".length()));
        assertFalse(user.getString("uid").isEmpty() || user.getString("token").isEmpty());
        assertTrue(ZKChannelInterface.onLoginRsp(new ZKChannelUserInfo()));

        // Logout is called from another thread; the listener is expected to run only once the main
        // looper is idled, and on that thread.
        Thread channelThread = new Thread(() -> ZKChannelInterface.logout(activity));
        channelThread.start();
        channelThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onAccountLogout on UI thread", game.calls.get(1));
        // Logout cleared the channel's user, so onLoginRsp is now false.
        assertFalse(ZKChannelInterface.onLoginRsp(new ZKChannelUserInfo()));
    }

    @Test
    public void loginCode4GoesToTheListenerAndOtherCodesToOnFailure() {
        // Code 4 goes to the account listener rather than to onFailure, and code 3 goes to
        // onFailure with the channel's JSON as its message.
        StandInChannel.answerCode = 4;
        ZKChannelInterface.login(activity, game, game);
        StandInChannel.answerCode = 3;
        ZKChannelInterface.login(activity, game, game);
        assertEquals(asList("onAccountLogout on UI thread", "onFailure 3 {\"message\":\"login not done\"}"), game.calls);
    }

    @Test
    public void buyIsUnpaidUnlessPaidAndSendsItsCallbackUrl() throws Exception {
        Recorder<Integer> pay = new Recorder<>();
        ZKChannelInterface.buy(activity, "order-1", 600, "https://game.test/notify", "gem60", "60 gems", 1, "gems",
                "role-7", "Hero", "server-1", "", pay);
        // The short overload passes its own URL through into the order.
        assertEquals("https://game.test/notify", StandInChannel.lastOrder.getString("async_callback_url"));

        StandInChannel.paid = true;
        ZKChannelInterface.PAY_CALLBACK = "https://game.test/callback";
        ZKChannelInterface.buy(activity, "order-2", 600, "gem60", "60 gems", 1, "gems", "role-7", "Hero", "10", 0, "0",
                "", "server-1", "Server 1", "", pay);
        assertEquals("https://game.test/callback", StandInChannel.lastOrder.getString("async_callback_url"));
        // The first buy was unpaid, so UNPAID, which is 1, reaches onFailure; the second buy, with
        // paid set, gives onSuccess 0.
        assertEquals(asList("onFailure " + StandInChannel.UNPAID + " 支付失败", "onSuccess 0"), pay.calls);
    }

    @Test
    public void theLifecycleReachesTheChannelAndDeviceInfoIsPreparedAfterItsOnCreate() {
        Intent pick = new Intent("pick");
        activity.startActivityForResult(pick, 7);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        // StandInChannel logs no onStart, so the start steps leave no line in the list below.
        controller.newIntent(new Intent("again")).pause().stop().restart().destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Constants.TAG)) {
            // Only the channel lines and the device line are kept, and the device line, which
            // carries device details, is reduced to one word.
            if (item.msg.startsWith("channel") || item.msg.startsWith("device")) {
                calls.add(item.msg.startsWith("device") ? "device" : item.msg);
            }
        }
        // The device line sits between the channel's onCreate and onResume, so
        // DeviceInfo.prepareExtraData runs after the channel's onCreate.
        assertEquals(asList("channel onCreate", "device", "channel onResume", "channel onActivityResult 7",
                "channel onNewIntent", "channel onPause", "channel onStop", "channel onRestart", "channel onDestroy"), calls);
    }
}
