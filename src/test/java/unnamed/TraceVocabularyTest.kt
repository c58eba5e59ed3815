/*
 * JUnit checks of TraceVocabulary.formatTrace, which rewrites each trace line: 32-character ids
 * become per-trace labels, and lines the stage vocabularies reject are replaced by what the
 * grammar function returns for them. The label rule and the sizes of the vocabulary tables are
 * pinned separately, so adding or dropping an entry breaks the count checks.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class TraceVocabularyTest {
    @Test
    fun formatsTraceWithLabelsPerTrace() {
        val ts = "ts=2024-01-02T03:04:05.5Z"
        fun rec(c: String, a: String) = "$ts cid=$c aid=$a stage=attempt result=failed reason=timeout"
        fun fwd(c: String, a: String) = "$ts cid=$c aid=$a stage=forwarded_payload up_delta=10 down_delta=20 baseline=true"
        val (a, b, d) = listOf("a", "b", "d").map { it.repeat(32) }
        val raw = listOf(rec(a, b), rec(d, ""), fwd(a, d), "free text").joinToString("\n")
        // cid a → c1 and d → c2; aid b → a1, empty → unattributed, and d → a2, numbered apart from
        // the cids; the free text becomes g9, its length.
        val expected = listOf(rec("c1", "a1"), rec("c2", "unattributed"), fwd("c1", "a2"), "g9").joinToString("\n")
        val grammar = { p: Any? -> "g" + (p as String).length }
        // Running it twice shows that labels restart with each call.
        repeat(2) { assertEquals(expected, TraceVocabulary.formatTrace(raw, grammar)) }
        assertEquals("", TraceVocabulary.formatTrace("", grammar))
    }

    @Test
    fun keepsOnlyLinesTheVocabulariesAllow() {
        val ids = "cid=${"a".repeat(32)} aid=${"b".repeat(32)}"
        fun line(values: String) = "ts=2024-01-02T03:04:05Z $ids $values"
        val allowed = listOf(
            "stage=attempt result=failed reason=timeout",
            "stage=naive_bootstrap result=failed reason=lookup_failed",
            "stage=health_awg result=unavailable reason=busy",
            "stage=room_dns result=ready reason=jitsi12",
        )
        // Each line differs from its allowed twin by one value: an unknown stage, an outcome that
        // stage does not allow, an unknown reason, or a number with a leading zero.
        val refused = listOf(
            "stage=attempted result=failed reason=timeout",
            "stage=naive_bootstrap result=ended reason=lookup_failed",
            "stage=health_awg result=unavailable reason=never",
            "stage=room_dns result=ready reason=jitsi012",
        )
        val grammar = { _: Any? -> "grammar" }
        val raw = (allowed + refused).joinToString("\n") { line(it) }
        val expected = allowed.map { "ts=2024-01-02T03:04:05Z cid=c1 aid=a1 $it" } + refused.map { "grammar" }
        assertEquals(expected.joinToString("\n"), TraceVocabulary.formatTrace(raw, grammar))
    }

    @Test
    fun labelRulesAndVocabularySizes() {
        val seen = LinkedHashMap<Any?, Any?>()
        fun label(id: String) = TraceVocabulary.attributeLabel(id, seen, "c")
        // An empty id gives unattributed without using a number; a repeated id keeps its label.
        assertEquals(listOf("unattributed", "c1", "c2", "c1"), listOf("", "x", "y", "x").map(::label))
        for (i in 3..256) label("id$i")
        // Once 256 ids are held, a new one gets unattributed and is not stored; ids already known
        // keep their labels.
        assertEquals(listOf("c256", "unattributed", "c2"), listOf("id256", "late", "y").map(::label))
        assertEquals(256, seen.size)

        assertEquals(50, TraceVocabulary.ioErrorKinds.size)
        assertTrue("read_body_invalid_count" in TraceVocabulary.ioErrorKinds)
        assertEquals(8 * 3, TraceVocabulary.readWriteErrorKinds.size)
        val stages = TraceVocabulary.naiveStageOutcomes
        assertEquals(9, stages.size)
        assertEquals(35 + 2, ((stages["health_http_io"] as Map<*, *>)["failed"] as Set<*>).size)
        assertEquals(setOf("openflux"), (stages["core_stop"] as Map<*, *>)["retained"])
    }
}
