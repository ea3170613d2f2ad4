/*
 * Turns integer message codes into calls on the shared d connection. Each code maps to one call or
 * to a short check-then-call sequence on d. Codes 2 and 5 also need a payload of a fixed type in
 * msg.obj.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Socket;

class i extends Handler {

    final d a;

    public i(d connection) {
        // Binding to the main looper means every handleMessage call below runs on the UI thread,
        // whatever thread sent the message.
        super(Looper.getMainLooper());
        a = connection;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Code 2 requires msg.obj to be a Socket; any other object throws
                // ClassCastException here.
                a.a((Socket) msg.obj);
                break;
            case 4:
                a.k();
                // When j, i and h are all null, control goes to the push core's e(false) instead
                // of g() or f().
                if (a.j == null && a.i == null && a.h == null) {
                    com.igexin.push.core.a.f.a().e(false);
                } else {
                    if (a.i()) {
                        a.g();
                    } else {
                        a.f();
                    }
                }
                break;
            case 5:
                // 连接已经断开，就立刻重连
                if (a.i()) {
                    com.igexin.b.a.c.a_2.b("S-SM|tcp already close reconnect immediately");
                    // msg.obj must be a non-null Boolean for code 5, since the cast is unboxed
                    // straight into e(...); a null would throw here.
                    com.igexin.push.core.a.f.a().e((Boolean) msg.obj);
                } else {
                    com.igexin.b.a.c.a_2.b("S-SM|reconnect will run after close");
                    a.f();
                }
                break;
            case 3:
                if (a.i()) {
                    a.g();
                }
                break;
            case 1:
                a.k = false;
                break;
            case 0:
                if (!a.j()) {
                    a.e();
                }
                break;
            default:
                break;
        }
    }

}
