/*
 * Stands in for the union SDK's game role (a host that can't be had): the role the game side
 * submits and the plug-in reads for role events and pay.
 */
package com.zenrotor.huounion.sdk.user;

public class HuoUnionUserInfo {
    private String event;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private long onlineTime;
    private int roleLevel;
    private int roleVip;

    public void setEvent(String event) {
        this.event = event;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }
}
