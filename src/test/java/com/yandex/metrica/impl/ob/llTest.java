package com.yandex.metrica.impl.ob;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class llTest {

    /**
     * With a 1000-byte envelope and 100000-byte events, two events fill a chunk and the third
     * starts a new one; event positions count across chunks and every chunk knows the total.
     */
    @Test
    public void splitsEventsIntoChunksBySize() {
        ql sizes = new ql() {
            @Override
            public int a(Dp envelope) {
                return 1000;
            }

            @Override
            public int a(Dp.g event) {
                return 100000;
            }
        };
        ll converter = new ll(new ml(), new hl(), new Gy(100), sizes);
        List<zl> events = Arrays.asList(new zl("a", "1", 1L), new zl("b", "2", 2L), new zl("c", "3", 3L));

        List<sl<Dp, qy>> chunks = converter.a(new Al(7L, new Bl("key", "device", events, null)));

        assertEquals(2, chunks.size());
        Dp.f first = chunks.get(0).a.g_2.b_3;
        Dp.f second = chunks.get(1).a.g_2.b_3;
        assertEquals(2, first.e.length);
        assertEquals(1, second.e.length);
        assertEquals(2, second.e[0].c_2);
        assertEquals(3, second.f);
        assertEquals(7L, chunks.get(1).a.b_3);
    }
}
