// Stand-in for a Yandex Metrica SDK internal type named by ll.java: trims text to at most a given number of characters.
package com.yandex.metrica.impl.ob;

public class Gy {
    private final int maxLength;

    public Gy(int maxLength) {
        this.maxLength = maxLength;
    }

    public Cy<String> a(String value) {
        if (value == null || value.length() <= maxLength) {
            return new Cy<>(value, 0);
        }
        String trimmed = value.substring(0, maxLength);
        return new Cy<>(trimmed, jd.c(value).length - jd.c(trimmed).length);
    }
}
