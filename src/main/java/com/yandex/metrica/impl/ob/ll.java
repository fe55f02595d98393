/*
 * Turns one report into a list of envelopes ("chunks") whose events fit under a size limit. The
 * public a(Al) fills a base envelope from the report's body fields and merges the c and headers
 * results into the starting report info. The private chunking method then copies that base for
 * each chunk and converts each event with its index. It adds up d.a sizes and starts a new chunk
 * when the 204800 limit would be passed. Each chunk is paired with report info merged from the
 * base and from its own events.
 */
package com.yandex.metrica.impl.ob;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ll implements kl {

    @NonNull
    private final ml a;

    @NonNull
    private final hl b;

    @NonNull
    private final Gy c;

    @NonNull
    private final ql d;

    public ll() {
        // The default wiring creates a new instance of each collaborator. The package-private
        // constructor below lets tests pass their own.
        this(new ml(), new hl(), new Gy(100), new ql());
    }

    @VisibleForTesting
    ll(@NonNull ml mapConverter,
       @NonNull hl itemConverter,
       @NonNull Gy cache,
       @NonNull ql sizeCalculator) {
        this.a = mapConverter;
        this.b = itemConverter;
        this.c = cache;
        this.d = sizeCalculator;
    }

    @Override
    @NonNull
    public Object a(@NonNull Object value) {
        // The cast throws ClassCastException if the value is not an Al.
        return a((Al) value);
    }

    @Override
    @NonNull
    public Object b(@NonNull Object value) {
        return a((List) value);
    }

    @NonNull
    public List<sl<Dp, qy>> a(@NonNull Al value) {
        Dp envelope = new Dp();
        envelope.b_3 = value.b;
        envelope.g_2 = new Dp.h();

        Bl body = value.c;
        Dp.f metadata = new Dp.f();
        metadata.b_3 = jd.c(body.a);

        Cy cacheResult = c.a(body.b);
        metadata.c = jd.c((String) cacheResult.a);
        // Set to the total event count of the whole report. Every chunk copy keeps this total, not
        // the number of events in its own chunk.
        metadata.f = body.c.size();

        Map<String, String> headers = body.d;
        sl attributesResult;
        // With no headers, metadata.d stays unset and a null attributes result is passed into the
        // report-info merge.
        if (headers != null) {
            attributesResult = a.a(headers);
            metadata.d = (Dp.i) attributesResult.a;
        } else {
            attributesResult = null;
        }

        envelope.g_2.b_3 = metadata;

        return a(envelope, py.a(cacheResult, attributesResult), body.c);
    }

    @NonNull
    public Al a(@NonNull List<sl<Dp, qy>> value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a new envelope, h and f for each chunk, so setting e on one chunk does not overwrite
     * another. The four metadata fields are taken from the base as they are.
     */
    private Dp a(@NonNull Dp envelope) {
        Dp copy = new Dp();
        copy.b_3 = envelope.b_3;
        copy.g_2 = new Dp.h();
        copy.g_2.b_3 = new Dp.f();
        copy.g_2.b_3.c = envelope.g_2.b_3.c;
        copy.g_2.b_3.b_3 = envelope.g_2.b_3.b_3;
        copy.g_2.b_3.f = envelope.g_2.b_3.f;
        copy.g_2.b_3.d = envelope.g_2.b_3.d;

        return copy;
    }

    private sl<Dp.g, qy> a(@NonNull zl event, int index) {
        Dp.g item = new Dp.g();

        // The index is the event's position in the full report list, so numbering carries on
        // across chunks instead of restarting at 0.
        item.c_2 = index;
        sl itemConvertResult = b.a(event);
        item.d = (Dp.c) itemConvertResult.a;

        if (Gx.a) {
            itemConvertResult.a();
        }

        return new sl<>(item, itemConvertResult);
    }

    private List<sl<Dp, qy>> a(@NonNull Dp baseEnvelope,
                               qy baseEnvelopeReportInfo,
                               List<zl> events) {
        List chunks = new ArrayList<>();

        // Each chunk's running size starts at the base envelope's size, so the header counts
        // toward the limit in every chunk.
        int baseEnvelopeSize = d.a(baseEnvelope);
        List chunkEvents = new ArrayList<>();
        Dp chunkEnvelope = a(baseEnvelope);
        qy chunkEnvelopeReportInfo = baseEnvelopeReportInfo;
        int chunkEventsSize = baseEnvelopeSize;

        for (int i = 0; i < events.size(); i++) {
            sl item = a(events.get(i), i);
            int bytes = d.a((Dp.g) item.a);

            // Start a new chunk once the serialized size would exceed 200 KiB
            if (chunkEvents.size() != 0 && chunkEventsSize + bytes > 204800) {
                chunkEnvelope.g_2.b_3.e = b(chunkEvents);

                chunkEvents = new ArrayList<>();
                chunks.add(new sl(chunkEnvelope, chunkEnvelopeReportInfo));

                chunkEnvelope = a(baseEnvelope);
                chunkEnvelopeReportInfo = baseEnvelopeReportInfo;
                chunkEventsSize = baseEnvelopeSize;
            }

            chunkEvents.add(item.a);
            // Report info is built up per chunk, starting again from the base info after each
            // split.
            chunkEnvelopeReportInfo = py.a(chunkEnvelopeReportInfo, item.b);
            chunkEventsSize += bytes;
        }

        // The last chunk is always added. With an empty event list the result is one envelope with
        // an empty event array.
        chunkEnvelope.g_2.b_3.e = b(chunkEvents);
        chunks.add(new sl(chunkEnvelope, chunkEnvelopeReportInfo));

        return chunks;
    }

    /**
     * Copies the items into an array of exactly their size, in list order.
     */
    private Dp.g[] b(List<Dp.g> items) {
        return items.toArray(new Dp.g[items.size()]);
    }

}
