/*
 * Reachability probes bound to a given Network. Each host is resolved on that network, then
 * NetworkChecker tests its first address. probeHosts starts one async per host in the caller's
 * scope and awaits them all, so results keep the input order. ContextChecks first picks the best
 * network, and NetworkProbes supplies four fixed host names taken from system properties.
 * TimedProbe bounds one AddressProbe with a coroutine timeout and runs its blocking connect
 * interruptibly on IO.
 */
package unnamed

import android.content.Context
import android.net.DnsResolver
import android.net.Network
import android.os.CancellationSignal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

enum class AccessStatus { UNKNOWN, NORMAL, RESTRICTED }

data class AccessCheck(val network: Network, val linkProperties: String, val checkedAt: Long, val access: AccessStatus)

/** A probe's result; a null ProbeOutcome means the probe timed out. */
class ProbeOutcome(val value: Any?)

class NetworkBinder(val network: Network, kind: Int) {
    /**
     * bindSocket must precede connect, so the probe's traffic uses this network rather than the
     * default one.
     */
    fun bind(socket: Socket) = network.bindSocket(socket)
}

/** A TCP connect to address on the port set by `netcheck.probe.port` (443 by default). */
class AddressProbe(val address: InetAddress, kind: Int, host: String) {
    /**
     * use closes the socket whether connect succeeds or throws; a failed connect throws rather
     * than returning false.
     */
    fun run(binder: NetworkBinder, timeoutMs: Long): Boolean = Socket().use {
        binder.bind(it)
        // The port property is read on each run, and a non-numeric value throws
        // NumberFormatException. timeoutMs over Int range wraps on toInt and can turn negative,
        // which connect rejects.
        it.connect(InetSocketAddress(address, System.getProperty("netcheck.probe.port", "443").toInt()), timeoutMs.toInt())
        true
    }
}

class TimedProbe(val binder: NetworkBinder, val timeoutMs: Long, val probe: AddressProbe, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Any? {
    /**
     * Returns null when timeoutMs passes first; otherwise ProbeOutcome(true), and an exception
     * from run propagates out.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = withTimeoutOrNull(timeoutMs) {
        runInterruptible(Dispatchers.IO) { ProbeOutcome(probe.run(binder, timeoutMs)) }
    }
}

object DnsQueries {
    /**
     * The executor runs the callback directly on whatever thread the resolver calls it from;
     * signal can cancel the query.
     */
    fun query(resolver: DnsResolver, network: Network, host: String, signal: CancellationSignal, callback: DnsAnswerCallback) =
        resolver.query(network, host, DnsResolver.FLAG_EMPTY, { it.run() }, signal, callback)
}

class DnsAnswerCallback(val continuation: CancellableContinuation<List<InetAddress>>) :
    DnsResolver.Callback<List<InetAddress>> {
    /**
     * rcode 0 is DNS NOERROR; any other code, or an error, yields an empty list.
     */
    override fun onAnswer(answer: List<InetAddress>, rcode: Int) = finish(if (rcode == 0) answer else emptyList())

    override fun onError(error: DnsResolver.DnsException) = finish(emptyList())

    private fun finish(addresses: List<InetAddress>) {
        // Resumes only once and only while the waiter is still active, so a late answer after
        // cancellation is ignored.
        if (continuation.isActive) continuation.resume(addresses)
    }
}

/** Probes each host on network at once: false when it does not resolve, else probeHost's answer. */
suspend fun probeHosts(scope: CoroutineScope, network: Network, hosts: List<*>): List<Boolean?> = hosts.map {
    scope.async {
        val host = it.toString()
        // Only the first resolved address is probed; no address counts as false without a connect.
        val address = NetworkChecker.resolveHost(network, host).firstOrNull()
        if (address == null) false else NetworkChecker.probeHost(network, address, host)
    }
}.awaitAll()

/** Probes the given host names on the best network; empty when there is none. */
class ContextChecks(val context: Context, val hosts: List<*>, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    // No best network gives an empty list rather than null.
    override suspend fun invoke(scope: CoroutineScope): Any? =
        NetworkChecker.findBestNetwork(context)?.let { probeHosts(scope, it, hosts) } ?: emptyList<Boolean?>()
}

/** The four access probes in the order [google, steam, vk, yandex]; targets are `netcheck.target.*` settings. */
class NetworkProbes(val network: Network, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * Results follow this order, e.g. [true, false, true, true] means only the steam target
     * failed.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = probeHosts(scope, network, listOf(
        System.getProperty("netcheck.target.google", "www.google.com"),
        System.getProperty("netcheck.target.steam", "store.steampowered.com"),
        System.getProperty("netcheck.target.vk", "vk.com"),
        System.getProperty("netcheck.target.yandex", "ya.ru"),
    ))
}
