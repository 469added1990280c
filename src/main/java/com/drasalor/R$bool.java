package com.drasalor;

/**
 * Boolean resource IDs under 0x7f09, indices 0 to 10. Each constant only names an entry; the true
 * or false value itself is read from the app's resources at runtime.
 */
public final class R$bool {
    public static final int abc_action_bar_embed_tabs_pre_jb=0x7f090000;
    public static final int abc_action_bar_expanded_action_views_exclusive=0x7f090001;
    public static final int abc_config_actionMenuItemAllCaps=0x7f090002;
    public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f090003;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f090004;
    public static final int abc_split_action_bar_is_narrow=0x7f090005;
    public static final int default_circle_indicator_centered=0x7f090006;
    public static final int default_circle_indicator_snap=0x7f090007;
    public static final int default_line_indicator_centered=0x7f090008;
    public static final int default_title_indicator_selected_bold=0x7f090009;
    public static final int default_underline_indicator_fades=0x7f09000a;
}
