// Stand-in for a Yandex Metrica SDK internal type named by ll.java: the report envelope as it is sent.
package com.yandex.metrica.impl.ob;

public class Dp {
    /** Report number. */
    public long b_3;
    public h g_2;

    public static class h {
        public f b_3;
    }

    /** Metadata: api key (b_3), device id (c), headers (d), events (e), events in the whole report (f). */
    public static class f {
        public byte[] b_3;
        public byte[] c;
        public i d;
        public g[] e;
        public int f;
    }

    /** An event and its position in the report. */
    public static class g {
        public int c_2;
        public c d;
    }

    /** Event name, value and time. */
    public static class c {
        public byte[] a;
        public byte[] b;
        public long c;
    }

    /** Header names and values. */
    public static class i {
        public byte[][] a;
        public byte[][] b;
    }
}
