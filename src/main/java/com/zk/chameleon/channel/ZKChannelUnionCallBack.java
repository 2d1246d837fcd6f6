package com.zk.chameleon.channel;

import com.zk.chameleon.interfaces.UnionCallBack;

/**
 * The game's callback for init, login, exit and buy.
 */
public interface ZKChannelUnionCallBack<T> extends UnionCallBack<T> {
}
