/*
 * Checks the permission path, both through init and by calling ZKChannelPermission directly. It
 * covers the request code and the permissions asked for, the task getting the grant state read
 * back from the context, and the case where nothing is missing and the task runs at once. It also
 * checks that a result with another request code reaches the channel. No permissions are granted
 * up front, so init has to ask.
 */
package com.zk.chameleon.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zk.chameleon.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    @Test
    public void initAsksWith9527AndTheGrantedAnswerEndsInSuccess() {
        Recorder<Object> game = new Recorder<>();
        ZKChannelInterface.init(activity, game);

        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9527, ask.requestCode);
        // All three are asked for, in this order, because none has been granted yet, and init
        // calls nothing back until the answer arrives.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, ask.requestedPermissions);
        assertTrue(game.calls.isEmpty());

        // The grant comes before the answer, because the helper reads checkSelfPermission again
        // and does not use the grantResults array.
        shadowOf(activity.getApplication()).grantPermissions(ask.requestedPermissions);
        int[] granted = new int[3];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(9527, ask.requestedPermissions, granted);
        assertEquals(Arrays.asList("onSuccess 0"), game.calls);
    }

    @Test
    public void theTaskGetsTheGrantStateReadAgain() {
        List<Integer> statuses = new ArrayList<>();
        String[] camera = {Manifest.permission.CAMERA};
        // statuses::add fits CallBackTask's single int argument, so each status is recorded in the
        // order it arrives.
        ZKChannelPermission.requestPermission(activity, statuses::add, camera);
        // CAMERA was never granted, so the status read back is DENIED, whatever the answer array
        // holds.
        activity.onRequestPermissionsResult(9527, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(PackageManager.PERMISSION_DENIED), statuses);

        // granted already: the task runs at once and nothing is asked
        GameActivity other = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A fresh activity is used so that getLastRequestedPermission cannot return the earlier
        // camera request.
        shadowOf(other.getApplication()).grantPermissions(camera);
        ZKChannelPermission.requestPermission(other, statuses::add, camera);
        assertNull(shadowOf(other).getLastRequestedPermission());
        assertEquals(Arrays.asList(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED), statuses);
    }

    @Test
    public void aResultWithAnotherCodeReachesTheChannel() {
        // 42 is not ZKChannelPermission's request code, so the result goes to the channel, which
        // logs it together with that code.
        activity.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG).stream().anyMatch(item -> item.msg.equals("channel onRequestPermissionResult 42")));
    }
}
