/*
 * Reformats a raw trace line by line and holds fixed vocabularies of trace field values.
 * formatTrace gives a single TraceLineFormatter two label maps that persist across every line of
 * one trace. attributeLabel turns ids into short numbered labels using such a map. The static
 * blocks build regexes for trace and forwarded-payload lines, plus sets and nested maps of stage,
 * result and reason words. Several of these are produced by joining operation names with outcome
 * suffixes. Later blocks read netErrorKinds, so the blocks depend on running in textual order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class TraceVocabulary {
    // Formats each line of the raw trace and joins the results with newlines.
    public static String formatTrace(String rawTrace, Function1 grammar) throws java.io.IOException {
        // Both maps are created per call, so anything stored in them starts afresh for each trace.
        LinkedHashMap primaryLabels = new LinkedHashMap();
        LinkedHashMap secondaryLabels = new LinkedHashMap();
        int count = 0;
        TraceLineFormatter formatter = new TraceLineFormatter(grammar, primaryLabels, secondaryLabels, 0);
        StringBuilder builder = new StringBuilder();
        builder.append("");
        // lineSequence splits on \n, \r\n and \r. An empty trace still yields one empty line, so
        // the formatter runs at least once.
        Iterator lines = StringsKt.lineSequence(rawTrace).iterator();
        while (lines.hasNext()) {
            Object line = lines.next();
            // A newline goes before every line except the first; for example, three lines get two
            // separators.
            if (++count > 1) {
                builder.append("\n");
            }
            ProxyUtils.appendElement(builder, line, formatter);
        }
        builder.append("");
        return builder.toString();
    }

    // Maps an id to a stable short label; empty ids and ids beyond the first 256 stay unattributed.
    public static final String attributeLabel(String id, LinkedHashMap seen, String prefix) {
        // An empty id returns "unattributed" without touching the map.
        if (!(id.length() != 0)) {
            return "unattributed";
        }
        // An id already stored keeps its label, even once the map is full.
        String known = (String) seen.get(id);
        if (known != null) {
            return known;
        }
        // The map never grows past 256 entries. The 257th new id, and every new id after it, gets
        // "unattributed" and is not stored.
        if (!(seen.size() < 256)) {
            return "unattributed";
        }
        // Labels count from 1 in insertion order. With prefix "c" and two ids already stored, a
        // new id becomes "c3".
        String label = prefix + (seen.size() + 1);
        seen.put(id, label);
        return label;
    }

    public static final Regex traceLinePattern;
    public static final Regex forwardedPayloadPattern;
    public static final Set connectionStages;
    public static final Set attemptOutcomes;
    public static final Set transports;
    public static final Set failureReasons;
    static {
        // There are six groups: a UTC timestamp with an optional fraction of up to 9 digits, a
        // 32-hex cid, an optional 32-hex aid, then stage, result and reason tokens of 1 to 32
        // lowercase letters, digits or underscores. Only the aid hex is optional; the "aid=" text
        // and the following space must still appear.
        traceLinePattern = new Regex("ts=(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d{1,9})?Z) cid=([0-9a-f]{32}) aid=([0-9a-f]{32})? stage=([a-z0-9_]{1,32}) result=([a-z0-9_]{1,32}) reason=([a-z0-9_]{1,32})");
        // The prefix matches traceLinePattern, but aid is required and the stage is fixed to
        // forwarded_payload. Each delta has at most 18 digits, so it fits a signed 64-bit long.
        // baseline must be literally true or false.
        forwardedPayloadPattern = new Regex("ts=(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d{1,9})?Z) cid=([0-9a-f]{32}) aid=([0-9a-f]{32}) stage=forwarded_payload up_delta=(\\d{1,18}) down_delta=(\\d{1,18}) baseline=(true|false)");
        // Kotlin setOf with several elements keeps insertion order and drops duplicates.
        connectionStages = SetsKt.setOf(new String[]{"connection", "attempt", "core_start", "room_dns", "room_dns_poll", "room_dns_tcp", "health", "health_dns", "health_dns_io"});
        attemptOutcomes = SetsKt.setOf(new String[]{"begin", "ready", "failed"});
        transports = SetsKt.setOf(new String[]{"vless", "openflux"});
        failureReasons = SetsKt.setOf(new String[]{"none", "unknown", "core_error", "awg", "trusttunnel", "naive", "olcrtc", "jitsi", "wbstream", "telemost", "vk", "proxy_dns", "proxy_http", "http_status", "setup", "empty_response", "cancelled", "timeout", "network_error", "rcode", "room_dns_mixed", "provision_timeout", "dns_tcp_failed", "dns_unreachable", "dns_no_room", "capacity", "subscription", "generator_timeout", "unavailable", "room", "dial", "deadline", "query", "write", "read_header", "read_body", "reply", "empty"});
    }

    public static final Set ioErrorKinds;
    public static final Set netErrorKinds;
    static {
        // Five operations joined with ten suffixes give 50 names, such as dial_timeout or
        // read_body_partial_eof. The suffix set is rebuilt on each pass but is the same every
        // time.
        Iterable operations = SetsKt.setOf(new String[]{"dial", "deadline", "write", "read_header", "read_body"});
        ArrayList kinds = new ArrayList();
        for (String operation : (Iterable<String>) operations) {
            Iterable outcomes = SetsKt.setOf(new String[]{"cancelled", "timeout", "partial_timeout", "eof", "partial_eof", "closed", "other", "partial_error", "zero_progress", "invalid_count"});
            // The list is presized to the suffix count, since setOf returns a Collection.
            ArrayList combined = new ArrayList(CollectionsKt.collectionSizeOrDefault(outcomes, 10));
            for (Object outcome : outcomes) {
                combined.add(operation + "_" + (String) outcome);
            }
            CollectionsKt.addAll(kinds, combined);
        }
        ioErrorKinds = CollectionsKt.toSet(kinds);
        // netErrorKinds must be assigned here, because the next static block iterates it to build
        // readWriteErrorKinds and static initializers run in textual order.
        netErrorKinds = SetsKt.setOf(new String[]{"cancelled", "protection", "timeout", "reset", "refused", "closed", "eof", "other"});
    }

    public static final Regex roomNamePattern;
    public static final Map healthAwgObservations;
    public static final LinkedHashSet readWriteErrorKinds;
    public static final Map naiveStageOutcomes;
    static {
        // Matches jitsi or wbstream followed by 1 to 10 digits with no leading zero, for example
        // jitsi7 or wbstream1024.
        roomNamePattern = new Regex("(?:jitsi|wbstream)[1-9][0-9]{0,9}");
        // Each health_awg stage name maps to a pair holding a word and its set of values. For
        // example, health_awg_rx maps to observed with zero or nonzero.
        Pair[] awgEntries = new Pair[4];
        Set awgValues = SetsKt.setOf(new String[]{"busy", "owner_changed", "stats_error"});
        Pair awgUnavailable = new Pair("unavailable", awgValues);
        awgEntries[0] = new Pair("health_awg", awgUnavailable);
        Set obs2Values = SetsKt.setOf(new String[]{"never", "recent", "old", "future"});
        Pair handshakeObserved = new Pair("observed", obs2Values);
        awgEntries[1] = new Pair("health_awg_handshake", handshakeObserved);
        Set obs3Values = SetsKt.setOf(new String[]{"zero", "nonzero"});
        Pair rxObserved = new Pair("observed", obs3Values);
        awgEntries[2] = new Pair("health_awg_rx", rxObserved);
        Set obs4Values = SetsKt.setOf(new String[]{"zero", "nonzero"});
        Pair txObserved = new Pair("observed", obs4Values);
        awgEntries[3] = new Pair("health_awg_tx", txObserved);
        healthAwgObservations = MapsKt.mapOf(awgEntries);
        ArrayList directionalKinds = new ArrayList();
        // Each of the eight net error kinds gets read_ and write_ variants. readWriteErrorKinds
        // therefore holds 8 + 16 = 24 names, with the plain kinds first.
        for (Object kind : netErrorKinds) {
            CollectionsKt.addAll(directionalKinds, CollectionsKt.listOf(new String[]{"read_" + (String) kind, "write_" + (String) kind}));
        }
        readWriteErrorKinds = (LinkedHashSet) SetsKt.plus(netErrorKinds, directionalKinds);
        // Five HTTP steps joined with seven suffixes give 35 names. Adding unexpected_status and
        // proxy_auth_required brings httpFailures to 37.
        Iterable httpSteps = SetsKt.setOf(new String[]{"local_dial", "write_request", "read_headers", "partial_headers", "tls_handshake"});
        ArrayList httpKinds = new ArrayList();
        for (String step : (Iterable<String>) httpSteps) {
            Iterable stepOutcomes = SetsKt.setOf(new String[]{"cancelled", "timeout", "eof", "closed", "certificate", "tls", "other"});
            ArrayList stepKinds = new ArrayList(CollectionsKt.collectionSizeOrDefault(stepOutcomes, 10));
            for (Object outcome : stepOutcomes) {
                stepKinds.add(step + "_" + (String) outcome);
            }
            CollectionsKt.addAll(httpKinds, stepKinds);
        }
        // naiveStageOutcomes maps nine stage names to inner maps, each from a result word to its
        // value set. Under core_stop, begin, ready and failed share the same six names, while
        // retained holds only openflux.
        Pair[] stages = new Pair[9];
        Set httpFailures = SetsKt.plus(CollectionsKt.toSet(httpKinds), SetsKt.setOf(new String[]{"unexpected_status", "proxy_auth_required"}));
        Pair[] coreStopEntries = new Pair[4];
        Set coreValues = SetsKt.setOf(new String[]{"tun2socks", "sing_box", "naive", "xray", "olcrtc", "vk"});
        coreStopEntries[0] = new Pair("begin", coreValues);
        Set coreValues3 = SetsKt.setOf(new String[]{"tun2socks", "sing_box", "naive", "xray", "olcrtc", "vk"});
        coreStopEntries[1] = new Pair("ready", coreValues3);
        Set coreValues4 = SetsKt.setOf(new String[]{"tun2socks", "sing_box", "naive", "xray", "olcrtc", "vk"});
        coreStopEntries[2] = new Pair("failed", coreValues4);
        Set coreValues5 = SetsKt.setOf("openflux");
        coreStopEntries[3] = new Pair("retained", coreValues5);
        Map map = MapsKt.mapOf(coreStopEntries);
        stages[0] = new Pair("core_stop", map);
        Pair[] bootstrapEntries = new Pair[3];
        Set naiveValues = SetsKt.setOf("none");
        bootstrapEntries[0] = new Pair("begin", naiveValues);
        Set naiveValues2 = SetsKt.setOf("resolved");
        bootstrapEntries[1] = new Pair("ready", naiveValues2);
        Set naiveValues5 = SetsKt.setOf(new String[]{"invalid_hostname", "protection_missing", "protection_failed", "timeout", "cancelled", "no_public_ipv4", "lookup_failed"});
        bootstrapEntries[2] = new Pair("failed", naiveValues5);
        Map map2 = MapsKt.mapOf(bootstrapEntries);
        stages[1] = new Pair("naive_bootstrap", map2);
        // singletonMap gives a one-entry read-only map for stages that have only a failed or ended
        // branch.
        stages[2] = new Pair("health_http_io", Collections.singletonMap("failed", httpFailures));
        stages[3] = new Pair("naive_bridge_request", Collections.singletonMap("failed", SetsKt.setOf(new String[]{"header", "cancelled", "target", "authentication"})));
        Pair[] outerEntries = new Pair[2];
        Set netKinds = netErrorKinds;
        outerEntries[0] = new Pair("failed", netKinds);
        Set statusValues2 = SetsKt.setOf("tcp_connected");
        outerEntries[1] = new Pair("ready", statusValues2);
        Map outerMap = MapsKt.mapOf(outerEntries);
        stages[4] = new Pair("naive_bridge_outer", outerMap);
        stages[5] = new Pair("naive_bridge_local", Collections.singletonMap("failed", netKinds));
        LinkedHashSet linkedHashSet = readWriteErrorKinds;
        // Upload and download share the same readWriteErrorKinds set instance.
        stages[6] = new Pair("naive_bridge_upload", Collections.singletonMap("ended", linkedHashSet));
        stages[7] = new Pair("naive_bridge_download", Collections.singletonMap("ended", linkedHashSet));
        Pair[] dohEntries = new Pair[2];
        Set naiveValues3 = SetsKt.setOf(new String[]{"cancelled", "timeout", "unexpected_eof", "eof", "reset", "refused", "broken_pipe", "unreachable", "closed", "certificate", "tls_record", "h2_refused", "h2_cancel", "h2_stream", "h2_connection", "h2_goaway", "other"});
        dohEntries[0] = new Pair("failed", naiveValues3);
        Set statusValues = SetsKt.setOf(new String[]{"first_reply", "recovered"});
        dohEntries[1] = new Pair("ready", statusValues);
        Map map3 = MapsKt.mapOf(dohEntries);
        stages[8] = new Pair("naive_doh", map3);
        naiveStageOutcomes = MapsKt.mapOf(stages);
    }
}
