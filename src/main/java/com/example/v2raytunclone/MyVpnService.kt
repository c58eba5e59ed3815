/*
 * A VpnService that turns connect and disconnect intents into numbered sessions, each starting the
 * Vpncore engine on a freshly established tun descriptor. Session ids from an AtomicLong guard
 * every status change: work launched for an older id returns early or is ignored once
 * currentSessionId has moved on. stopSession sets the id to 0, which no check accepts. Control
 * runs startSession → connect, which picks the target link and core mode → startTunnelNow, which
 * restarts the core, launches the watchdog and sets CONNECTED. Failures go through
 * reportFailureNow; network loss and restarts go through waitForNetwork and reconnect. The
 * companion's Continuation-taking functions let non-suspending callers run these suspending steps.
 */
package com.example.v2raytunclone

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.BundleLinks
import unnamed.MutexBridge
import unnamed.NetworkChecker
import unnamed.NetworkLog
import unnamed.ProxyUtils
import unnamed.Snapshot
import unnamed.VpnReconnectLambda
import unnamed.VpnStatus
import unnamed.VpnWatchdogCoroutine
import vpncore.Vpncore

/**
 * Runs one session at a time: its tunnel through the core, watched by VpnWatchdogCoroutine and
 * restarted by VpnReconnectLambda. Members taking a Continuation are the reconnect's suspending calls.
 */
class MyVpnService : VpnService() {
    /**
     * SupervisorJob keeps one failing child from cancelling the others; onDestroy cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Starts at 0, so the first session id is 1 and 0 can mean "no session".
     */
    private val sessions = AtomicLong()
    /**
     * elapsedRealtime stamps of recent reconnect attempts, read and changed only inside
     * synchronized(reconnectTimes).
     */
    private val reconnectTimes = ArrayDeque<Long>()
    /**
     * The current tun descriptor; it is closed before each new one is built and on stop or
     * destroy.
     */
    private var tun: ParcelFileDescriptor? = null
    val reconnectMutex = MutexBridge()
    /**
     * Set by reconnect's compareAndSet and cleared by startSession, so at most one reconnect is
     * started until a new session begins.
     */
    val reconnectInProgress = AtomicBoolean()
    val networkLog = NetworkLog()
    /** Every status set and every watchdog event of the current session, in order. */
    val statuses = CopyOnWriteArrayList<VpnStatus>()
    val events = CopyOnWriteArrayList<Any?>()
    @Volatile var status = VpnStatus.DISCONNECTED
        private set
    @Volatile var statusMessage = ""
        private set
    @Volatile var currentSessionId = 0L
        private set
    @Volatile var currentLink = ""
        private set
    @Volatile var tunnelConnected = false
    @Volatile var bypassEnabled = false
    /** Bypass links for networks that need one, and the candidates of an "auto" link; the locations update sets them. */
    @Volatile var bypassLinks = emptyList<String>()
    @Volatile var autoLinks = emptyList<String>()
    @Volatile var naiveTunnel: NaiveTunnel? = null
    var watchdogJob: Job? = null
        private set
    val isNaive get() = currentLink.startsWith("naive+", true)

    /** Naive's client, run by the core in-process: alive while the core runs. */
    class NaiveTunnel {
        fun isAlive() = Vpncore.isRunning()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // A CONNECT intent without the link extra does nothing.
            ACTION_CONNECT -> intent.getStringExtra(EXTRA_LINK)?.let { startSession(it, "Подключение") }
            ACTION_DISCONNECT -> stopSession()
        }
        // The system will not restart the service on its own after killing it, so a session starts
        // only from an explicit intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        Vpncore.stop()
        tun?.close()
        super.onDestroy()
    }

    fun startSession(link: String, reason: String) {
        // The new id becomes current before the connect is launched, so a connect still running
        // for an older id fails its isSessionCurrent checks.
        val id = sessions.incrementAndGet()
        currentSessionId = id
        currentLink = link
        // Clears the flag a previous session may have left set, so reconnect can run for the new
        // one.
        reconnectInProgress.set(false)
        scope.launch { connect(id, link, reason) }
    }

    fun stopSession() {
        // Runs before the id is zeroed, because updateStatus drops messages whose id is not
        // current; after the zeroing this DISCONNECTED would be lost.
        updateStatus(VpnStatus.DISCONNECTED, "Отключено", currentSessionId)
        currentSessionId = 0L
        tunnelConnected = false
        Vpncore.stop()
        tun?.close()
        tun = null
        stopSelf()
    }

    /** Starts [link]: "auto" starts the first candidate, a bundle its first link. */
    private suspend fun connect(id: Long, link: String, reason: String) {
        val target = when {
            usesAutoSelect(link) -> autoLinks.firstOrNull()
            BundleLinks.isBundle(link) -> link.lines().first { "://" in it }.trim()
            else -> link
        }
        // Null is only reachable through "auto" with an empty autoLinks list.
        if (target == null) {
            reportFailureNow(id, "Нет доступных локаций", "Список локаций пуст.")
        } else {
            val mode = if (target.startsWith("openflux://") || target.startsWith("tt://", true) ||
                bypassEnabled && target.startsWith("awg://", true)) 1 else 3
            startTunnelNow(id, target, reason, mode)
        }
    }

    /** Restarts the core for session [id] (the id is kept), then watches it; CONNECTED once the watchdog holds its baseline. */
    private suspend fun startTunnelNow(id: Long, link: String, reason: String, mode: Int) {
        // A newer session or a stop since launch makes this call do nothing.
        if (!isSessionCurrent(id)) return
        updateStatus(VpnStatus.CONNECTING, reason, id)
        // Stops the previous watchdog before the core goes down, so it does not observe the
        // restart.
        watchdogJob?.cancel()
        tunnelConnected = false
        try {
            // Core stop and start and establish block, so they run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                Vpncore.stop()
                tun?.close()
                // An exception or a null from establish leaves tun null, and the core is then
                // started with -1 instead of a descriptor.
                tun = runCatching {
                    Builder().addAddress(InetAddress.getByAddress(byteArrayOf(10, 7, 0, 2)), 32)
                        .addRoute(InetAddress.getByAddress(ByteArray(4)), 0).establish()
                }.getOrNull()
                Vpncore.start(link, mode, tun?.fd ?: -1)
            }
        } catch (e: Exception) {
            // reportFailureNow itself ignores the failure unless the session is still current and
            // not DISCONNECTED.
            reportFailureNow(id, "Не удалось подключиться", e.message ?: e.toString())
            return
        }
        // Checked again because another session may have started while the core was starting on
        // the IO thread.
        if (!isSessionCurrent(id)) return
        tunnelConnected = true
        naiveTunnel = if (isNaive) NaiveTunnel() else null
        // UNDISPATCHED runs the block at once in this thread up to its first suspension, before
        // CONNECTED is set.
        watchdogJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            VpnWatchdogCoroutine(currentLink, this@MyVpnService, id, UDP_SCHEMES.any { link.startsWith(it, true) })
        }
        updateStatus(VpnStatus.CONNECTED, "Подключено", id)
    }

    /**
     * Returns the result directly, or COROUTINE_SUSPENDED and resumes cont later.
     */
    fun startTunnel(id: Long, link: String, reason: String, mode: Int, cont: Continuation<Any?>): Any? =
        callSuspending(cont) { startTunnelNow(id, link, reason, mode) }

    fun reportFailure(id: Long, title: String, message: String, notify: Boolean, retryLater: Boolean, cont: Continuation<Any?>): Any? =
        callSuspending(cont) { reportFailureNow(id, title, message) }

    /**
     * Only an active session can fail; the core is stopped off the main thread, then status
     * becomes FAILED with "title: message".
     */
    private suspend fun reportFailureNow(id: Long, title: String, message: String) {
        if (!isActiveSession(id)) return
        withContext(Dispatchers.IO) { Vpncore.stop() }
        tunnelConnected = false
        updateStatus(VpnStatus.FAILED, "$title: $message", id)
    }

    /** Status of session [id]; a session no longer current changes nothing. */
    @Synchronized
    fun updateStatus(s: VpnStatus, message: String, id: Long) {
        // @Synchronized keeps the status, statusMessage and statuses updates together for
        // concurrent callers.
        if (id != currentSessionId) return
        status = s
        statusMessage = message
        statuses.add(s)
    }

    /**
     * 0 never counts as current, so nothing passes after stopSession.
     */
    fun isSessionCurrent(id: Long) = id != 0L && id == currentSessionId

    /**
     * A stopped session whose id is still current fails this check, because its status is
     * DISCONNECTED.
     */
    fun isActiveSession(id: Long) = isSessionCurrent(id) && status != VpnStatus.DISCONNECTED

    fun isSessionReady() = status == VpnStatus.CONNECTED

    fun pickBypass() = bypassLinks.firstOrNull()

    /** Waits for a default network, then reconnects the session. */
    fun waitForNetwork(id: Long) {
        // Each call registers one callback, which unregisters itself on its first onAvailable and
        // reconnects with the link current at that moment.
        if (!isActiveSession(id)) return
        updateStatus(VpnStatus.WAITING_FOR_NETWORK, "Ожидаем сеть", id)
        // Without a ConnectivityManager the status stays WAITING_FOR_NETWORK.
        val cm = getSystemService(ConnectivityManager::class.java) ?: return
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                cm.unregisterNetworkCallback(this)
                reconnect(id, currentLink, "Сеть снова доступна")
            }
        })
    }

    /** One reconnect at a time; the fourth within a minute is flapping, which the lambda reports instead of restarting. */
    fun reconnect(id: Long, link: String, reason: String) {
        if (!isActiveSession(id) || !reconnectInProgress.compareAndSet(false, true)) return
        val now = SystemClock.elapsedRealtime()
        // Sliding window: attempts at 0s, 10s and 20s leave 1, 2 and 3 stamps and are allowed, and
        // the one at 30s leaves 4 and is not; one at 70s drops the 0s and 10s stamps (age ≥ 60s)
        // and leaves 3, so it is allowed again.
        val allowRetry = synchronized(reconnectTimes) {
            reconnectTimes.removeAll { now - it >= 60_000L }
            reconnectTimes.addLast(now)
            reconnectTimes.size <= 3
        }
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = VpnReconnectLambda(this, id, link, allowRetry, reason, null) as suspend CoroutineScope.() -> Unit)
    }

    fun switchToBypass(id: Long, link: String) {
        // Starts a fresh session with a new id, so everything still running for [id] becomes
        // stale.
        if (isActiveSession(id)) startSession(link, "Переключение на обход")
    }

    fun onWatchdogEvent(id: Long, event: Any?) {
        // Events from a stale watchdog are dropped.
        if (isSessionCurrent(id)) events.add(event)
    }

    companion object {
        const val ACTION_CONNECT = "com.example.v2raytunclone.CONNECT"
        const val ACTION_DISCONNECT = "com.example.v2raytunclone.DISCONNECT"
        const val EXTRA_LINK = "link"
        /**
         * Matched ignoring case against the start of the link.
         */
        private val UDP_SCHEMES = listOf("awg://", "wireguard://", "hysteria2://", "hy2://", "tuic://")

        /**
         * Polls every 250 ms for at most 3000 ms, about twelve tries; true once a network is
         * found, false on timeout.
         */
        fun isNetworkReady(svc: MyVpnService, cont: Continuation<Any?>): Any? = callSuspending(cont) {
            withTimeoutOrNull(3000L) {
                while (NetworkChecker.findBestNetwork(svc) == null) delay(250L)
                true
            } ?: false
        }

        /** The reconnect's call shape; the notification details (progress, detail, error, server, silent, mask) are not kept. */
        fun updateStatus(
            svc: MyVpnService, s: VpnStatus, message: String, progress: Float, detail: String?, id: Long,
            isError: Boolean, server: String?, silent: Boolean, mask: Int
        ) = svc.updateStatus(s, message, id)

        /**
         * Matches "auto" in any case.
         */
        fun usesAutoSelect(link: String) = link.equals("auto", true)

        /**
         * Both reconnect helpers reuse connect with the same id, so the session is restarted
         * without a new id.
         */
        fun reconnectAuto(svc: MyVpnService, id: Long, cont: Continuation<Any?>): Any? =
            callSuspending(cont) { svc.connect(id, "auto", "Автовыбор локации") }

        fun reconnectBundle(svc: MyVpnService, id: Long, link: String, cont: Continuation<Any?>): Any? =
            callSuspending(cont) { svc.connect(id, link, "Перезапуск набора") }

        /**
         * The routed parser is tried first and the plain one is used only when it returns null;
         * null when the core has no traffic JSON.
         */
        fun currentSnapshot(svc: MyVpnService): Snapshot? =
            Vpncore.trafficJson()?.let { ProxyUtils.parseRoutedTrafficJson(it) ?: ProxyUtils.parseTrafficJson(it) }

        /**
         * Both the service's flag and the core's own running state must agree.
         */
        fun isTunnelConnected(svc: MyVpnService) = svc.tunnelConnected && Vpncore.isRunning()

        /**
         * Runs block in the caller's thread without a dispatcher; it returns the value directly or
         * COROUTINE_SUSPENDED, resuming cont when block finishes.
         */
        private fun <T> callSuspending(cont: Continuation<T>, block: suspend () -> T): Any? =
            block.startCoroutineUninterceptedOrReturn(cont)
    }
}
