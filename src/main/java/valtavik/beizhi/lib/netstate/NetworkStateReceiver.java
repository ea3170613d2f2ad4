/*
 * Keeps a process-wide record of connectivity and passes it on to listeners. On each
 * connectivity-change broadcast, onReceive asks NetWorkUtil whether a network is available. It
 * stores the result and network type in static fields, then calls every registered
 * NetStateListener. Because the state and the listener list are static, listeners registered
 * through addListener hear from whichever receiver instance gets the broadcast.
 */
package valtavik.beizhi.lib.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import valtavik.beizhi.lib.tools.NetWorkUtil;

import java.util.ArrayList;

/**
 * 网络变化监听
 */

public class NetworkStateReceiver extends BroadcastReceiver {
    private static BroadcastReceiver receiver;
    /**
     * Updated only when a network is available, so after a disconnect it still holds the last
     * connected type.
     */
    private static NetWorkUtil.NetType currentNetType;
    private static Boolean connected = false;
    private static ArrayList<NetStateListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        receiver = this;
        // 如果相等的话就说明网络状态发生了变化
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //判断网络连接状态
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                connected = false;
            } else {
                //获取当前可用的网络类型
                currentNetType = NetWorkUtil.getNetType(context);
                connected = true;
            }
            notifyListeners();
        }
    }

    /**
     * 最近一次广播时网络是否可用
     */
    public static Boolean isConnected() {
        return connected;
    }

    /**
     * 通知所有已注册的监听
     */
    private void notifyListeners() {
        // Index loop over the shared list; null entries are skipped.
        for (int i = 0; i < listeners.size(); i++) {
            NetStateListener listener = listeners.get(i);
            if (listener != null) {
                if (isConnected()) {
                    listener.onConnect(currentNetType);
                } else {
                    listener.onDisConnect();
                }
            }
        }
    }

    public static void addListener(NetStateListener connectionListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(connectionListener);
    }

    public static void removeListener(NetStateListener connectionListener) {
        listeners.remove(connectionListener);
    }

}
