/*
 * Checks that the channel named in the manifest is loaded at start, and that ChannelManager logs
 * an error and returns null for each name that gives no ChannelAPI.
 */
package com.zk.chameleon.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoadingTest {

    @Test
    public void startLoadsTheChannelThatTheManifestNames() {
        // Robolectric makes the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelProxyApplication);
        // The expected value is the manifest's ZK_APPID meta-data.
        assertEquals("10001", ZKChannelInterface.getZKAPPID(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aNameThatLoadsNoChannelIsLoggedAndGivesNull() {
        assertNull(ChannelManager.getInstance().loadChannelAPI(null));
        assertNull(ChannelManager.getInstance().loadChannelAPI("com.zk.chameleon.stub.NoSuchChannel"));
        // String loads but is no ChannelAPI, so asSubclass throws ClassCastException.
        assertNull(ChannelManager.getInstance().loadChannelAPI(String.class.getName()));
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Constants.TAG)) {
            errors += item.type == Log.ERROR ? 1 : 0;
        }
        // One error for each null result: the null name, the class that is not found, and the
        // wrong type.
        assertEquals(3, errors);
    }
}
