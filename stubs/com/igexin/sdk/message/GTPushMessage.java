// Stands in for the Getui push SDK 2.x (com.igexin.sdk.message.GTPushMessage): what every message from the push service carries.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
    private final String appid, clientId, pkgName;

    public GTPushMessage(String appid, String clientId, String pkgName) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    public String getAppid() { return appid; }

    public String getClientId() { return clientId; }

    public String getPkgName() { return pkgName; }
}
