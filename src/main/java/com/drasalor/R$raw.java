package com.drasalor;

/**
 * Pass these IDs to Resources.openRawResource to stream the file's bytes.
 */
public final class R$raw {
    public static final int beep = 2131099648;
    public static final int realm_properties = 2131099649;

    public R$raw() {
    }
}
