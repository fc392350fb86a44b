/*
 * Sign-extends the byte to Int before masking, so -1 and 0xFF gives 255.
 */
package ru.talnozo.tracker.kraken.extension

infix fun Byte.and(mask: Int): Int {
    return this.toInt() and mask
}
