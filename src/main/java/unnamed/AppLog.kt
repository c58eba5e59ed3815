/*
 * A process-wide log: each line goes to logcat at its level's priority and into a bounded
 * in-memory buffer, which recent copies out.
 */
package unnamed

import android.util.Log

enum class LogLevel(val priority: Int) { INFO(Log.INFO), WARNING(Log.WARN) }

/** The app's log: prints each line through android.util.Log and keeps the last 200 in memory. */
object AppLog {
    private val lines = ArrayDeque<String>()

    fun log(level: LogLevel, tag: String, message: String, details: String?) {
        // A null details gives the message alone, otherwise "message: details".
        val text = if (details == null) message else "$message: $details"
        Log.println(level.priority, tag, text)
        synchronized(lines) {
            // When full, the oldest line is dropped before the append, so the buffer never exceeds
            // 200; it is only touched under its own lock.
            if (lines.size == 200) lines.removeFirst()
            lines.addLast("$level $tag $text")
        }
    }

    fun recent(): List<String> = synchronized(lines) { lines.toList() }
}

typealias Logger = AppLog
