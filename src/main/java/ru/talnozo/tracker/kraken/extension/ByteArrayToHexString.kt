/*
 * Turns bytes into lowercase hex, two digits per byte.
 */
package ru.talnozo.tracker.kraken.extension

fun ByteArray.toHexString(): String {
    val result = StringBuilder(2 * this.size)

    for (byte in this) {
        // Masking undoes sign extension, so byte -1 becomes 255, printed as ff.
        val value = byte and 0xFF
        val hex = Integer.toHexString(value)

        // Pads values below 16, so 10 gives 0a.
        if (hex.length == 1) {
            result.append("0")
        }

        result.append(hex)
    }

    return result.toString()
}
