/*
 * Turns NetworkChecker's access check into a NetworkProfile that answers per route type. inspect
 * runs the check in the caller's thread and returns the profile directly, or COROUTINE_SUSPENDED,
 * resuming cont later.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The physical network's access as the reconnect logic sees it; a restricted one lets only some routes through. */
data class NetworkProfile(val access: AccessStatus) {
    /**
     * Under NORMAL or UNKNOWN every route passes; under RESTRICTED only "atlanta" passes, and a
     * null route type fails.
     */
    fun allows(routeType: String?): Boolean = access != AccessStatus.RESTRICTED || routeType in RESTRICTED_ROUTES

    companion object {
        val RESTRICTED_ROUTES = setOf("atlanta")
    }
}

class NetworkInspector {
    /** Takes the continuation explicitly, as the reconnect lambda calls it with itself. */
    fun inspect(context: Context, cont: Continuation<NetworkProfile>): Any? =
        suspend { NetworkProfile(NetworkChecker.checkInternetAccess(context)) }.startCoroutineUninterceptedOrReturn(cont)

    companion object {
        @JvmField
        val INSTANCE = NetworkInspector()

        // Passes straight through to NetworkChecker.getNetworkKey.
        fun networkKey(context: Context): String? = NetworkChecker.getNetworkKey(context)
    }
}
