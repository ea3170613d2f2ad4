/*
 * Callbacks with empty bodies; subclasses override onConnect or onDisConnect to react.
 */
package valtavik.beizhi.lib.netstate;

import valtavik.beizhi.lib.tools.NetWorkUtil;

/**
 * 网络状态监听
 */
public class NetStateListener {


    public void onConnect(NetWorkUtil.NetType type) {

    }

    public void onDisConnect() {

    }

}
