package com.drasalor;

/**
 * Pass these IDs to MenuInflater.inflate. Each names a whole menu resource, not a single item.
 */
public final class R$menu {
    public static final int activity_main = 2131689472;
    public static final int chat_contextmenu = 2131689473;
    public static final int main = 2131689474;
    public static final int messagelist = 2131689475;
    public static final int roster_contextmenu = 2131689476;
    public static final int roster_options = 2131689477;

    public R$menu() {
    }
}
