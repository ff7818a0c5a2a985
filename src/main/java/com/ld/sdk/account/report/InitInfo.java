/*
 * What the report plug-in is initialised with: the channel the game was packed for.
 */
package com.ld.sdk.account.report;

public class InitInfo {
    public String channel;
}
