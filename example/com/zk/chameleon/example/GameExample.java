/*
 * Plays one game session against the SDK under Robolectric and prints every callback instead of
 * asserting anything. The steps run in a fixed order: init, then the answer to its permission
 * request, login, two purchases, logout and exit. Init does not finish until the answer with
 * request code 9527 comes back through the activity. Login, the purchases and logout all depend on
 * that finished init, as BeforeInitTest shows.
 */
package com.zk.chameleon.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.zk.chameleon.channel.ZKChannelAccountActionListener;
import com.zk.chameleon.channel.ZKChannelInterface;
import com.zk.chameleon.channel.ZKChannelUnionCallBack;
import com.zk.chameleon.channel.ZKChannelUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * What a game does with the SDK, played under Robolectric, which starts ChannelProxyApplication
 * from the manifest as Android does: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // setup() takes the activity through create, start and resume, so the channel's onCreate
        // has run before init.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        ZKChannelInterface.init(activity, printing("init"));
        // Init has not called back at this point; it asked for permissions, and the shadow keeps
        // that request so the example can answer it.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("init asks for " + Arrays.toString(asked) + "; the player grants them");
        // The grant must come before the answer, because the handler reads each grant again with
        // checkSelfPermission and does not look at grantResults.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // 9527 is ZKChannelPermission.REQUEST_CODE, and this call is what lets init print its
        // onSuccess.
        activity.onRequestPermissionsResult(9527, asked, granted);

        ZKChannelInterface.login(activity, printing("login"), new ZKChannelAccountActionListener() {
            @Override
            public void onAccountLogout() {
                System.out.println("account listener: onAccountLogout");
            }
        });
        // After a successful login the channel holds a user, so this prints true.
        System.out.println("onLoginRsp: " + ZKChannelInterface.onLoginRsp(new ZKChannelUserInfo()));

        ZKChannelInterface.buy(activity, "order-1", 600, "https://game.example/pay/notify", "gem60", "60 gems", 1,
                "a pack of gems", "role-7", "Hero", "server-1", "", printing("buy"));
        // The longer buy overload takes no callback URL argument and sends this static value as
        // the order's URL instead, as JobsTest checks.
        ZKChannelInterface.PAY_CALLBACK = "https://game.example/pay/callback";
        ZKChannelInterface.buy(activity, "order-2", 600, "gem60", "60 gems", 1, "a pack of gems", "role-7", "Hero",
                "10", 0, "0", "", "server-1", "Server 1", "", GameExample.<Integer>printing("buy with ZKChannelPayInfo"));

        ZKChannelInterface.logout(activity);
        // Logout cleared the channel's user, so this now prints false.
        System.out.println("onLoginRsp after logout: " + ZKChannelInterface.onLoginRsp(new ZKChannelUserInfo()));
        ZKChannelInterface.exit(activity, printing("exit"));
        controller.pause().stop().destroy();
    }

    /**
     * One generic helper serves init, login, exit and buy, printing each answer under the name of
     * its step.
     */
    private static <T> ZKChannelUnionCallBack<T> printing(final String step) {
        return new ZKChannelUnionCallBack<T>() {
            @Override
            public void onSuccess(T result) {
                System.out.println(step + ": onSuccess " + result);
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println(step + ": onFailure " + code + " " + message);
            }
        };
    }
}
