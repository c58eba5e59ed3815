package unnamed

import com.akuleshov7.ktoml.TomlInputConfig
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyUtilsAppTest {
    @Test
    fun parsesTrafficJson() {
        assertEquals(TrafficInfo("s", 1, 2), ProxyUtils.parseTrafficJson("""{"upload":1,"download":2,"session":"s"}"""))
        val routed = """"session":"r","upload":1,"download":2,"demand":3"""
        fun parseRouted(fields: String) = ProxyUtils.parseRoutedTrafficJson("""{"routed":{$fields}}""")
        assertEquals(TrafficInfo("r", 1, 2, 3, true, 4), parseRouted("""$routed,"pending_tcp":4"""))
        assertEquals(TrafficInfo("r", 1, 2, 3, true, null), parseRouted(routed))
        for (bad in listOf("""{"upload":-1,"download":2,"session":"s"}""", """{"upload":1,"download":2}""", "nope")) {
            assertNull(ProxyUtils.parseTrafficJson(bad))
        }
        for (bad in listOf(routed.replace("\"r\"", "\" \""), routed.replace("3", "-3"), "$routed,\"pending_tcp\":-1", routed.substringBefore(",\"d"))) {
            assertNull(bad, parseRouted(bad))
        }
    }

    @Test
    fun routeTypeWithHiddenDelimitersIsEmpty() {
        // The emptied delimiters leave each query whole, so no rule sees its keys; bad links fall back to "".
        for (link in listOf("vless://id@127.0.0.1:443?security=tls&type=splithttp#n", "vless://id@:2096?x-reality-route=whitelist", "vless://h?%zz", "a b://")) {
            assertEquals("", ProxyUtils.detectRouteType(link))
            assertEquals("", ProxyUtils.extractDirectRoute(link))
        }
    }

    @Test
    fun validateUpdateUrlRules() {
        assertEquals(443, ProxyUtils.validateUpdateUrl("https://UPDATES.example:443").port)
        for (url in listOf("http://updates.example", "https://other.example", "https://u@updates.example", "https://updates.example:8443",
                "https://updates.example?a=1", "https://updates.example#f", "https://updates.example/app.apk")) {
            val e = assertThrows(IllegalArgumentException::class.java) { ProxyUtils.validateUpdateUrl(url) }
            assertEquals("Недопустимый адрес обновления.", e.message)
        }
    }

    private fun copy(input: InputStream, out: FileOutputStream, length: Long, expected: Long, check: CancellationCheck = CancellationCheck {},
            progress: ProgressListener = ProgressListener { _, _ -> }) = ProxyUtils.copyUpdate(input, out, length, expected, check, progress)

    @Test
    fun copyUpdateCopiesWithProgress() {
        val data = ByteArray(100000).also { it[99999] = 7 }
        val file = File.createTempFile("update", ".apk").apply { deleteOnExit() }
        val progress = mutableListOf<String>()
        FileOutputStream(file).use { copy(ByteArrayInputStream(data), it, -1, 100000, progress = { c, t -> progress += "$c/$t" }) }
        assertEquals(listOf("0/100000", "65536/100000", "100000/100000"), progress)
        assertArrayEquals(data, file.readBytes())
    }

    @Test
    fun copyUpdateFailures() = FileOutputStream("/dev/null").use { out ->
        fun fails(message: String, data: Int, length: Long, expected: Long) = assertEquals(message,
                assertThrows(IOException::class.java) { copy(ByteArrayInputStream(ByteArray(data)), out, length, expected) }.message)
        fails("Размер файла не совпадает с манифестом.", 10, 10, 20)
        fails("Загрузка прервалась до получения всего файла.", 10, -1, 20)
        fails("Получен пустой файл обновления.", 0, -1, 0)
        val endless = object : InputStream() {
            override fun read() = 0
            override fun read(b: ByteArray, off: Int, len: Int) = len
        }
        assertEquals("Файл обновления слишком большой.", assertThrows(IOException::class.java) { copy(endless, out, -1, 0) }.message)
        for ((length, expected) in listOf(-1L to -1L, -1L to 268435457L, 268435457L to 0L)) {
            assertEquals("Недопустимый размер обновления.",
                    assertThrows(IllegalArgumentException::class.java) { copy(endless, out, length, expected) }.message)
        }
        var checks = 0
        assertThrows(CancellationException::class.java) { copy(endless, out, -1, 0, { if (++checks == 3) throw CancellationException() }) }
        assertEquals(3, checks)
    }

    @Test
    fun coerceAndAppend() {
        assertEquals(listOf(3, 0L, 1.5f, 3.0), listOf(ProxyUtils.coerceInt(5, 0, 3), ProxyUtils.coerceLong(-5, 0, 3),
                ProxyUtils.coerceFloat(1.5f, 0f, 3f), ProxyUtils.coerceDouble(4.0, 0.0, 3.0)))
        assertEquals("Cannot coerce value to an empty range: maximum 1 is less than minimum 2.",
                assertThrows(IllegalArgumentException::class.java) { ProxyUtils.coerceInt(0, 2, 1) }.message)
        assertEquals(listOf(0f, 3f, 1f), listOf(-1f, 5f, 1f).map { ProxyUtils.coerceComparable(it, FloatBounds(0f, 3f)) })
        assertEquals("Cannot coerce value to an empty range: 2.0..1.0.",
                assertThrows(IllegalArgumentException::class.java) { ProxyUtils.coerceComparable(0f, FloatBounds(2f, 1f)) }.message)
        val b = StringBuilder()
        ProxyUtils.appendElement(b, 1, object : Context2 { override fun invoke(p: Any?) = "<$p>" })
        for (element in listOf("s", 'c', null, 2L)) ProxyUtils.appendElement(b, element, null)
        assertEquals("<1>scnull2", b.toString())
    }

    @Test
    fun multilineTypes() {
        val kinds = listOf("a = [1,", "a = \"\"\"x", "a = '''x", "a = [1]", "a = \"\"\"x\"\"\"", "a = 1 # [", "[table", "a = 'x'")
            .map { "${ProxyUtils.getMultilineType(it, TomlInputConfig())}" }
        assertEquals(listOf("ARRAY", "BASIC_STRING", "LITERAL_STRING") + List(5) { "NOT_A_MULTILINE" }, kinds)
    }
}
