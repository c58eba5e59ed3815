/*
 * Robolectric-run JUnit checks pin the exact results and error messages of the ProxyUtils helpers,
 * so each expected value also serves as a worked example of what a helper must return. Error text
 * is compared through msg, and the Russian messages must match character for character, so
 * rewording any of them breaks a test. Only rememberCachedValueInRenderContent needs views: it
 * recomposes a UiComposition over a FrameLayout while moving the item window.
 */
package unnamed

import android.text.SpannableString
import android.text.style.*
import android.widget.FrameLayout
import com.akuleshov7.ktoml.TomlInputConfig
import java.io.*
import java.util.concurrent.CancellationException
import kotlin.IllegalArgumentException as IAE
import kotlin.IndexOutOfBoundsException as IOOBE
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ProxyUtils.*

@RunWith(RobolectricTestRunner::class)
class ProxyUtilsTest {
    // Yields the thrown message; any other exception type, or none, fails the test.
    private inline fun <reified T : Throwable> msg(noinline call: () -> Any?) = assertThrows(T::class.java) { call() }.message

    // Packs x's float bits high and y's low: p(1f, 2f) equals 0x3F80000040000000.
    private fun p(x: Float, y: Float) = packFloats(x, y)

    @Test
    fun trafficJson() {
        assertEquals(TrafficInfo("s", 1, 2), parseTrafficJson("""{"upload":1,"download":2,"session":"s"}"""))
        val r = """"session":"r","upload":1,"download":2,"demand":3"""
        fun routed(fields: String) = parseRoutedTrafficJson("""{"routed":{$fields}}""")
        // demand fills the fourth field, the routed form sets true in the fifth, and the optional
        // pending_tcp fills the sixth, which is null when absent.
        assertEquals(TrafficInfo("r", 1, 2, 3, true, 4), routed("""$r,"pending_tcp":4"""))
        assertEquals(TrafficInfo("r", 1, 2, 3, true, null), routed(r))
        for (bad in listOf("""{"upload":-1,"download":2,"session":"s"}""", """{"upload":1,"download":2}""", "nope")) assertNull(parseTrafficJson(bad))
        // Each edit breaks one rule: a blank session, demand -3, pending_tcp -1, or cutting the
        // fields off before download.
        for (bad in listOf(r.replace("\"r\"", "\" \""), r.replace("3", "-3"), "$r,\"pending_tcp\":-1", r.substringBefore(",\"d"))) assertNull(routed(bad))
    }

    @Test
    fun routeTypeAndUpdateUrl() {
        // The emptied delimiters leave each query whole, so no rule sees its keys; bad links fall back to "".
        for (link in listOf("vless://id@127.0.0.1:443?security=tls&type=splithttp", "vless://id@:2096?x-reality-route=whitelist", "a b://")) {
            assertEquals(listOf("", ""), listOf(detectRouteType(link), extractDirectRoute(link)))
        }
        assertEquals(443, validateUpdateUrl("https://UPDATES.example:443").port)
        // Each URL differs from the accepted form in one way: plain http, another host, user info,
        // port 8443, a query, a fragment or a path.
        for (url in listOf("http://H", "https://other.example", "https://u@H", "https://H:8443", "https://H?a", "https://H#f", "https://H/a.apk")) {
            // H becomes the allowed host, so only the listed difference can cause the rejection.
            assertEquals("Недопустимый адрес обновления.", msg<IAE> { validateUpdateUrl(url.replace("H", "updates.example")) })
        }
    }

    @Test
    fun copyUpdate() = FileOutputStream("/dev/null").use { out ->
        fun copy(input: InputStream, length: Long, expected: Long, check: CancellationCheck = CancellationCheck {}) =
            copyUpdate(input, out, length, expected, check) { _, _ -> }
        val data = ByteArray(100000) { it.toByte() }
        val file = File.createTempFile("update", ".apk").apply { deleteOnExit() }
        val progress = mutableListOf<Long>()
        FileOutputStream(file).use { copyUpdate(ByteArrayInputStream(data), it, -1, 100000, {}) { c, t -> progress += listOf(c, t) } }
        // Traced: 0 before reading, 65536 after the first chunk, 100000 after the remaining 34464
        // bytes, then a closing 100000.
        assertEquals(listOf(0L, 100000L, 65536L, 100000L, 100000L, 100000L), progress)
        assertArrayEquals(data, file.readBytes())
        fun fails(size: Int, length: Long, expected: Long) = msg<IOException> { copy(ByteArrayInputStream(ByteArray(size)), length, expected) }
        // Never ends and claims every requested byte, so only a size limit or a cancellation check
        // can stop the copy.
        val endless = object : InputStream() {
            override fun read() = 0
            override fun read(b: ByteArray, off: Int, len: Int) = len
        }
        assertEquals(listOf("Размер файла не совпадает с манифестом.", "Загрузка прервалась до получения всего файла.", "Получен пустой файл обновления.",
            "Файл обновления слишком большой."), listOf(fails(10, 10, 20), fails(10, -1, 20), fails(0, -1, 0), msg<IOException> { copy(endless, -1, 0) }))
        // 268435457 is 2^28 + 1; getting IAE instead of the endless stream's IOException shows
        // that sizes are checked before reading.
        for ((length, expected) in listOf(-1L to -1L, -1L to 268435457L, 268435457L to 0L)) {
            assertEquals("Недопустимый размер обновления.", msg<IAE> { copy(endless, length, expected) })
        }
        var checks = 0
        assertThrows(CancellationException::class.java) { copy(endless, -1, 0, { if (++checks == 3) throw CancellationException() }) }
        // Three calls show the copy stops at the first throw and lets CancellationException out
        // unwrapped.
        assertEquals(3, checks)
    }

    @Test
    fun coerceAppendAndMultiline() {
        assertEquals(listOf(3, 0L, 1.5f, 3.0), listOf(coerceInt(5, 0, 3), coerceLong(-5, 0, 3), coerceFloat(1.5f, 0f, 3f), coerceDouble(4.0, 0.0, 3.0)))
        assertEquals("Cannot coerce value to an empty range: maximum 1 is less than minimum 2.", msg<IAE> { coerceInt(0, 2, 1) })
        assertEquals(listOf(0f, 3f, 1f), listOf(-1f, 5f, 1f).map { coerceComparable(it, FloatBounds(0f, 3f)) })
        assertEquals("Cannot coerce value to an empty range: 2.0..1.0.", msg<IAE> { coerceComparable(0f, FloatBounds(2f, 1f)) })
        val b = StringBuilder()
        appendElement(b, 1, { p: Any? -> "<$p>" })
        for (element in listOf("s", 'c', null, 2L)) appendElement(b, element, null)
        assertEquals("<1>scnull2", b.toString())
        // Of these lines, only the open array and the unclosed triple double or single quotes
        // start multiline values.
        val kinds = listOf("a = [1,", "a = \"\"\"x", "a = '''x", "a = [1]", "a = \"\"\"x\"\"\"", "a = 1 # [", "[table", "a = 'x'")
        assertEquals(listOf("ARRAY", "BASIC_STRING", "LITERAL_STRING") + List(5) { "NOT_A_MULTILINE" },
            kinds.map { "${getMultilineType(it, TomlInputConfig())}" })
    }

    private fun compose(content: (Composer) -> Any?) =
        UiComposition(FrameLayout(RuntimeEnvironment.getApplication()), Callback2 { c, _ -> content(c as Composer) }).apply { compose() }

    @Test
    fun rememberCachedValueInRenderContent() {
        val record = ScopeRecord()
        val window = LazyItemState(0, 2)
        // made++ yields the old count, so new values run 0, 1, 2 and so on in creation order.
        var made = 0
        var keys = arrayOf<Any>()
        val saver = wrapWithFactory({ _, v -> listOf(v) }, { p: Any? -> (p as List<*>)[0] })
        val seen = mutableListOf<String>()
        val composition = UiComposition(FrameLayout(RuntimeEnvironment.getApplication())) { c, _ ->
            RenderContent({ listOf("a", "b", "c") }, record, window, { item, ic -> seen += "$item" + rememberCachedValue(keys, saver, { made++ }, ic as Composer, 0, 0) }, c as Composer, 0)
        }
        composition.compose()
        composition.compose()
        // first = 1 composes b and c: b keeps 1, and c, being new, gets 2.
        window.first = 1
        composition.compose()
        assertEquals(listOf(1, 2), record.composed)
        // a comes back with its old 0, not a fresh value.
        window.first = 0
        composition.compose()
        // New inputs make both items build fresh values, 3 and 4.
        keys = arrayOf("k")
        composition.compose()
        // Values outlive recompositions and, through the layout's registry, leaving the window.
        assertEquals("a0 b1 a0 b1 b1 c2 a0 b1 a3 b4".split(" "), seen)
    }

    @Test
    fun spansFontSizeAndPointers() {
        val s = SpannableString("abc")
        // A unit tag sits above bit 32 and the float's raw bits below it: tag 1 for sp, tag 2 for
        // em.
        val sp = 0x1_0000_0000L or 12f.toRawBits().toLong()
        val em = 0x2_0000_0000L or 1.5f.toRawBits().toLong()
        val density = Density(2f, 1.5f)
        setColorSpan(s, 0xFF112233L shl 32, 0, 1)
        setColorSpan(s, 16L, 0, 1)
        for (unit in listOf(sp, em, 0L)) setSizeSpan(s, unit, density, 1, 2)
        assertEquals(listOf<Any>(0xFF112233L.toInt(), 36, 1.5f), s.getSpans(0, 3, Any::class.java).map {
            (it as? ForegroundColorSpan)?.foregroundColor ?: (it as? AbsoluteSizeSpan)?.size ?: (it as RelativeSizeSpan).sizeChange
        })
        // Traced: 12 × 2 × 1 = 24, 12 × 2 × 1.5 = 36 (the sp span above), em 1.5 × base 10 = 15
        // whatever the density, and unspecified 0L gives NaN.
        assertEquals(listOf(24f, 36f, 15f, Float.NaN), listOf(Density(2f, 1f) to sp, density to sp, density to em, density to 0L).map { (d, u) -> resolveFontSize(u, 10f, d) })
        // getAdjustedWidth gives the first point minus the second: (5,5) − (2,1) = (3,4).
        val down = Frame(p(5f, 5f), p(2f, 1f), 1, true, false, false)
        // The set last flag makes isNewlyReleased false, and getAdjustedWidth gives 0 unless
        // passed true, which gives (-3,5) − (5,5) = (-8,0).
        val up = Frame(p(-3f, 5f), p(5f, 5f), 1, false, true, true)
        val size = (10L shl 32) or 10L
        val mouse = Frame(up.packed, 0L, 2, false, false, false)
        // up at x = -3 lies outside the 10 × 10 bounds but inside the clip widened by 4; mouse, at
        // the same place with type 2, counts as outside, so that margin does not reach it.
        assertEquals(listOf(true, false, false, true, false, false, true, true, p(3f, 4f), 0L, p(-8f, 0f)), listOf(isNewlyPressed(down), isNewlyPressed(up),
            isNewlyReleased(up), isReleasedIgnoringConsumption(up), isOutsideBounds(down, size), isOutsideClip(up, size, p(4f, 0f)), isOutsideBounds(up, size),
            isOutsideClip(mouse, size, p(4f, 0f)), getAdjustedWidth(down, false), getAdjustedWidth(up, false), getAdjustedWidth(up, true)))
    }

    @Test
    fun geometryRangesAndLookups() {
        val range = packRange(2, 9)
        val info = toRangeInfo(createRange(2, 8))
        // Traced: coercing to 5 cuts the end and coercing to 10 changes nothing; scaleBy
        // multiplies per axis, 2 × 4 and 3 × 0.5; 1·1 + 2·5 + 3·9 + 4·13 = 90, so the row reads
        // matrix entries 1, 5, 9 and 13.
        assertEquals(listOf<Any>(0x3F80000040000000L, (2L shl 32) or 9L, packRange(2, 5), range, p(8f, 1.5f), 90f, 3, 25f, 5f, listOf(2, 6, 2), Range.EMPTY),
            listOf(p(1f, 2f), range, coerceRange(range, 5), coerceRange(range, 10), scaleBy(p(2f, 3f), p(4f, 0.5f)),
                dotProductRow(floatArrayOf(1f, 2f, 3f, 4f), 0, FloatArray(16) { it.toFloat() }, 1), minSide(intArrayOf(0, 0, 4, 3)),
                computeTopOffset(Density(2f, 1f), true, p(6f, 8f)), computeTopOffset(Density(2f, 1f), false, p(6f, 8f)),
                listOf(info.first, info.last, info.step), createRange(0, Int.MIN_VALUE)))
        assertEquals("start cannot be negative. [start: -1, end: 2]", msg<IAE> { packRange(-1, 2) })
        assertEquals("end cannot be negative. [start: 1, end: -2]", msg<IAE> { packRange(1, -2) })
        assertEquals("ScaleFactor is unspecified", msg<IllegalStateException> { scaleBy(0L, Constants.UNSPECIFIED) })
        // For these pairs, equal values return themselves, 3 beats both 1 and 2, and 1 beats 2.
        assertEquals(listOf(1, 3, 1, 2, 3), listOf(1 to 1, 1 to 3, 1 to 2, 2 to 2, 3 to 2).map { (a, b) -> mergeDirection(a, b) })
        assertThrows(NoWhenBranchMatchedException::class.java) { mergeDirection(1, 4) }
        val infos = listOf("a", "b", "c").map(::TextRangeInfo)
        val notA = FilterPredicate { it != "a" }
        assertEquals(listOf("b", "c"), filterByPredicate(infos, notA).map { (it as TextRangeInfo).name })
        // findByKey returns k's item if it passes the filter, else o's: a fails, so c is returned;
        // with neither present, the first passing item, b, comes back.
        assertEquals(listOf("b", "c", "b"), listOf("b" to "c", "a" to "c", "x" to "y").map { (k, o) -> findByKey(infos, notA, k, o).name })
        // Direction follows the cursor's line: 3 starts the right-to-left line, and 2 is on the
        // empty line after a newline, which reads as LTR.
        assertEquals(listOf(TextCursor.LTR, TextCursor.RTL, TextCursor.LTR), listOf("ab\nאב" to 0, "ab\nאב" to 3, "א\n" to 2)
            .map { (text, at) -> resolveCursorBoundary(TextLayoutResult(text), at) })
        assertEquals(3, createRenderer("t", TextLayoutStyle(0L, 16L), 5L, Density(1f, 1f), Placement("serif"), 3, 0).maxLines)
    }

    @Test
    fun indexChecksAndSaveableMessage() {
        val list = listOf(1, 2)
        checkIndex(1, list)
        checkSubRange(list, 0, 2)
        assertEquals("Index 2 is out of bounds. The list has 2 elements.", msg<IOOBE> { checkIndex(2, list) })
        assertEquals("Indices are out of order. fromIndex (2) is greater than toIndex (1).", msg<IAE> { checkSubRange(list, 2, 1) })
        assertEquals("fromIndex (-1) is less than 0.", msg<IOOBE> { checkSubRange(list, -1, 1) })
        assertEquals("toIndex (3) is more than than the list size (2)", msg<IOOBE> { checkSubRange(list, 0, 3) })
        // Only the text before " using" is pinned.
        assertEquals("x cannot be saved", saveableErrorMessage("x").substringBefore(" using"))
    }
}
