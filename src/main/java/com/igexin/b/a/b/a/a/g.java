/*
 * Relays callbacks to the wrapped d: info goes to a(k), an event sends empty message 3 on n, and
 * an exception is logged before b() runs.
 */
package com.igexin.b.a.b.a.a;

class g implements com.igexin.b.a.b.a.a.a.c {

    final d a;

    g(d connection) {
        a = connection;
    }

    @Override
    public void a(k info) {
        a.a(info);
    }

    @Override
    public void a(com.igexin.b.a.b.e event) {
        a.n.sendEmptyMessage(3);
    }

    @Override
    public void a(Exception e) {
        com.igexin.b.a.c.a_2.b("S-SM|w ex = " + e.toString());
        a.b();
    }
}
