package com.drasalor;

/**
 * ACTION_DONE and ACTION_SEARCH are IDs of integer resources, not the integers themselves. Read
 * the actual values with Resources.getInteger.
 */
public final class R$integer {
    public static final int ACTION_DONE = 2131492864;
    public static final int ACTION_SEARCH = 2131492865;
    public static final int abc_max_action_buttons = 2131492866;
    public static final int default_circle_indicator_orientation = 2131492867;
    public static final int default_title_indicator_footer_indicator_style = 2131492868;
    public static final int default_title_indicator_line_position = 2131492869;
    public static final int default_underline_indicator_fade_delay = 2131492870;
    public static final int default_underline_indicator_fade_length = 2131492871;

    public R$integer() {
    }
}
