/*
 * Immutable per-session counters; Snapshot names the same type, and the three optional fields take
 * their defaults when a report leaves them out.
 */
package unnamed

/**
 * Traffic counters of the core for one session: sent and received bytes, and for a routed
 * report the download demand and the pending TCP bytes. The watchdog reads it as its Snapshot.
 */
data class TrafficInfo(
    val sessionName: String,
    val txBytes: Long,
    val rxBytes: Long,
    val requestCount: Long? = null,
    val routed: Boolean = false,
    val activeFlows: Long? = null
)

typealias Snapshot = TrafficInfo
