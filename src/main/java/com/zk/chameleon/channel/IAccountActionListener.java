package com.zk.chameleon.channel;

/**
 * Told by the channel when its account leaves the game.
 */
public interface IAccountActionListener {

    void onAccountLogout();
}
