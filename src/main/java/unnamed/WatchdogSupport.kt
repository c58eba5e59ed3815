/*
 * Supports the connection watchdog: it picks the links to probe, describes a failed probe as a log
 * line, keeps a per-session counter baseline and counts failed probes until a reconnect is due.
 */
package unnamed

/** True for links whose transport runs in the core's carrier runtime, which the watchdog probes. */
fun requiresCarrierRuntime(link: String): Boolean = link.startsWith("openflux://", true)

/** Log details of a failed probe: how the traffic moved between the two snapshots. */
fun buildWatchdogPayload(before: Snapshot?, after: Snapshot?, elapsedMs: Long): String? {
    // A delta is null when either snapshot lacks the value; before rx 100 and after rx 250 give
    // rx_delta=150.
    fun delta(a: Long?, b: Long?) = if (a != null && b != null) b - a else null
    return "same_session=${before != null && before.sessionName == after?.sessionName}" +
            " rx_delta=${delta(before?.rxBytes, after?.rxBytes)} tx_delta=${delta(before?.txBytes, after?.txBytes)}" +
            " flows=${after?.activeFlows} elapsed_ms=$elapsedMs"
}

/** The watchdog's baseline of one session's counters and its check timers. */
class ConnectionStats {
    var startedAt = 0L
    var nextCheckAt: Long? = null
    var sessionName: String? = null
    var txBytes = 0L
    var rxBytes = 0L
    var requestCount: Long? = null
    var activeFlows = 0L
    var demandSince: Long? = null
    var stalledSince: Long? = null
    var lastRxAt: Long? = null

    /** A new baseline that also restarts the timing from now. */
    fun reset(now: Long, name: String?, tx: Long, rx: Long, requests: Long?, flows: Long?) {
        // rebase alone keeps the timers; reset also clears them, so the new baseline starts its
        // checks afresh from now.
        rebase(name, tx, rx, requests, flows)
        startedAt = now
        nextCheckAt = null
        demandSince = null
        stalledSince = null
        lastRxAt = null
    }

    fun rebase(name: String?, tx: Long, rx: Long, requests: Long?, flows: Long?) {
        sessionName = name
        txBytes = tx
        rxBytes = rx
        requestCount = requests
        // A missing flow count is stored as zero.
        activeFlows = flows ?: 0L
    }
}

/**
 * Counts failed probes of one core session. registerFailure consents to a reconnect at the third
 * failure, or the second while applications are waiting for data; progress clears the count, and
 * so do a new session or a gap of over two minutes.
 */
class TrafficTracker(private var failures: Int) {
    private var session: String? = null
    private var lastFailureAt = 0L

    fun reset() {
        failures = 0
    }

    fun registerFailure(at: Long, sessionName: String?, demand: Boolean, progress: Boolean): Boolean {
        if (progress) {
            reset()
            return false
        }
        // lastFailureAt starts at 0, so the first failure also resets when at is over 120000.
        if (sessionName != session || at - lastFailureAt > 120_000L) reset()
        session = sessionName
        lastFailureAt = at
        // With demand, the count goes 1, then 2, and the second call returns true; without demand
        // it takes three. A true result does not clear the count, so later failures keep returning
        // true.
        return ++failures >= if (demand) 2 else 3
    }
}
