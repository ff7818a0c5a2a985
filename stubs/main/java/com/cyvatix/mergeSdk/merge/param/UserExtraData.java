/*
 * Stands in for the merge SDK's role report from the game (the merge SDK is a host that can't be
 * had here): data type (2 create role, 3 enter game, 4 level up), server and role, all as text.
 */
package com.cyvatix.mergeSdk.merge.param;

public class UserExtraData {
    private final String dataType;
    private final String serverID;
    private final String serverName;
    private final String roleID;
    private final String roleName;
    private final String roleLevel;
    private final String roleCTime;

    public UserExtraData(String dataType, String serverID, String serverName, String roleID, String roleName, String roleLevel, String roleCTime) {
        this.dataType = dataType;
        this.serverID = serverID;
        this.serverName = serverName;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleCTime = roleCTime;
    }

    public String getDataType() {
        return dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleCTime() {
        return roleCTime;
    }
}
