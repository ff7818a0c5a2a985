/*
 * Stands in for the union SDK's login token (a host that can't be had): the member id and token the
 * game side gets on login and the plug-in gets with each pay.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
}
