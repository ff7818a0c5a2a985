/*
 * Init parameters the game passes to LdSdkManger.init: game id, channel, sub-channel and the
 * app secret the account server checks.
 */
package com.ld.sdk;

public class LdInfo {
    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
}
