/*
 * The role the player enters the game with, sent to the server as role data.
 */
package com.ld.sdk.account.entry.info;

public class GameInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String level;
    public String roleName;
    public String roleType;
    public String money;
    public String partyName;
}
