/*
 * Holds the connection status values, the watchdog event records and the means of moving session
 * updates onto the main thread, where SessionUpdateTask runs the service's handlers. NetworkLog
 * keeps a bounded history of network verdicts.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.example.v2raytunclone.MyVpnService

enum class VpnStatus { DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING, WAITING_FOR_NETWORK, FAILED }

/** Watchdog event: 7 session not ready, 8 check passed, 9 first check failed. */
data class KeepaliveEventType(val code: Int)

/** Outcome of the watchdog's retry that kept the tunnel (reachable, or traffic moving). */
data class CheckResultEvent(val attempt: Int, val reachable: Boolean)

object MainThread {
    fun post(task: Runnable) {
        // A new Handler on the main looper queues the task, so it runs later on the main thread,
        // even when it is posted from that thread.
        Handler(Looper.getMainLooper()).post(task)
    }
}

/** Hands a session's update to the service on the main thread: kind 0 an event, 1 a switch to a bypass link. */
class SessionUpdateTask(val service: MyVpnService, val sessionId: Long, val payload: Any?, val kind: Int) : Runnable {
    override fun run() {
        // Every kind other than 1 goes to onWatchdogEvent; kind 1 needs a String payload, or the
        // cast fails.
        if (kind == 1) service.switchToBypass(sessionId, payload as String) else service.onWatchdogEvent(sessionId, payload)
    }
}

/** The last network verdicts the reconnect saw: network key, link, profile. */
class NetworkLog {
    val entries = ArrayDeque<Triple<String?, String, NetworkProfile>>()

    @Synchronized
    fun record(profile: NetworkProfile, link: String, networkKey: String?) {
        // At most 20 entries are kept: the oldest is dropped before the 21st is added.
        if (entries.size == 20) entries.removeFirst()
        entries.addLast(Triple(networkKey, link, profile))
    }
}
