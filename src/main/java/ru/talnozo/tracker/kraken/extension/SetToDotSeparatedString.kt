/*
 * Appends each item in iteration order followed by a dot, so {1, 2} gives "1.2.".
 */
package ru.talnozo.tracker.kraken.extension

fun <E> Set<E>.toDotSeparatedString(): String {
    val stringBuilder = StringBuilder()
    for (item in this) {
        stringBuilder.append(item).append(".")
    }
    return stringBuilder.toString()
}
