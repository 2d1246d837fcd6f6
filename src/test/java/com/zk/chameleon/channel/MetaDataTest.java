/*
 * Checks that init refuses to go on without ZK_APP_STORE_TYPE, once with no meta-data bundle at
 * all and once with the keys removed. Both cases expect a toast, a dialog that cannot be
 * cancelled, no callback to the game, and the activity finishing once the dialog's positive button
 * is pressed. The meta-data is edited on Robolectric's mutable package record for the running
 * package, so init reads the changed values.
 */
package com.zk.chameleon.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;

import com.zk.chameleon.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Init refuses to go on without ZK_APP_STORE_TYPE. Nothing here caches it, so these tests may
 * share a JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MetaDataTest {

    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    private ApplicationInfo applicationInfo() {
        // This is the package manager's own record, so changes made here are seen by later reads
        // of the application info.
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
    }

    private void initShowsTheDialogAndCallsNothingBack() {
        Recorder<Object> game = new Recorder<>();
        ZKChannelInterface.init(activity, game);

        assertEquals("初始化失败,渠道信息不能为空", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(game.calls.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work run to its end; the button's action finishes the activity.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoMetaDataInitShowsTheDialog() {
        applicationInfo().metaData = null;
        initShowsTheDialogAndCallsNothingBack();
    }

    @Test
    public void aMissingKeyReadsAsNull() {
        applicationInfo().metaData.remove("ZK_APP_STORE_TYPE");
        // ZK_APPID is removed as well, so the last check can show that getZKAPPID gives null for a
        // key that is absent.
        applicationInfo().metaData.remove("ZK_APPID");
        initShowsTheDialogAndCallsNothingBack();
        assertNull(ZKChannelInterface.getZKAPPID(activity));
    }
}
