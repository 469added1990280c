package com.drasalor;

/**
 * Each field is the ID of a dimension resource, not the size itself. Pass it to
 * Resources.getDimensionPixelSize or getDimension to get a pixel value. Every number must match
 * the app's packaged resource table, so a changed value makes lookups fail or return a different
 * dimension.
 */
public final class R$dimen {
    /**
     * These are compile-time constants. Java copies each value into any class that reads it, so
     * those classes keep the old number until they are rebuilt with this one.
     */
    public static final int abc_action_bar_default_height = 2131427328;
    public static final int abc_action_bar_icon_vertical_padding = 2131427329;
    public static final int abc_action_bar_progress_bar_size = 2131427330;
    public static final int abc_action_bar_stacked_max_height = 2131427331;
    public static final int abc_action_bar_stacked_tab_max_width = 2131427332;
    public static final int abc_action_bar_subtitle_bottom_margin = 2131427333;
    public static final int abc_action_bar_subtitle_text_size = 2131427334;
    public static final int abc_action_bar_subtitle_top_margin = 2131427335;
    public static final int abc_action_bar_title_text_size = 2131427336;
    public static final int abc_action_button_min_width = 2131427337;
    public static final int abc_config_prefDialogWidth = 2131427338;
    public static final int abc_dropdownitem_icon_width = 2131427339;
    public static final int abc_dropdownitem_text_padding_left = 2131427340;
    public static final int abc_dropdownitem_text_padding_right = 2131427341;
    public static final int abc_panel_menu_list_width = 2131427342;
    public static final int abc_search_view_preferred_width = 2131427343;
    public static final int abc_search_view_text_min_width = 2131427344;
    public static final int activity_horizontal_margin = 2131427345;
    public static final int activity_vertical_margin = 2131427346;
    public static final int default_circle_indicator_radius = 2131427347;
    public static final int default_circle_indicator_stroke_width = 2131427348;
    public static final int default_line_indicator_gap_width = 2131427349;
    public static final int default_line_indicator_line_width = 2131427350;
    public static final int default_line_indicator_stroke_width = 2131427351;
    public static final int default_title_indicator_clip_padding = 2131427352;
    public static final int default_title_indicator_footer_indicator_height = 2131427353;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131427354;
    public static final int default_title_indicator_footer_line_height = 2131427355;
    public static final int default_title_indicator_footer_padding = 2131427356;
    public static final int default_title_indicator_text_size = 2131427357;
    public static final int default_title_indicator_title_padding = 2131427358;
    public static final int default_title_indicator_top_padding = 2131427359;
    public static final int dialog_fixed_height_major = 2131427360;
    public static final int dialog_fixed_height_minor = 2131427361;
    public static final int dialog_fixed_width_major = 2131427362;
    public static final int dialog_fixed_width_minor = 2131427363;
    public static final int header_footer_left_right_padding = 2131427364;
    public static final int header_footer_top_bottom_padding = 2131427365;
    public static final int indicator_corner_radius = 2131427366;
    public static final int indicator_internal_padding = 2131427367;
    public static final int indicator_right_padding = 2131427368;
    /**
     * IDs here are not in name order: radio_padding_left is larger than radio_padding_left2,
     * shadow_width and slidingmenu_offset. Do not compare, sort or step through these IDs as a
     * range.
     */
    public static final int radio_padding_left = 2131427372;
    public static final int radio_padding_left2 = 2131427369;
    public static final int shadow_width = 2131427370;
    public static final int slidingmenu_offset = 2131427371;

    public R$dimen() {
    }
}
