// Stand-in for a Yandex Metrica SDK internal type named by ll.java: a report: its number (b) and body (c).
package com.yandex.metrica.impl.ob;

public class Al {
    public final long b;
    public final Bl c;

    public Al(long b, Bl c) {
        this.b = b;
        this.c = c;
    }
}
