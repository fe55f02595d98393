// Stand-in for a Yandex Metrica SDK internal type named by ll.java: turns request headers into their envelope form, trimming names and values.
package com.yandex.metrica.impl.ob;

import java.util.Map;

public class ml {
    private final Gy name = new Gy(200);
    private final Gy value = new Gy(1000);

    public sl<Dp.i, qy> a(Map<String, String> headers) {
        Dp.i result = new Dp.i();
        result.a = new byte[headers.size()][];
        result.b = new byte[headers.size()][];
        qy cut = py.a();
        int index = 0;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            Cy<String> nameResult = name.a(header.getKey());
            Cy<String> valueResult = value.a(header.getValue());
            result.a[index] = jd.c(nameResult.a);
            result.b[index] = jd.c(valueResult.a);
            cut = py.a(cut, nameResult, valueResult);
            index++;
        }
        return new sl<>(result, cut);
    }
}
