// Stand-in for a Yandex Metrica SDK internal type named by ll.java: the size in bytes an envelope or event takes when sent.
package com.yandex.metrica.impl.ob;

public class ql {

    public int a(Dp envelope) {
        int size = 8;
        Dp.f metadata = envelope.g_2 == null ? null : envelope.g_2.b_3;
        if (metadata != null) {
            size += metadata.b_3.length + metadata.c.length + 4;
            if (metadata.d != null) {
                for (int i = 0; i < metadata.d.a.length; i++) {
                    size += metadata.d.a[i].length + metadata.d.b[i].length;
                }
            }
            if (metadata.e != null) {
                for (Dp.g event : metadata.e) {
                    size += a(event);
                }
            }
        }
        return size;
    }

    public int a(Dp.g event) {
        return 4 + event.d.a.length + event.d.b.length + 8;
    }
}
