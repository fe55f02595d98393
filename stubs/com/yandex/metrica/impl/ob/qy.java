// Stand-in for a Yandex Metrica SDK internal type named by ll.java: what a conversion cut off, in bytes.
package com.yandex.metrica.impl.ob;

public interface qy {
    int a();
}
