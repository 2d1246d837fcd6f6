package com.zk.chameleon.channel;

/**
 * The logged-in user that the game hands back to onLoginRsp.
 */
public class ZKChannelUserInfo {
}
