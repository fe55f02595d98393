// Stand-in for a Yandex Metrica SDK internal type named by ll.java: one reported event.
package com.yandex.metrica.impl.ob;

public class zl {
    public final String a;
    public final String b;
    public final long c;

    /** Name, value and time of the event. */
    public zl(String name, String value, long time) {
        a = name;
        b = value;
        c = time;
    }
}
