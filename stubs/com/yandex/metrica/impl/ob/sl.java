// Stand-in for a Yandex Metrica SDK internal type named by ll.java: a converted value (a) with what its conversion cut off (b).
package com.yandex.metrica.impl.ob;

public class sl<A, B extends qy> implements qy {
    public final A a;
    public final B b;

    public sl(A a, B b) {
        this.a = a;
        this.b = b;
    }

    /** The bytes cut off while making a. */
    @Override
    public int a() {
        return b == null ? 0 : b.a();
    }
}
