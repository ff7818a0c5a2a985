/*
 * Stands in for the merge SDK's core, a host that can't be had here: it hands the adapter the
 * channel info (JSON with code, msg and the base64 extension; tests may replace it) and the SDK
 * params (entries such as "ORIENTATION" in params), and prints each report the adapter makes and
 * keeps it as one line in events, where tests and examples read them.
 */
package com.cyvatix.mergeSdk.merge;

import android.util.Base64;

import com.cyvatix.mergeSdk.merge.param.SDKParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class absImpl {
    private static final absImpl instance = new absImpl();

    /** "onInit", "onLoginResult <json>", "onLogout", "onPayResult <msg> <code>", "onResult <code> <msg>". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public String channelInfo = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"extension\":\""
            + Base64.encodeToString("{\"product_Code\":\"wk01\",\"product_Key\":\"key01\"}".getBytes(), Base64.NO_WRAP) + "\"}}";
    public final Map<String, String> params = new HashMap<String, String>();

    public static absImpl getInstance() {
        return instance;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public SDKParams getSDKParams() {
        return new SDKParams(params);
    }

    private void record(String event) {
        System.out.println("merge host: " + event);
        events.add(event);
    }

    public void onInit() {
        record("onInit");
    }

    public void onLoginResult(String result) {
        record("onLoginResult " + result);
    }

    public void onLogout() {
        record("onLogout");
    }

    public void onPayResult(String msg, int code) {
        record("onPayResult " + msg + " " + code);
    }

    public void onResult(int code, String msg) {
        record("onResult " + code + " " + msg);
    }
}
