package unnamed

/** kotlinx.coroutines.CoroutineScope under its minified name. */
typealias wu = kotlinx.coroutines.CoroutineScope
