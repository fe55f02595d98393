// Stand-in for a Yandex Metrica SDK internal type named by ll.java: a two-way converter.
package com.yandex.metrica.impl.ob;

public interface kl {
    Object a(Object value);

    Object b(Object value);
}
