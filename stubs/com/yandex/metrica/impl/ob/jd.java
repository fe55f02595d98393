// Stand-in for a Yandex Metrica SDK internal type named by ll.java: text to bytes.
package com.yandex.metrica.impl.ob;

import java.nio.charset.StandardCharsets;

public final class jd {
    private jd() {
    }

    /** UTF-8 bytes; null gives no bytes. */
    public static byte[] c(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
