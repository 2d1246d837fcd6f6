/*
 * Acts as both the game's callback and its account listener, and writes each call as one string
 * into calls, so tests can compare the whole list at once.
 */
package com.zk.chameleon.channel;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the SDK calls back, one line a call.
 */
class Recorder<T> implements ZKChannelUnionCallBack<T>, ZKChannelAccountActionListener {

    final List<String> calls = new ArrayList<>();

    @Override
    public void onSuccess(T result) {
        calls.add("onSuccess " + result);
    }

    @Override
    public void onFailure(int code, String message) {
        calls.add("onFailure " + code + " " + message);
    }

    @Override
    public void onAccountLogout() {
        // The suffix tells tests whether the listener ran on the main looper's thread.
        calls.add("onAccountLogout" + (Looper.myLooper() == Looper.getMainLooper() ? " on UI thread" : ""));
    }
}
