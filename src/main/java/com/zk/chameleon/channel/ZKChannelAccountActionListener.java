package com.zk.chameleon.channel;

/**
 * The game's name for IAccountActionListener.
 */
public interface ZKChannelAccountActionListener extends IAccountActionListener {
}
