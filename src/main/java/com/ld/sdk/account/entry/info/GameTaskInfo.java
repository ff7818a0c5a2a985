/*
 * One task of the game's task list. JSON: {"id":"..","name":"..","desc":"..","status":0}; status 0
 * open, 1 done and reward claimable, 2 reward claimed.
 */
package com.ld.sdk.account.entry.info;

public class GameTaskInfo {
    public String id;
    public String name;
    public String desc;
    public int status;
}
