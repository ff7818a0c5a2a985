/*
 * One message to the user: text, optional image and the link it opens. JSON: {"id":13,
 * "msg_content":"..","msg_img_url":"..","msg_link":"..","link_type":"1"}.
 */
package com.ld.sdk.account.entry.info;

public class AccountMsgInfo {
    public int id;
    public String msg_content;
    public String msg_img_url;
    public String msg_link;
    public String link_type;
}
