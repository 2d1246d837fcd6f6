/*
 * A result callback: a typed value on success, or a code with a message.
 */
package com.zk.chameleon.interfaces;

public interface UnionCallBack<T> {

    void onSuccess(T result);

    void onFailure(int code, String message);
}
