package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.Network
import android.net.RouteInfo
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class NetworkCheckerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(ConnectivityManager::class.java)!!
    private val servers = mutableListOf<ServerSocket>()
    private var port = 0

    @Before
    fun setUp() {
        NetworkChecker.lastCheck = null
        shadowOf(cm).clearAllNetworks()
        listOf("google", "steam", "vk", "yandex").forEachIndexed { i, n -> System.setProperty("netcheck.target.$n", "127.0.0.${i + 2}") }
        port = listen(1)
        System.setProperty("netcheck.probe.port", "$port")
    }

    @After
    fun tearDown() {
        servers.forEach { it.close() }
        System.getProperties().stringPropertyNames().filter { it.startsWith("netcheck.") }.forEach(System::clearProperty)
        NetworkChecker.lastCheck = null
    }

    /**
     * port is still 0 on the first call, so that bind picks a free port; later calls bind the same
     * port on each given address and return the last bound port.
     */
    private fun listen(vararg last: Int) = last.map { ServerSocket(port, 50, addr(it)).also { s -> servers += s }.localPort }.last()

    private fun addr(last: Int) = InetAddress.getByName("127.0.0.$last")

    private fun link(iface: String, default: Boolean = true) = LinkProperties().apply {
        interfaceName = iface
        addRoute(RouteInfo(IpPrefix(if (default) "0.0.0.0/0" else "10.0.0.0/8"), null, iface))
    }

    /** transport: 0 cellular, 1 Wi-Fi, 3 Ethernet, 4 VPN; VPN networks lack NOT_VPN (15). */
    private fun addNetwork(id: Int, transport: Int, validated: Boolean, default: Boolean = true): Network {
        val net = ShadowNetwork.newInstance(id)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).run {
            // Capabilities start empty so only the ones set here are present; 16 is added only for
            // validated networks.
            clearCapabilities()
            addTransportType(transport)
            addCapability(12)
            if (transport != 4) addCapability(15)
            if (validated) addCapability(16)
        }
        shadowOf(cm).addNetwork(net, null)
        shadowOf(cm).setNetworkCapabilities(net, caps)
        shadowOf(cm).setLinkProperties(net, link("if$id", default))
        return net
    }

    private fun check(ctx: Context = app) = runBlocking { NetworkChecker.checkInternetAccess(ctx) }

    @Test
    fun checkInternetAccessFromFourProbes() {
        addNetwork(100, 1, true)
        listen(4, 5)
        assertEquals(AccessStatus.RESTRICTED, check())
        assertFalse(NetworkProfile(AccessStatus.RESTRICTED).allows("cloudflare"))
        assertTrue(NetworkProfile(AccessStatus.RESTRICTED).allows("atlanta"))
        // Clearing the cache makes the next check probe again.
        NetworkChecker.lastCheck = null
        // Now all four targets answer: NORMAL, with each target logged as true.
        listen(2, 3)
        assertEquals(AccessStatus.NORMAL, check())
        assertTrue(NetworkProfile(AccessStatus.NORMAL).allows("cloudflare"))
        assertTrue(AppLog.recent().last().endsWith("access=NORMAL google=true steam=true vk=true yandex=true"))
        NetworkChecker.lastCheck = null
        servers.removeAt(servers.size - 1).close()
        assertEquals(AccessStatus.UNKNOWN, check())
    }

    @Test
    fun findBestNetworkScoresAndKey() {
        // With no networks there is neither a best network nor a key.
        assertNull(NetworkChecker.findBestNetwork(app))
        assertNull(NetworkChecker.getNetworkKey(app))
        val eth = addNetwork(101, 3, false)
        val wifi = addNetwork(102, 1, true)
        addNetwork(103, 4, true)
        addNetwork(104, 3, true, default = false)
        // The VPN network is excluded, and the validated Ethernet without a default route ranks
        // below both default-route networks; the validated Wi-Fi beats the unvalidated Ethernet,
        // which still wins once Wi-Fi is gone.
        assertSame(wifi, NetworkChecker.findBestNetwork(app))
        // The key is the network handle, a colon and the link properties' string form.
        assertEquals("${wifi.networkHandle}:${cm.getLinkProperties(wifi)}", NetworkChecker.getNetworkKey(app))
        shadowOf(cm).removeNetwork(wifi)
        assertSame(eth, NetworkChecker.findBestNetwork(app))
    }

    @Test
    fun cachesPerNetworkFor60Seconds() {
        val net = addNetwork(100, 1, true)
        listen(2, 3, 4, 5)
        assertEquals(AccessStatus.NORMAL, check())
        servers.drop(1).forEach { it.close() }
        // At 59,999 ms the cached NORMAL is still returned without probing.
        ShadowSystemClock.advanceBy(Duration.ofMillis(59_999))
        assertEquals(AccessStatus.NORMAL, check())
        // A new interface name changes the network key, so the cache is bypassed and the silent
        // targets give UNKNOWN.
        shadowOf(cm).setLinkProperties(net, link("wlan1"))
        assertEquals(AccessStatus.UNKNOWN, check())
        listen(4, 5)
        // That UNKNOWN is cached as well: with servers reopened it holds until 60,000 ms, and one
        // millisecond later the probes run again and find RESTRICTED.
        ShadowSystemClock.advanceBy(Duration.ofMillis(59_999))
        assertEquals(AccessStatus.UNKNOWN, check())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        assertEquals(AccessStatus.RESTRICTED, check())
        val cached = NetworkChecker.lastCheck
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60))
        // The link changes between the probes and the re-check (the third service lookup).
        val changing = object : ContextWrapper(app) {
            var lookups = 0
            override fun getSystemService(name: String): Any? {
                if (++lookups == 3) shadowOf(cm).setLinkProperties(net, link("wlan2"))
                return super.getSystemService(name)
            }
        }
        // A link change during the check yields UNKNOWN and leaves the earlier cache entry in
        // place instead of storing the new result.
        assertEquals(AccessStatus.UNKNOWN, check(changing))
        assertSame(cached, NetworkChecker.lastCheck)
    }

    @Test
    fun resolvesAndProbesOnTheNetwork() = runBlocking {
        val net = addNetwork(100, 1, true)
        listen(4)
        assertEquals(true, NetworkChecker.probeHost(net, addr(4), "vk"))
        assertEquals(false, NetworkChecker.probeHost(net, addr(2), "google"))
        assertEquals(2, shadowOf(net).boundSocketCount())
        // Numeric IPv4 and IPv6 names come back as their own address.
        assertEquals(listOf(addr(9)), NetworkChecker.resolveHost(net, "127.0.0.9"))
        assertEquals(listOf(InetAddress.getByName("::1")), NetworkChecker.resolveHost(net, "::1"))
        // Robolectric's isNumericAddress looks names up through the JVM; a malformed name fails there
        // without DNS traffic and goes on to DnsResolver, which cannot answer it here.
        assertEquals(emptyList<InetAddress>(), NetworkChecker.resolveHost(net, "bad:name"))
        // runChecks returns one result per host, in the order given.
        assertEquals(listOf(true, false), NetworkChecker.runChecks(app, arrayListOf("127.0.0.4", "127.0.0.2")))
    }
}
