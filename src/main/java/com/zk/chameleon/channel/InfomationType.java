package com.zk.chameleon.channel;

/**
 * The kind of information a game uploads.
 */
public enum InfomationType {
}
