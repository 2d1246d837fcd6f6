package com.zk.chameleon.channel;

import android.util.Log;

/**
 * Creates the channel adapter that the manifest's ZK_CHANNEL_CLASS names.
 */
public class ChannelManager {

    private static final ChannelManager instance = new ChannelManager();

    public static ChannelManager getInstance() {
        return instance;
    }

    /**
     * Returns a new instance of the ChannelAPI subclass of that name, made with its public
     * no-argument constructor, or null when the name is null or no such class loads.
     */
    public ChannelAPI loadChannelAPI(String className) {
        if (className == null) {
            Log.e(Constants.TAG, "no channel class named in the manifest's ZK_CHANNEL_CLASS");
            return null;
        }
        try {
            return Class.forName(className).asSubclass(ChannelAPI.class).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(Constants.TAG, "cannot load channel class " + className, e);
            return null;
        }
    }
}
