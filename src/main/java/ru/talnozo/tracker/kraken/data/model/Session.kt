/*
 * Formats session counters as one dot-joined string.
 */
package ru.talnozo.tracker.kraken.data.model

import java.util.Date

data class Session(
    val sessionId: String = "",
    val lastTime: Long = 0L,
    val sessionCounter: Long = 0L,
    val eventCounter: Long = 0L,
    private val isFirstPV: Boolean = false
) {
    /**
     * The second part is the current clock time, not lastTime; for example "s1", 3, 7 and true
     * give "s1.<now ms>.3.7.1".
     */
    fun toDotSeparatedString(): String = "$sessionId.${Date().time}.$sessionCounter.$eventCounter.${if (isFirstPV) "1" else "0"}"
}
