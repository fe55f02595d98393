// Stand-in for a Yandex Metrica SDK internal type named by ll.java: the body of a report: api key (a), device id (b), events (c) and request headers (d, may be null).
package com.yandex.metrica.impl.ob;

import java.util.List;
import java.util.Map;

public class Bl {
    public final String a;
    public final String b;
    public final List<zl> c;
    public final Map<String, String> d;

    public Bl(String a, String b, List<zl> c, Map<String, String> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
