/*
 * Checks the SDK before any init succeeds: login calls nothing back, onLoginRsp, logout and buy
 * throw ZhangKunRuntimeException, init fails only on code 1008, and exit works without init.
 * Permissions are granted before each test so that init reaches the channel without asking.
 * answerCode is reset before each test so that a code forced in one test cannot reach the next.
 */
package com.zk.chameleon.channel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zk.chameleon.channel.exception.ZhangKunRuntimeException;
import com.zk.chameleon.example.GameActivity;
import com.zk.chameleon.stub.StandInChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No init succeeds in this class: the init flag, once set, stays set in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity and
     * Recorder.
     */
    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final Recorder<Object> game = new Recorder<>();

    @Before
    public void grantPermissions() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandInChannel.answerCode = null;
    }

    @Test
    public void beforeInitLoginCallsNothingBackAndTheOthersThrow() {
        ZKChannelInterface.login(activity, game, game);
        assertTrue(game.calls.isEmpty());
        assertThrows(ZhangKunRuntimeException.class, () -> ZKChannelInterface.onLoginRsp(new ZKChannelUserInfo()));
        assertThrows(ZhangKunRuntimeException.class, () -> ZKChannelInterface.logout(activity));
        assertThrows(ZhangKunRuntimeException.class, () -> ZKChannelInterface.buy(activity, new ZKChannelPayInfo(), game));
    }

    @Test
    public void initFailsOn1008AndCallsNothingBackOnOtherCodes() {
        // Forcing 1008 gives the single onFailure, while code 3 on the second init calls nothing
        // back.
        StandInChannel.answerCode = 1008;
        ZKChannelInterface.init(activity, game);
        StandInChannel.answerCode = 3;
        ZKChannelInterface.init(activity, game);
        // This login after two failed inits calls nothing back, which shows that code 3 did not
        // count as success.
        ZKChannelInterface.login(activity, game, game);
        assertEquals(asList("onFailure 1008 初始化失败"), game.calls);
    }

    @Test
    public void exitNeedsNoInitAndKeepsPlayingOnCode1() {
        // The three exits answer with codes 0, 1 and 5, and only the first two reach the game: 0
        // as onSuccess and 1 as onFailure.
        ZKChannelInterface.exit(activity, game);
        StandInChannel.answerCode = 1;
        ZKChannelInterface.exit(activity, game);
        StandInChannel.answerCode = 5;
        ZKChannelInterface.exit(activity, game);
        assertEquals(asList("onSuccess 0", "onFailure 1 继续游戏"), game.calls);
    }
}
