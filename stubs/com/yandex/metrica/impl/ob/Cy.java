// Stand-in for a Yandex Metrica SDK internal type named by ll.java: a trimmed value (a) with the bytes trimming cut off.
package com.yandex.metrica.impl.ob;

public class Cy<T> implements qy {
    public final T a;
    private final int bytesCut;

    public Cy(T a, int bytesCut) {
        this.a = a;
        this.bytesCut = bytesCut;
    }

    @Override
    public int a() {
        return bytesCut;
    }
}
