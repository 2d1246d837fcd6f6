package com.zk.chameleon.channel;

import org.json.JSONObject;

/**
 * How a channel answers a call: a result code and the channel's data.
 */
public interface IDispatcherCb {

    void onFinished(int retCode, JSONObject retData);
}
