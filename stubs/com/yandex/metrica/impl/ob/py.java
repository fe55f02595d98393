// Stand-in for a Yandex Metrica SDK internal type named by ll.java: adds up what several conversions cut off.
package com.yandex.metrica.impl.ob;

public final class py {
    private py() {
    }

    /** Null entries count as nothing cut. */
    public static qy a(qy... infos) {
        int total = 0;
        for (qy info : infos) {
            if (info != null) {
                total += info.a();
            }
        }
        final int bytesCut = total;
        return new qy() {
            @Override
            public int a() {
                return bytesCut;
            }
        };
    }
}
