/*
 * Widens a byte to its unsigned value, for example -1 becomes 255.
 */
package com.brarenia.bluetooth;

public class ReaderUtil {

    public static short toUnsigned(byte b) {
        if (b < 0) {
            return (short) (b & 0xFF);
        }
        return b;
    }

}
