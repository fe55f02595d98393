// Stand-in for a Yandex Metrica SDK internal type named by ll.java: turns an event into its envelope form, trimming name and value.
package com.yandex.metrica.impl.ob;

public class hl {
    private final Gy name = new Gy(1000);
    private final Gy value = new Gy(102400);

    public sl<Dp.c, qy> a(zl event) {
        Cy<String> nameResult = name.a(event.a);
        Cy<String> valueResult = value.a(event.b);
        Dp.c item = new Dp.c();
        item.a = jd.c(nameResult.a);
        item.b = jd.c(valueResult.a);
        item.c = event.c;
        return new sl<>(item, py.a(nameResult, valueResult));
    }
}
