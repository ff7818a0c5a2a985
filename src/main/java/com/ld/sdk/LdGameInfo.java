/*
 * Role data the game reports with LdSdkManger.enterGame; uid is required.
 */
package com.ld.sdk;

public class LdGameInfo {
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
