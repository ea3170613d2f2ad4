// Stands in for the Getui push SDK 2.x (com.igexin.sdk.message.GTCmdMessage): the outcome of a command (set tag, bind alias...).
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(String appid, String clientId, String pkgName, int action) {
        super(appid, clientId, pkgName);
        this.action = action;
    }

    public int getAction() { return action; }
}
