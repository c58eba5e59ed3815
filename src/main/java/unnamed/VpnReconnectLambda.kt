/*
 * Runs one reconnect attempt for a VPN session as a hand-written suspending state machine. It
 * takes the service's reconnect mutex and checks network readiness. When bypass is on, it inspects
 * the network and then either hands off to a bypass or reports a failure. Otherwise it reports
 * flapping, or waits 350 ms and restarts the tunnel in the way that fits the link's kind. The
 * stage field records where to resume after each suspending call, and the saved fields carry the
 * inputs across resumes. The mutex is unlocked on both normal and exceptional exit, and
 * reconnectInProgress is cleared afterwards if the session is still active.
 */
package unnamed

import com.example.v2raytunclone.MyVpnService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import vpncore.Vpncore

class VpnReconnectLambda(
    val service: MyVpnService,
    val sessionId: Long,
    val url: String,
    val allowRetry: Boolean,
    val profile: String,
    completion: Continuation<Any?>?
) : CoroutineLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Stage 1 waits on the lock, 2 on readiness and 3 on inspection. Stages 4 and 5 wait on
     * failure reports, 6 on the delay, and 7 to 9 on the reconnect calls.
     */
    var stage = 0

    lateinit var savedService: MyVpnService
    var savedSessionId: Long = 0L
    lateinit var savedUrl: String
    lateinit var gate: MutexBridge
    var result: Any? = null
    lateinit var savedProfile: String
    var savedAllowRetry: Boolean = false

    /**
     * Only constructor values are passed on, so the copy starts at stage 0 with empty saved
     * fields, and each invoke runs the whole flow from the start.
     */
    override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val out = VpnReconnectLambda(
            service,
            sessionId,
            url,
            allowRetry,
            profile,
            completion
        )

        out.result = value
        return out
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val done = p2 as Continuation<Any?>?
        return (createCopy(done, scope) as VpnReconnectLambda).doResume(Unit)
    }

    override fun doResume(result: Any?): Any? {
        // The stage is read once here; later writes to stage set the resume point for the next
        // call and do not change this branch.
        val entryStage = stage
        val waiting = COROUTINE_SUSPENDED
        // Resume point of the retry decision; it is not a stored stage
        val retryCheck = -1

        when (entryStage) {
            0 -> result.let { ResultBridge.throwOnFailure(it) }
            // Stages 1 to 9 are resume points; any other value means doResume ran before invoke.
            1, 2, 3, 4, 5, 6, 7, 8, 9 -> {}
            else -> {
                error(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }

        val svc: MyVpnService
        val identity: Long
        val link: String
        val reason: String
        val flag: Boolean

        // This outer handler covers everything, including a failed lock, so reconnectInProgress is
        // cleared before any exception leaves.
        try {
            if (entryStage == 0) {
                svc = service
                gate = svc.reconnectMutex
                identity = sessionId
                link = url
                flag = allowRetry
                reason = profile

                savedService = svc
                savedUrl = link
                savedProfile = reason
                savedSessionId = identity
                savedAllowRetry = flag

                // Stage is set before lock, so a resume after the lock suspends takes the else
                // branch and rethrows a failed lock result there.
                stage = 1

                if (gate.lock(this) === waiting) {
                    return waiting
                }
            } else {
                // Locals are lost across a suspension, so a resumed call restores them from the
                // saved fields.
                svc = savedService
                identity = savedSessionId
                link = savedUrl
                reason = savedProfile
                flag = savedAllowRetry

                // A failed lock is rethrown here, outside the inner try, so unlock is not called
                // for a lock that was never taken.
                if (entryStage == 1) {
                    result.let { ResultBridge.throwOnFailure(it) }
                }
            }

            // Everything below runs while holding the reconnect mutex
            try {
                // The result of the suspending call is checked inside the inner try, so a failure
                // from stage 2 onward still unlocks the mutex.
                if (entryStage >= 2) {
                    result.let { ResultBridge.throwOnFailure(it) }
                }

                // Resuming at stage 2 or 3 enters that branch with the suspended call's result in
                // value. Stages 4, 5, 7, 8 and 9 hit the else branch, so they just leave the loop
                // and unlock.
                var step = entryStage
                var value: Any? = result

                locked@ while (true) {
                    when (step) {
                        0, 1 -> {
                            stage = 2

                            value = MyVpnService.isNetworkReady(svc, this)
                            if (value === waiting) {
                                return waiting
                            }
                            step = 2
                        }

                        2 -> {
                            // If the network is not ready, the service is told to wait for it and
                            // this attempt ends. It also ends if another session has become
                            // active.
                            if (!(value as Boolean)) {
                                svc.waitForNetwork(identity)
                                break@locked
                            }
                            if (!svc.isActiveSession(identity)) {
                                break@locked
                            }
                            // With bypass off, inspection is skipped and the flow goes straight to
                            // the retry decision.
                            if (svc.bypassEnabled) {
                                stage = 3

                                value = NetworkInspector.INSTANCE.inspect(svc, this)
                                if (value === waiting) {
                                    return waiting
                                }
                                step = 3
                            } else {
                                step = retryCheck
                            }
                        }

                        3 -> {
                            val verdict = value as NetworkProfile
                            if (!svc.isActiveSession(identity)) {
                                break@locked
                            }
                            svc.networkLog.record(verdict, link, NetworkInspector.networkKey(svc))
                            // If the network profile allows the link's route type, the flow
                            // continues to the retry decision. Otherwise it switches to a bypass,
                            // or reports a failure if none is available.
                            if (verdict.allows(ProxyUtils.detectRouteType(link))) {
                                step = retryCheck
                            } else {
                                val bypass = svc.pickBypass()
                                if (bypass == null) {
                                    stage = 4

                                    if (svc.reportFailure(
                                            identity,
                                            "Для этой сети нужен обход",
                                            "Доступные обходы пока не готовы. Ожидаем обновления локаций.",
                                            true,
                                            true,
                                            this
                                        ) === waiting
                                    ) {
                                        return waiting
                                    }
                                    break@locked
                                }
                                // The session switch runs later on the main thread, and this
                                // attempt ends without restarting the tunnel.
                                MainThread.post(SessionUpdateTask(svc, identity, bypass, 1))
                                break@locked
                            }
                        }

                        retryCheck -> {
                            // When retry is not allowed, a diagnostic event is sent and a failure
                            // is reported. Errors from the event call are swallowed so the report
                            // still goes out.
                            if (!flag) {
                                try {
                                    Vpncore.diagnosticEvent(
                                        "android_reconnect",
                                        "failed",
                                        "flapping"
                                    )
                                } catch (boom: Throwable) {
                                    // Silent
                                }

                                stage = 5

                                if (svc.reportFailure(
                                        identity,
                                        "Локация нестабильна",
                                        "Частые обрывы — следующая попытка после паузы.",
                                        true,
                                        true,
                                        this
                                    ) === waiting
                                ) {
                                    return waiting
                                }
                                break@locked
                            }

                            stage = 6

                            // A 350 ms pause comes before the restart. A suspended delay resumes
                            // at stage 6, which maps straight to the branch below.
                            if (DelayBridge.delay(350L, this) === waiting) {
                                return waiting
                            }
                            step = 6
                        }

                        6 -> {
                            // The session may have ended during the pause; if it is no longer
                            // active, nothing is restarted.
                            if (svc.isActiveSession(identity)) {
                                MyVpnService.updateStatus(
                                    svc,
                                    VpnStatus.RECONNECTING,
                                    "Запускаем канал заново",
                                    0.25f,
                                    null,
                                    identity,
                                    false,
                                    null,
                                    false,
                                    488
                                )

                                // Auto-select links reconnect through reconnectAuto, bundle links
                                // through reconnectBundle, and all others start the tunnel
                                // directly.
                                if (MyVpnService.usesAutoSelect(link)) {
                                    stage = 7

                                    if (MyVpnService.reconnectAuto(svc, identity, this) === waiting) {
                                        return waiting
                                    }
                                } else {
                                    val bundle = BundleLinks.isBundle(link)

                                    if (bundle) {
                                        stage = 8

                                        if (MyVpnService.reconnectBundle(svc, identity, link, this) === waiting) {
                                            return waiting
                                        }
                                    } else {
                                        val bypassOn = svc.bypassEnabled
                                        val useFallback =
                                            !link.startsWith("openflux://", false)
                                                && !link.startsWith("tt://", true)
                                                && (!bypassOn || !link.startsWith("awg://", true))

                                        // 1 for openflux://, tt:// and (with bypass on) awg:// links, otherwise 3
                                        val mode = when (useFallback) {
                                            true -> 3
                                            false -> 1
                                        }

                                        stage = 9

                                        if (svc.startTunnel(identity, link, reason, mode, this) === waiting) {
                                            return waiting
                                        }
                                    }
                                }
                            }
                            break@locked
                        }

                        else -> break@locked
                    }
                }
            } catch (illegal: Throwable) {
                // Any throw while the mutex is held unlocks it first; the outer handler then
                // clears the flag and rethrows.
                gate.unlock(null)
                throw illegal
            }

            // This is the normal release, reached after the loop breaks, including after a resumed
            // stage finishes.
            gate.unlock(null)
        } catch (failure: Throwable) {
            // These fields are the same values as the saved ones, so the constructor fields can be
            // used here on any path.
            if (service.isActiveSession(sessionId)) {
                service.reconnectInProgress.set(false)
            }
            throw failure
        }

        val pending = sessionId

        // reconnectInProgress is cleared only if this session is still the active one; otherwise
        // the flag is left as it is.
        if (service.isActiveSession(pending)) {
            service.reconnectInProgress.set(false)
        }

        return Unit
    }
}
