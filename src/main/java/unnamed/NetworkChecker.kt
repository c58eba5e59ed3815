/*
 * Decides whether the device's preferred physical network reaches the internet normally, looks
 * restricted, or is unknown. findBestNetwork picks the highest-ranked non-VPN internet network
 * that has a default route. checkInternetAccess runs under a mutex and reuses lastCheck when the
 * network, its link-properties string and a 60-second window all match; otherwise it runs the
 * probes. It drops the result if the network changed during probing, then classifies, caches and
 * logs the outcome. probeHost and resolveHost are helpers that give a tri-state reachability
 * answer and a list of addresses.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.DnsResolver
import android.net.InetAddresses
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.CancellationSignal
import android.os.SystemClock
import java.io.IOException
import java.net.InetAddress
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NetworkChecker {
    /**
     * Written only inside the mutex. It is volatile so that reads made outside the lock see the
     * latest value.
     */
    @Volatile
    var lastCheck: AccessCheck? = null

    /**
     * Serialises checks. A caller that waited can then hit the cache the previous holder just
     * wrote.
     */
    val mutex = Mutex()

    private const val PROBE_TTL_MS = 60_000L

    /**
     * Returns true or false from the outcome's value, false on IOException or a null outcome, and
     * null on SecurityException.
     */
    suspend fun probeHost(network: Network, address: InetAddress, host: String): Boolean? {
        val outcome = try {
            coroutineScope(
                TimedProbe(NetworkBinder(network, 0), 4000L, AddressProbe(address, 4, host), null)
            ) as ProbeOutcome?
        } catch (e: IOException) {
            return false
        } catch (e: SecurityException) {
            return null
        }
        if (outcome == null) return false
        return outcome.value as Boolean?
    }

    suspend fun resolveHost(network: Network, host: String): List<InetAddress> {
        // A dotted IPv4 literal is converted directly without any lookup
        val octets = host.split('.').takeIf { it.size == 4 }?.map { it.toIntOrNull() }
        if (octets != null && octets.all { it != null && it in 0..255 }) {
            return listOf(InetAddress.getByAddress(octets.map { it!!.toByte() }.toByteArray()))
        }
        // Below API 29, any host that is not an IPv4 literal resolves to an empty list.
        if (Build.VERSION.SDK_INT < 29) return emptyList()
        if (InetAddresses.isNumericAddress(host)) {
            return listOf(InetAddresses.parseNumericAddress(host))
        }
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            // Cancelling the coroutine cancels the DNS query through the signal.
            continuation.invokeOnCancellation { signal.cancel() }
            try {
                DnsQueries.query(DnsResolver.getInstance(), network, host, signal, DnsAnswerCallback(continuation))
            } catch (e: Exception) {
                // A query that throws during setup yields an empty list, unless the continuation
                // is no longer active.
                if (continuation.isActive) {
                    continuation.resume(emptyList())
                }
            }
        }
    }

    suspend fun runChecks(context: Context, list: ArrayList<*>): Any? {
        return coroutineScope(ContextChecks(context, list, null, 5))
    }

    /**
     * Returns null when there is no ConnectivityManager or no link properties. Its string form
     * serves as a fingerprint for detecting network changes.
     */
    fun getLinkPropertiesString(context: Context, network: Network): String? {
        return context.getSystemService(ConnectivityManager::class.java)?.getLinkProperties(network)?.toString()
    }

    fun getNetworkKey(context: Context): String? {
        return findBestNetwork(context)?.let { net ->
            getLinkPropertiesString(context, net)?.let { "${net.networkHandle}:$it" }
        }
    }

    fun findBestNetwork(context: Context): Network? {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return null
        return cm.allNetworks.mapNotNull {
            val caps = cm.getNetworkCapabilities(it)
            // VPNs and networks without internet capability are excluded outright.
            if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) ||
                !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ) {
                return@mapNotNull null
            }

            val routes = cm.getLinkProperties(it)?.routes
            // Networks with no routes, or with no default route, are skipped.
            if (routes.isNullOrEmpty() || routes.none { r -> r.isDefaultRoute }) {
                return@mapNotNull null
            }

            // Ethernet > Wi-Fi > cellular > other; a validated network always ranks higher
            it to (when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 400
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 300
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 200
                else -> 100
            } + if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) 1000 else 0)
        }.maxByOrNull { it.second }?.first
    }

    /**
     * The status stays UNKNOWN when there is no network, no link properties or API below 29, or
     * when the network changed mid-probe.
     */
    suspend fun checkInternetAccess(context: Context): AccessStatus {
        var status = AccessStatus.UNKNOWN
        mutex.withLock {
            val net = findBestNetwork(context) ?: return@withLock
            val props = getLinkPropertiesString(context, net) ?: return@withLock
            val cached = lastCheck
            // The age must lie in [0, TTL). A negative difference also misses the cache.
            if (cached != null && cached.network == net && cached.linkProperties == props &&
                SystemClock.elapsedRealtime() - cached.checkedAt in 0L until PROBE_TTL_MS
            ) {
                status = cached.access
                return@withLock
            }

            if (Build.VERSION.SDK_INT < 29) return@withLock

            val results = coroutineScope(NetworkProbes(net, null, 9)) as List<*>
            // If the coroutine was cancelled, this throws before anything is stored.
            coroutineContext.ensureActive()
            // The result is dropped if the network changed while probing
            if (findBestNetwork(context) != net || getLinkPropertiesString(context, net) != props) {
                return@withLock
            }

            // The results list must have at least four entries.
            val google = results[0] as Boolean?
            val steam = results[1] as Boolean?
            val vk = results[2] as Boolean?
            val yandex = results[3] as Boolean?
            if (google == true && steam == true) {
                status = AccessStatus.NORMAL
            } else if (google == false && steam == false && vk == true && yandex == true) {
                status = AccessStatus.RESTRICTED
            }

            // UNKNOWN is cached as well, so a repeat call within 60 seconds on the same network
            // returns it without probing.
            lastCheck = AccessCheck(net, props, SystemClock.elapsedRealtime(), status)
            AppLog.log(
                LogLevel.INFO,
                "AUTO_NET",
                "Проверка физической сети",
                "access=$status google=${results[0]} steam=${results[1]} vk=${results[2]} yandex=${results[3]}"
            )
        }
        return status
    }
}
