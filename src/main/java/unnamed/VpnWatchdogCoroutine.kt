/*
 * Runs a watchdog loop for one VPN session, polling every 500 ms or less while the coroutine is
 * active and the service still reports `sessionId` as current. Each pass reads a traffic snapshot
 * from the service and folds it into `ConnectionStats`, which holds the byte and request counters
 * and the demand, stall, last-receive and next-check timers that decide when a reachability probe
 * through `Vpncore` is due. A failed probe is recorded in `TrafficTracker`, and a retry follows
 * after a pause. The loop ends by calling `service.reconnect` when the tracker or the retry
 * confirms a failure, when a backend liveness check fails, or when the session stops being
 * current. Success, or new received bytes, resets both the tracker and the stats.
 */
package unnamed

import android.os.SystemClock
import com.example.v2raytunclone.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import vpncore.Vpncore

suspend fun CoroutineScope.VpnWatchdogCoroutine(configName: String, service: MyVpnService, sessionId: Long, isUdp: Boolean) {
    val INFO    = LogLevel.INFO
    val WARNING = LogLevel.WARNING
    // Computed once from `configName`; when true, every ready pass also requires
    // `Vpncore.carrierRuntimeAlive()` to succeed.
    val naiveProcessReachable = requiresCarrierRuntime(configName)
    val stats = ConnectionStats()
    stats.startedAt = SystemClock.elapsedRealtime()
    val trafficTracker = TrafficTracker(0)
    // Seeding stats and `previousSnapshot` from the live snapshot means the first pass compares
    // against real counters rather than zeros.
    var previousSnapshot: Snapshot? = MyVpnService.currentSnapshot(service)
    stats.reset(
        SystemClock.elapsedRealtime(),
        previousSnapshot?.sessionName,
        previousSnapshot?.txBytes ?: 0L,
        previousSnapshot?.rxBytes ?: 0L,
        previousSnapshot?.requestCount,
        previousSnapshot?.activeFlows
    )
    var consecutiveCheckFailures = 0

    while (true) {
        if (!isActive) break
        if (!service.isSessionCurrent(sessionId)) break

        // Sleep until the next check deadline, but never longer than 500 ms
        val sleepStart = SystemClock.elapsedRealtime()
        // Example: if `nextCheckAt` is 200 ms away the loop sleeps 200 ms. If it is null or
        // already passed, the sleep is the full 500 ms.
        var delayMs = 500L
        val deadline = stats.nextCheckAt
        if (deadline != null) {
            val remaining = deadline - sleepStart
            if (remaining > 0L) {
                delayMs = minOf(remaining, 500L)
            }
        }
        delay(delayMs)

        // Rechecked because the session can be replaced while this coroutine is suspended in
        // `delay`.
        if (!service.isSessionCurrent(sessionId)) break
        if (!service.isSessionReady()) {
            // Event 7 is posted only on the first not-ready pass after a ready one, because the
            // counter is set to 1 here and cleared only at the end of a full pass.
            if (consecutiveCheckFailures == 0) {
                MainThread.post(SessionUpdateTask(service, sessionId, KeepaliveEventType(7), 0))
            }

            consecutiveCheckFailures = 1
            continue
        }

        // Special handling for Naive: check backend liveness
        if (service.isNaive) {
            val naive = service.naiveTunnel
            // A missing or dead tunnel object ends the loop after asking the service to reconnect
            // this session.
            if (naive == null || !naive.isAlive()) {
                service.reconnect(sessionId, configName, "Naive потерял защищённое соединение")
                break
            }
        }

        if (naiveProcessReachable) {
            // An exception from the native call counts as not alive.
            val transportTunnelAlive = runCatching {
                Vpncore.carrierRuntimeAlive()
            }.getOrDefault(false)
            if (!transportTunnelAlive) {
                Logger.log(WARNING, "VPN_WATCHDOG", "Ядро завершило неудачное восстановление", null)
                service.reconnect(sessionId, configName, "Канал потерял удалённый сервер")
                break
            }
        }

        // Получаем текущие данные
        val currentSnapshot = MyVpnService.currentSnapshot(service)

        // Reset counter on new VPN session
        if (currentSnapshot?.sessionName != previousSnapshot?.sessionName) {
            trafficTracker.reset()
        } else {
            // Received bytes growing within the same session name count as progress and clear the
            // tracker's failure history.
            val previousRx = previousSnapshot?.rxBytes
            val currentRx = currentSnapshot?.rxBytes
            if (previousRx != null && currentRx != null && currentRx > previousRx) {
                // Traffic detected - reset counter
                trafficTracker.reset()
            }
        }

        // Проверяем изменения и обновляем таймеры
        val now = SystemClock.elapsedRealtime()
        val sessionName = currentSnapshot?.sessionName
        val txBytes = currentSnapshot?.txBytes ?: 0L
        val rxBytes = currentSnapshot?.rxBytes ?: 0L
        val requestCount = currentSnapshot?.requestCount
        val activeFlows = currentSnapshot?.activeFlows
        // Read before `stats.requestCount` is overwritten below, so request growth compares
        // against the previous pass.
        val previousRequests = stats.requestCount
        // The snapshot continues the tracked session only if it is valid and no counter went backwards
        val continuesSession = sessionName != null && !sessionName.isBlank() &&
                txBytes >= 0L && rxBytes >= 0L &&
                (requestCount == null || requestCount >= 0L) &&
                (activeFlows == null || activeFlows >= 0L) &&
                !(requestCount != null && previousRequests != null && requestCount < previousRequests) &&
                stats.sessionName == sessionName &&
                txBytes >= stats.txBytes && rxBytes >= stats.rxBytes
        // Example: `stats.rxBytes` is 1000 and the snapshot reports 900, so rx went backwards and
        // the stats are rebased instead of updated.
        if (continuesSession) {
            val flows = activeFlows ?: 0L
            // The demand timer starts on the first rise in flows and is cleared whenever flows
            // drop to zero.
            if (flows > stats.activeFlows && stats.demandSince == null) {
                stats.demandSince = now
            }
            if (flows == 0L) {
                stats.demandSince = null
            }
            stats.activeFlows = flows
            if (rxBytes > stats.rxBytes) {
                stats.lastRxAt = now
                stats.stalledSince = null
                // Example: rx rising from 10000 to 14096 with 2 active flows restarts the demand
                // timer. A gain of 4095 bytes does not.
                if (flows > 0L && rxBytes - stats.rxBytes >= 4096L) {
                    stats.demandSince = now
                }
            } else if (txBytes > stats.txBytes ||
                (requestCount != null && previousRequests != null && requestCount > previousRequests)) {
                // Outgoing activity without incoming data
                if (stats.stalledSince == null) {
                    // The stall time keeps the first outgoing-without-incoming moment, so repeated
                    // sends do not push it forward.
                    stats.stalledSince = now
                }
            }
            stats.txBytes = txBytes
            stats.rxBytes = rxBytes
            stats.requestCount = requestCount
        } else {
            // After a rebase with open flows, the demand timer starts at this pass.
            stats.rebase(sessionName, txBytes, rxBytes, requestCount, activeFlows)
            if (stats.activeFlows > 0L) {
                stats.demandSince = now
            }
        }

        // A check is due at the scheduled deadline, or after the first minute, or once a demand/stall/idle timer expires
        val nextCheckAt = stats.nextCheckAt
        // Example: no deadline, age 1500 ms, stall started 1200 ms ago, so a check is due. Below
        // 1000 ms of age nothing is due unless a deadline is set.
        val checkDue = if (nextCheckAt != null) {
            now >= nextCheckAt
        } else {
            val age = now - stats.startedAt
            when {
                age >= 60000L -> true
                age < 1000L -> false
                else -> {
                    val demandSince = stats.demandSince
                    val stalledSince = stats.stalledSince
                    val lastRxAt = stats.lastRxAt
                    (demandSince != null && now - demandSince >= 1000L) ||
                            (stalledSince != null && now - stalledSince >= 1000L) ||
                            (lastRxAt != null && now - lastRxAt >= 2000L)
                }
            }
        }

        // Probes run only while the service reports the tunnel connected.
        if (checkDue && MyVpnService.isTunnelConnected(service)) {
            val checkStart = SystemClock.elapsedRealtime()
            // Captured before the probe so later failure decisions use the demand state from
            // before the check.
            val usedAppDataNow = stats.stalledSince != null || stats.activeFlows > 0L
            // UDP sessions use the general check with a 4 s limit. Other sessions use the
            // transport check with a 1 s limit.
            val udpDeadlineMs = 4000L
            val tunnelDeadlineMs = 1000L

            // An exception from the probe is treated as unreachable.
            val tunnelReachable = runCatching {
                if (isUdp) {
                    Vpncore.checkVPNConnectionTimeout(udpDeadlineMs)
                } else {
                    Vpncore.checkVPNTransportConnectionTimeout(tunnelDeadlineMs)
                }
            }.getOrDefault(false)

            // Check session after the check returns
            if (!service.isSessionCurrent(sessionId)) break

            // If the tunnel disconnected during the probe, no failure is counted and the tracker
            // starts over.
            if (!MyVpnService.isTunnelConnected(service)) {
                trafficTracker.reset()
            } else if (!tunnelReachable) {
                Logger.log(WARNING, "VPN_WATCHDOG", "Туннель не ответил: 1/2", null)
                val snapshotAfterCheck = MyVpnService.currentSnapshot(service)
                Logger.log(
                    INFO,
                    "VPN_WATCHDOG_PAYLOAD",
                    "Первичная проверка",
                    buildWatchdogPayload(currentSnapshot, snapshotAfterCheck, SystemClock.elapsedRealtime() - checkStart)
                )

                if (!isUdp) {
                    val failureTime = SystemClock.elapsedRealtime()
                    // Null when the session name changed between the two snapshots, so the tracker
                    // cannot link the failure to one session.
                    val sameSessionName = currentSnapshot?.sessionName?.takeIf { it == snapshotAfterCheck?.sessionName }
                    val rxBefore = currentSnapshot?.rxBytes
                    val rxAfter = snapshotAfterCheck?.rxBytes
                    val hasTrafficProgress = rxBefore != null && rxAfter != null && rxAfter > rxBefore
                    // Only non-UDP sessions count this first failure. A true result means the
                    // tracker judges the tunnel dead, and the loop reconnects at once without a
                    // retry.
                    if (trafficTracker.registerFailure(failureTime, sameSessionName, usedAppDataNow, hasTrafficProgress)) {
                        Logger.log(WARNING, "VPN_WATCHDOG", "Нет ответа на пользовательский трафик — восстанавливаем канал", null)
                        service.reconnect(sessionId, configName, "Туннель перестал передавать данные")
                        break
                    }
                }

                // Waits 8 s for UDP or 250 ms otherwise before the longer retry probe.
                MainThread.post(SessionUpdateTask(service, sessionId, KeepaliveEventType(9), 0))
                delay(if (isUdp) 8000L else 250L)

                // Second, longer check before giving up on the tunnel
                if (!service.isSessionCurrent(sessionId)) break

                if (MyVpnService.isTunnelConnected(service)) {
                    // The retry allows 12 s for UDP and 2.5 s otherwise.
                    val retryDeadlineMs = if (isUdp) 12000L else 2500L
                    val retryReachable = runCatching {
                        if (isUdp) {
                            Vpncore.checkVPNConnectionTimeout(retryDeadlineMs)
                        } else {
                            Vpncore.checkVPNTransportConnectionTimeout(retryDeadlineMs)
                        }
                    }.getOrDefault(false)

                    if (!service.isSessionCurrent(sessionId)) break

                    if (MyVpnService.isTunnelConnected(service)) {
                        val snapshotAfterRetry = MyVpnService.currentSnapshot(service)
                        val checkedSessionName = currentSnapshot?.sessionName
                        val rxAfterRetry = snapshotAfterRetry?.rxBytes
                        // Progress means the same session name received more bytes than in the
                        // snapshot taken before the first probe, spanning both checks.
                        val hasTrafficProgress = currentSnapshot != null && checkedSessionName != null &&
                                checkedSessionName == snapshotAfterRetry?.sessionName &&
                                rxAfterRetry != null && rxAfterRetry > currentSnapshot.rxBytes

                        Logger.log(
                            INFO,
                            "VPN_WATCHDOG_PAYLOAD",
                            if (retryReachable) "Повторная проверка: ответ есть" else "Повторная проверка: ответа нет",
                            buildWatchdogPayload(currentSnapshot, MyVpnService.currentSnapshot(service), SystemClock.elapsedRealtime() - checkStart)
                        )

                        // Neither a probe answer nor new incoming bytes, so the failure is treated
                        // as confirmed unless the tracker disagrees.
                        if (!retryReachable && !hasTrafficProgress) {
                            var keepTunnel = false
                            if (!isUdp) {
                                val failureTime = SystemClock.elapsedRealtime()
                                val sameSessionName = currentSnapshot?.sessionName?.takeIf { it == snapshotAfterRetry?.sessionName }
                                // Passes no progress this time. A false result keeps the tunnel.
                                // UDP never enters this branch, so a UDP failure on both probes
                                // always reconnects.
                                if (!trafficTracker.registerFailure(failureTime, sameSessionName, usedAppDataNow, false)) {
                                    Logger.log(
                                        INFO,
                                        "VPN_WATCHDOG",
                                        "Проверка не подтвердила обрыв — сохраняем туннель",
                                        "application_demand=$usedAppDataNow"
                                    )
                                    // With application demand, the next check is scheduled 250 ms
                                    // out through `nextCheckAt`. Otherwise the stats restart from
                                    // the retry snapshot and the startup age rules apply again.
                                    if (usedAppDataNow) {
                                        stats.nextCheckAt = SystemClock.elapsedRealtime() + 250L
                                    } else {
                                        stats.reset(
                                            SystemClock.elapsedRealtime(),
                                            snapshotAfterRetry?.sessionName,
                                            snapshotAfterRetry?.txBytes ?: 0L,
                                            snapshotAfterRetry?.rxBytes ?: 0L,
                                            snapshotAfterRetry?.requestCount,
                                            snapshotAfterRetry?.activeFlows
                                        )
                                    }
                                    keepTunnel = true
                                }
                            }
                            if (!keepTunnel) {
                                Logger.log(WARNING, "VPN_WATCHDOG", "Туннель не ответил: 2/2", null)
                                service.reconnect(sessionId, configName, "Туннель перестал передавать данные")
                                break
                            }
                        } else {
                            // Either the retry answered or traffic moved, so all failure state is
                            // cleared and the result is posted with `retryReachable`.
                            trafficTracker.reset()
                            stats.reset(
                                SystemClock.elapsedRealtime(),
                                snapshotAfterRetry?.sessionName,
                                snapshotAfterRetry?.txBytes ?: 0L,
                                snapshotAfterRetry?.rxBytes ?: 0L,
                                snapshotAfterRetry?.requestCount,
                                snapshotAfterRetry?.activeFlows
                            )
                            if (hasTrafficProgress && !retryReachable) {
                                Logger.log(INFO, "VPN_WATCHDOG", "Трафик идёт — сохраняем соединение", null)
                            }
                            MainThread.post(SessionUpdateTask(service, sessionId, CheckResultEvent(1, retryReachable), 0))
                        }
                    } else {
                        // The tunnel disconnected during the retry pause or probe, so the failure
                        // history is discarded.
                        trafficTracker.reset()
                    }
                }
            } else {
                // Successful check == RESET watchdog state
                trafficTracker.reset()
                // The snapshot is taken after the probe so the new baseline includes any bytes the
                // probe itself moved.
                val snapshotAfterCheck = MyVpnService.currentSnapshot(service)
                // After successful check, initialize stats with current snapshot
                stats.reset(
                    SystemClock.elapsedRealtime(),
                    snapshotAfterCheck?.sessionName,
                    snapshotAfterCheck?.txBytes ?: 0L,
                    snapshotAfterCheck?.rxBytes ?: 0L,
                    snapshotAfterCheck?.requestCount,
                    snapshotAfterCheck?.activeFlows
                )
                MainThread.post(SessionUpdateTask(service, sessionId, KeepaliveEventType(8), 0))
            }
        }

        // Reached only at the end of a full pass. The not-ready `continue` skips it, so the next
        // comparison uses the last ready snapshot.
        previousSnapshot = currentSnapshot
        // Clearing this re-arms the not-ready event above.
        consecutiveCheckFailures = 0
    }
}
