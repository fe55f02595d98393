// Stand-in for a Yandex Metrica SDK internal type named by ll.java: the SDK's debug switch.
package com.yandex.metrica.impl.ob;

public final class Gx {
    /** When set, conversions are checked as they are made. */
    public static boolean a = false;

    private Gx() {
    }
}
