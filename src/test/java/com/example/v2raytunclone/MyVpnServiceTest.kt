/*
 * Robolectric tests that drive MyVpnService through connect, keepalive checks, reconnects and
 * disconnect against the vpncore stub. The stub is steered only through System properties and
 * inspected through what Vpncore records: link, mode, events and timeouts. A loopback listener's
 * port becomes the stub's probe port, so closing or reopening the listener decides whether a
 * tunnel check answers. Time moves by advancing the Robolectric clock, and await idles the main
 * looper between polls so posted work runs. setUp registers a network with a default route before
 * any start, and tearDown destroys the service and resets all shared stub and checker state.
 */
package com.example.v2raytunclone

import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AccessStatus
import unnamed.AppLog
import unnamed.CheckResultEvent
import unnamed.KeepaliveEventType
import unnamed.NetworkChecker
import unnamed.TrafficInfo
import unnamed.VpnStatus.CONNECTED
import unnamed.VpnStatus.DISCONNECTED
import unnamed.VpnStatus.FAILED
import unnamed.VpnStatus.RECONNECTING
import unnamed.VpnStatus.WAITING_FOR_NETWORK
import vpncore.Vpncore

@RunWith(RobolectricTestRunner::class)
class MyVpnServiceTest {
    private var listener = listen(0)
    private val port = listener.localPort
    private val net = ShadowNetwork.newInstance(100)
    /**
     * A getter, so every use fetches the shadow of the current application's ConnectivityManager.
     */
    private val cm get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
    private lateinit var svc: MyVpnService

    /**
     * reuseAddress is set before bind so a just-closed port can be bound again at once, which
     * listen(port) relies on.
     */
    private fun listen(p: Int) = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", p)) }

    private fun addNetwork() {
        cm.addNetwork(net, null)
        // Transport 1 with capability 15, which the legend in NetworkCheckerTest calls Wi-Fi and
        // NOT_VPN, so this is an ordinary non-VPN upstream; the route below gives it a default
        // route on wlan0.
        cm.setNetworkCapabilities(net, NetworkCapabilities.Builder().addCapability(12).addCapability(15).addTransportType(1).build())
        cm.setLinkProperties(net, LinkProperties().apply {
            interfaceName = "wlan0"
            addRoute(RouteInfo(IpPrefix("0.0.0.0/0"), null, "wlan0"))
        })
    }

    @Before
    fun setUp() {
        // Points the stub's tunnel checks at the listener: an open listener means a check answers,
        // a closed one means it misses.
        System.setProperty("vpncore.stub.probePort", "$port")
        // Drops any cached network check so each test's network is probed afresh.
        NetworkChecker.lastCheck = null
        addNetwork()
    }

    @After
    fun tearDown() {
        // svc is lateinit and set only by start or setupService, so tests that never build a
        // service skip onDestroy.
        if (::svc.isInitialized) svc.onDestroy()
        listener.close()
        System.getProperties().stringPropertyNames().filter { it.startsWith("vpncore.") || it.startsWith("netcheck.") }
            .forEach(System::clearProperty)
        // Vpncore's recorded events and timeouts are shared across tests, so they are emptied
        // here.
        Vpncore.events.clear()
        Vpncore.timeouts.clear()
        NetworkChecker.lastCheck = null
    }

    private fun await(what: String, ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            // Idles before testing the condition so work the service posted to the main thread has
            // run.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Fails with the given label once the deadline passes; otherwise polls again after 10
            // ms.
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun start(link: String) {
        val intent = Intent(MyVpnService.ACTION_CONNECT).putExtra(MyVpnService.EXTRA_LINK, link)
        // Delivers the connect intent with flags 0 and start id 1; later intents in these tests
        // use start id 2.
        svc = Robolectric.buildService(MyVpnService::class.java, intent).create().startCommand(0, 1).get()
        await("connected") { CONNECTED in svc.statuses }
    }

    /**
     * 61 seconds, the step these tests use to move the clock past one watchdog check.
     */
    private fun advance() = ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
    /**
     * Counts only KeepaliveEventType entries with this code; CheckResultEvent entries in the same
     * list never match.
     */
    private fun count(code: Int) = svc.events.count { it == KeepaliveEventType(code) }
    private fun connects() = svc.statuses.count { it == CONNECTED }
    private fun traffic(json: String) = System.setProperty("vpncore.stub.traffic", json)
    private fun lastLog() = AppLog.recent().last()

    @Test
    fun sessionIsCheckedAndReconnectsAfterItsTunnelStopsAnswering() {
        start("vless://a@127.0.0.1:1")
        // A vless link reaches the core unchanged and runs in mode 3; the tt, awg and openflux
        // links below run in mode 1.
        assertEquals("vless://a@127.0.0.1:1" to 3, Vpncore.link to Vpncore.mode)
        // Kept to prove later that the reconnect started a new core session.
        val core = MyVpnService.currentSnapshot(svc)!!.sessionName
        advance()
        // With the listener still open, the first check after the advance yields exactly one code
        // 8 event.
        await("check ok") { count(8) == 1 }
        // From here on every tunnel check misses.
        listener.close()
        advance()
        // The first miss and the failed retry are vetoed by the tracker; the third miss reconnects.
        await("veto") { count(9) == 1 && lastLog().endsWith("application_demand=false") }
        Thread.sleep(50) // the veto is logged just before the stats restart their timing
        advance()
        await("reconnected") { connects() == 2 }
        assertEquals(RECONNECTING, svc.statuses[2])
        assertEquals(1L, svc.currentSessionId)
        // The core session name differs from the one read before the misses, so the core really
        // restarted.
        assertTrue(MyVpnService.currentSnapshot(svc)!!.sessionName != core)
        // Disconnect is handled synchronously: status and core are checked right after the call,
        // while the watchdog job only ends later, hence the await.
        svc.onStartCommand(Intent(MyVpnService.ACTION_DISCONNECT), 0, 2)
        assertEquals(DISCONNECTED, svc.status)
        assertFalse(Vpncore.isRunning())
        await("watchdog ends") { svc.watchdogJob!!.isCompleted }
    }

    @Test
    fun snapshotReadsTheCoreTrafficJson() {
        // Built without a connect intent, so only the snapshot's parsing of the stub's traffic
        // JSON is exercised.
        svc = Robolectric.setupService(MyVpnService::class.java)
        // Routed form: demand 2 and pending_tcp 3 land in the fourth and sixth fields, and the
        // fifth becomes true.
        traffic("""{"routed":{"session":"s","upload":5,"download":7,"demand":2,"pending_tcp":3}}""")
        assertEquals(TrafficInfo("s", 5, 7, 2, true, 3), MyVpnService.currentSnapshot(svc))
        // Flat form carries only session, upload and download; the other TrafficInfo fields keep
        // their defaults.
        traffic("""{"session":"t","upload":1,"download":2}""")
        assertEquals(TrafficInfo("t", 1, 2), MyVpnService.currentSnapshot(svc))
        // A negative counter, a blank session and truncated JSON each give null rather than a
        // partial snapshot.
        for (bad in listOf("""{"session":"t","upload":-1,"download":2}""", """{"routed":{"session":" "}}""", "{")) {
            traffic(bad)
            assertNull(bad, MyVpnService.currentSnapshot(svc))
        }
    }

    @Test
    fun retryKeepsTheTunnelOnTrafficProgressOrAReply() {
        // Download starts at 100 so the later value of 9000 counts as growth.
        traffic("""{"session":"s","upload":0,"download":100}""")
        // Closed before start, so every check misses from the first one.
        listener.close()
        start("vless://b@127.0.0.1:1")
        advance()
        await("first miss") { count(9) == 1 }
        // Download grows from 100 to 9000 during the retry, which is then reported as
        // CheckResultEvent(1, false) with a traffic-progress log line instead of a reconnect.
        traffic("""{"session":"s","upload":0,"download":9000}""")
        await("progress") { CheckResultEvent(1, false) in svc.events }
        assertTrue(lastLog().contains("Трафик идёт"))
        advance()
        await("second miss") { count(9) == 2 }
        // Rebinding the same port works because listen sets reuseAddress; the next retry then gets
        // a reply.
        listener = listen(port)
        await("reply") { CheckResultEvent(1, true) in svc.events }
        // Only one CONNECTED status means the tunnel was never restarted.
        assertEquals(1, connects())
    }

    @Test
    fun failedRetryWhileAppsWaitReconnects() {
        // No upload, download or demand but two pending TCP connections: after the first advance a
        // single failed retry is enough to reconnect.
        traffic("""{"routed":{"session":"s","upload":0,"download":0,"demand":0,"pending_tcp":2}}""")
        listener.close()
        start("tt://c@127.0.0.1:1")
        assertEquals(1, Vpncore.mode)
        advance()
        await("reconnected") { connects() == 2 }
        assertEquals(listOf(KeepaliveEventType(9)), svc.events)
        // The stub records each check's timeout in call order, 1000 ms then 2500 ms for a tt link.
        assertEquals(listOf(1000L, 2500L), Vpncore.timeouts)
        // The log counts both misses as 2/2.
        assertTrue(lastLog().endsWith("Туннель не ответил: 2/2"))
    }

    @Test
    fun udpLinkWaitsLongerAndReconnectsAfterOneFailedRetry() {
        listener.close()
        start("awg://d@127.0.0.1:1")
        val begin = System.currentTimeMillis()
        advance()
        // A wider 20 second wait, since awg checks use the longer timeouts asserted below: 4000 ms
        // and 12000 ms, still reconnecting after one failed retry.
        await("reconnected", 20_000) { connects() == 2 }
        assertTrue(System.currentTimeMillis() - begin >= 8000)
        assertEquals(listOf(KeepaliveEventType(9)), svc.events)
        assertEquals(listOf(4000L, 12000L), Vpncore.timeouts)
    }

    @Test
    fun notReadyIsPostedOnceAndAMissingNaiveTunnelReconnects() {
        start("naive+https://d@127.0.0.1:1")
        val id = svc.currentSessionId
        // Reporting RECONNECTING for the current session posts one code 7 event.
        svc.updateStatus(RECONNECTING, "wait", id)
        await("not ready") { count(7) == 1 }
        // After 1.2 s and another idle the count must still be 1, so the event is posted once, not
        // repeated.
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, count(7))
        // Returning to CONNECTED makes connects() 2, so the reconnect after dropping naiveTunnel
        // is the third.
        svc.updateStatus(CONNECTED, "back", id)
        assertNotNull(svc.naiveTunnel)
        // Clearing naiveTunnel while connected triggers a reconnect that builds a new tunnel under
        // the same session id.
        svc.naiveTunnel = null
        await("reconnected") { connects() == 3 }
        assertNotNull(svc.naiveTunnel)
        assertEquals(id, svc.currentSessionId)
    }

    @Test
    fun deadCarrierRuntimeReconnectsUntilFlappingFails() {
        // The stub throws both from its carrier liveness call and from diagnostics.
        System.setProperty("vpncore.stub.carrierAlive", "throw")
        System.setProperty("vpncore.stub.diagnosticThrows", "true")
        start("openflux://e@127.0.0.1:1")
        assertEquals(1, Vpncore.mode)
        await("flapping") { svc.status == FAILED }
        // Three RECONNECTING statuses precede FAILED, and the core records the single flapping
        // event.
        assertEquals(3, svc.statuses.count { it == RECONNECTING })
        assertTrue(svc.statusMessage.startsWith("Локация нестабильна"))
        assertEquals(listOf("android_reconnect/failed/flapping"), Vpncore.events)
        // After giving up, the core is stopped and no reconnect is marked in progress.
        assertFalse(Vpncore.isRunning() || svc.reconnectInProgress.get())
    }

    @Test
    fun restrictedNetworkNeedsABypass() {
        System.setProperty("netcheck.probe.port", "$port")
        for (t in listOf("google", "steam")) System.setProperty("netcheck.target.$t", "127.0.0.2")
        for (t in listOf("vk", "yandex")) System.setProperty("netcheck.target.$t", "127.0.0.1")
        start("vless://f@127.0.0.1:1")
        // Bypass is on but no bypass links are set, so the reconnect must fail.
        svc.bypassEnabled = true
        val id = svc.currentSessionId
        svc.reconnect(id, svc.currentLink, "test")
        await("no bypass") { svc.status == FAILED }
        assertTrue(svc.statusMessage.startsWith("Для этой сети нужен обход"))
        // The network log holds exactly one entry, and its third component reports RESTRICTED
        // access.
        assertEquals(AccessStatus.RESTRICTED, svc.networkLog.entries.single().third.access)
        // With a bypass link set, the reconnect opens session id + 1 on the awg link in mode 1.
        svc.bypassLinks = listOf("awg://g@127.0.0.1:1")
        svc.reconnect(id, svc.currentLink, "test")
        await("bypass session") { svc.currentSessionId == id + 1 && svc.status == CONNECTED }
        assertEquals("awg://g@127.0.0.1:1" to 1, Vpncore.link to Vpncore.mode)
    }

    @Test
    fun reconnectWaitsForANetworkAndRestartsByLinkKind() {
        // A newline-separated bundle; the core starts on its first link.
        start("vless://h@127.0.0.1:1\nvless://i@127.0.0.1:1")
        assertEquals("vless://h@127.0.0.1:1", Vpncore.link)
        // With no networks left, the reconnect has to wait instead of starting the core.
        cm.clearAllNetworks()
        svc.reconnect(svc.currentSessionId, svc.currentLink, "test")
        await("waiting") { svc.status == WAITING_FOR_NETWORK && !svc.reconnectInProgress.get() }
        // The core is stopped by hand, so the restart below must start it again from the bundle's
        // first link.
        Vpncore.stop()
        addNetwork()
        // Iterates a copy of the callbacks, so the loop does not walk the live collection while
        // onAvailable runs.
        cm.networkCallbacks.toList().forEach { it.onAvailable(net) }
        await("bundle restarted") { connects() == 2 && Vpncore.link == "vless://h@127.0.0.1:1" }
        svc.autoLinks = listOf("tt://j@127.0.0.1:1")
        // The link "auto" makes the service take its link from autoLinks.
        svc.onStartCommand(Intent(MyVpnService.ACTION_CONNECT).putExtra(MyVpnService.EXTRA_LINK, "auto"), 0, 2)
        await("auto") { connects() == 3 }
        Vpncore.stop()
        // Reconnecting by "auto" restarts on the auto list's tt link in mode 1, not on the earlier
        // bundle.
        svc.reconnect(svc.currentSessionId, "auto", "test")
        await("auto restarted") { connects() == 4 && Vpncore.link == "tt://j@127.0.0.1:1" && Vpncore.mode == 1 }
    }
}
