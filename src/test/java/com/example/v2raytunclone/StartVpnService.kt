/*
 * Runs MyVpnService under Robolectric as a manual probe rather than a check, ending with a
 * disconnect and onDestroy. Nothing is asserted, and waitFor returns silently on timeout, so the
 * printed lines are the whole result.
 */
package com.example.v2raytunclone

import android.content.Intent
import android.os.Looper
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.VpnStatus
import vpncore.Vpncore

/**
 * The service start: starts MyVpnService with -Dlink (or a sample link), moves the clock past a watchdog
 * check and prints the statuses and watchdog events seen. The core's checks go to a loopback listener
 * opened here unless -Dvpncore.stub.probePort is given.
 */
@RunWith(RobolectricTestRunner::class)
class StartVpnService {
    @Test
    fun start() {
        val listener = if (System.getProperty("vpncore.stub.probePort") != null) null
        else ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { System.setProperty("vpncore.stub.probePort", "${it.localPort}") }
        val link = System.getProperty("link") ?: "vless://user@127.0.0.1:1?security=none#sample"
        val svc = Robolectric.buildService(MyVpnService::class.java,
            Intent(MyVpnService.ACTION_CONNECT).putExtra(MyVpnService.EXTRA_LINK, link)).create().startCommand(0, 1).get()
        // Waits until at least one status is recorded and the service has moved past CONNECTING,
        // whether to CONNECTED or a failure.
        waitFor(10_000) { svc.status != VpnStatus.CONNECTING && svc.statuses.isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        // After the 61 second advance, stops at the first watchdog event or as soon as the service
        // leaves CONNECTED.
        waitFor(15_000) { svc.events.isNotEmpty() || svc.status != VpnStatus.CONNECTED }
        // A condition that never holds, so this idles the main looper for the full second to let
        // late events arrive.
        waitFor(1_000) { false }
        println("link: $link")
        println("statuses: ${svc.statuses.joinToString()} (${svc.statusMessage})")
        println("watchdog events: ${svc.events.joinToString()}")
        println("core: link=${Vpncore.link} mode=${Vpncore.mode} traffic=${MyVpnService.currentSnapshot(svc)}")
        svc.onStartCommand(Intent(MyVpnService.ACTION_DISCONNECT), 0, 2)
        println("after disconnect: ${svc.status}, core running=${Vpncore.isRunning()}")
        svc.onDestroy()
        listener?.close()
    }

    /**
     * Unlike await in MyVpnServiceTest, reaching the deadline is not a failure; the loop just
     * ends.
     */
    private fun waitFor(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
