package com.drasalor;

/**
 * Color resource IDs, all of the form 0x7f0axxxx. Each constant is a lookup key, not a color.
 * Passing black, 0x7f0a0006, where an ARGB int is expected paints alpha 0x7f, red 0x0a, green 0x00
 * and blue 0x06, a half-transparent near-black, instead of the color defined under that name.
 * Resolve the ID through Resources first.
 */
public final class R$color {
    /**
     * IDs fall in two runs, each in name order. Most entries take 0x00 to 0x86. A second group
     * takes 0x87 to 0x95; it starts with abc_search_url_text_holo and holds every …_selector name
     * plus vpi__dark_theme and vpi__light_theme. So abc_search_url_text_holo comes first by name
     * but has a higher ID than white.
     */
    public static final int abc_search_url_text_holo=0x7f0a0087;
    public static final int abc_search_url_text_normal=0x7f0a0000;
    public static final int abc_search_url_text_pressed=0x7f0a0001;
    public static final int abc_search_url_text_selected=0x7f0a0002;
    public static final int action_bar_color=0x7f0a0003;
    public static final int action_bar_shadow=0x7f0a0004;
    public static final int base_title_colore=0x7f0a0005;
    public static final int black=0x7f0a0006;
    public static final int black_10=0x7f0a0007;
    public static final int black_20=0x7f0a0008;
    public static final int black_70=0x7f0a0009;
    public static final int blood_pressure_0=0x7f0a000a;
    public static final int blood_pressure_1=0x7f0a000b;
    public static final int blood_pressure_2=0x7f0a000c;
    public static final int blood_pressure_gray=0x7f0a000d;
    public static final int blood_pressure_normal=0x7f0a000e;
    public static final int bottom_light_blue=0x7f0a000f;
    public static final int bottom_tab_font_selector=0x7f0a0088;
    public static final int bottom_tab_font_selector1=0x7f0a0089;
    public static final int bottom_tab_font_selector2=0x7f0a008a;
    public static final int bt_disabled=0x7f0a0010;
    public static final int bt_font_selector=0x7f0a008b;
    public static final int bt_normal=0x7f0a0011;
    public static final int bt_pressed=0x7f0a0012;
    public static final int button_font=0x7f0a0013;
    public static final int button_green=0x7f0a0014;
    public static final int button_text_selected=0x7f0a0015;
    public static final int chat_list_item_devider=0x7f0a0016;
    public static final int chat_list_item_message=0x7f0a0017;
    public static final int chat_list_item_message_unread=0x7f0a0018;
    public static final int chat_list_item_name=0x7f0a0019;
    public static final int chat_list_item_pressed=0x7f0a001a;
    public static final int chat_share_bt_font=0x7f0a001b;
    public static final int chat_share_bt_font_pressed=0x7f0a001c;
    public static final int chat_share_bt_font_selector=0x7f0a008c;
    public static final int checkable_layout_border=0x7f0a001d;
    public static final int checkable_layout_border_checked=0x7f0a001e;
    public static final int default_circle_indicator_fill_color=0x7f0a001f;
    public static final int default_circle_indicator_page_color=0x7f0a0020;
    public static final int default_circle_indicator_stroke_color=0x7f0a0021;
    public static final int default_line_indicator_selected_color=0x7f0a0022;
    public static final int default_line_indicator_unselected_color=0x7f0a0023;
    public static final int default_title_indicator_footer_color=0x7f0a0024;
    public static final int default_title_indicator_selected_color=0x7f0a0025;
    public static final int default_title_indicator_text_color=0x7f0a0026;
    public static final int default_underline_indicator_selected_color=0x7f0a0027;
    public static final int divider=0x7f0a0028;
    public static final int divider_gray=0x7f0a0029;
    public static final int drak=0x7f0a002a;
    public static final int font_black=0x7f0a002b;
    public static final int font_black1=0x7f0a002c;
    public static final int font_black_disabled=0x7f0a002d;
    public static final int font_black_selector=0x7f0a008d;
    public static final int font_blue=0x7f0a002e;
    public static final int font_blue_disabled=0x7f0a002f;
    public static final int font_blue_selector=0x7f0a008e;
    public static final int font_gray=0x7f0a0030;
    public static final int font_green=0x7f0a0031;
    public static final int font_light_black=0x7f0a0032;
    public static final int font_orange=0x7f0a0033;
    public static final int font_red=0x7f0a0034;
    public static final int gold=0x7f0a0035;
    public static final int gray=0x7f0a0036;
    public static final int gray_bt=0x7f0a0037;
    public static final int gray_bt_pressed=0x7f0a0038;
    public static final int gray_input=0x7f0a0039;
    public static final int holo_blue=0x7f0a003a;
    public static final int home_item1=0x7f0a003b;
    /**
     * home_item10 sorts before home_item1_pressed, so it takes 0x3c and pushes that pressed entry
     * to 0x3e. A pressed entry's ID is not a fixed offset from its item's ID: home_item2 to
     * home_item2_pressed is +1, but home_item1 to home_item1_pressed is +3.
     */
    public static final int home_item10=0x7f0a003c;
    public static final int home_item10_pressed=0x7f0a003d;
    public static final int home_item1_pressed=0x7f0a003e;
    public static final int home_item2=0x7f0a003f;
    public static final int home_item2_pressed=0x7f0a0040;
    public static final int home_item3=0x7f0a0041;
    public static final int home_item3_pressed=0x7f0a0042;
    public static final int home_item4=0x7f0a0043;
    public static final int home_item4_pressed=0x7f0a0044;
    public static final int home_item5=0x7f0a0045;
    public static final int home_item5_pressed=0x7f0a0046;
    public static final int home_item6=0x7f0a0047;
    public static final int home_item6_pressed=0x7f0a0048;
    public static final int home_item7=0x7f0a0049;
    public static final int home_item7_pressed=0x7f0a004a;
    public static final int home_item8=0x7f0a004b;
    public static final int home_item8_pressed=0x7f0a004c;
    public static final int home_item9=0x7f0a004d;
    public static final int home_item9_pressed=0x7f0a004e;
    public static final int home_title_bg=0x7f0a004f;
    public static final int index_second=0x7f0a0050;
    public static final int index_select=0x7f0a0051;
    public static final int index_tip=0x7f0a0052;
    public static final int indicator_high=0x7f0a0053;
    public static final int indicator_low=0x7f0a0054;
    public static final int indicator_normal=0x7f0a0055;
    public static final int indicator_too_high=0x7f0a0056;
    public static final int init_button_text=0x7f0a0057;
    public static final int init_diver=0x7f0a0058;
    public static final int light_blue=0x7f0a0059;
    public static final int light_green_blue=0x7f0a005a;
    public static final int list_divider=0x7f0a005b;
    public static final int main_blue=0x7f0a005c;
    public static final int main_color=0x7f0a005d;
    public static final int main_color1=0x7f0a005e;
    public static final int main_color2=0x7f0a005f;
    public static final int normal_bg=0x7f0a0060;
    public static final int pager_main_color=0x7f0a0061;
    public static final int possible_result_points=0x7f0a0062;
    public static final int result_view=0x7f0a0063;
    public static final int sex_font_selector=0x7f0a008f;
    public static final int sport_color=0x7f0a0064;
    public static final int square_button=0x7f0a0065;
    public static final int square_button_font=0x7f0a0066;
    public static final int square_button_font_pressed=0x7f0a0067;
    public static final int square_button_font_selector=0x7f0a0090;
    public static final int square_button_pressed=0x7f0a0068;
    public static final int tab_text_selector=0x7f0a0091;
    public static final int table_divider_blue=0x7f0a0069;
    public static final int table_light_blue=0x7f0a006a;
    public static final int table_light_gray=0x7f0a006b;
    public static final int text_color=0x7f0a006c;
    public static final int text_hint_color=0x7f0a006d;
    public static final int text_tab_font_selector=0x7f0a0092;
    public static final int title_blue=0x7f0a006e;
    public static final int title_light_blue=0x7f0a006f;
    public static final int title_light_blue_bar=0x7f0a0070;
    public static final int title_light_blue_bar_selected=0x7f0a0071;
    public static final int title_light_gray=0x7f0a0072;
    public static final int transparent=0x7f0a0073;
    public static final int transparent1=0x7f0a0074;
    public static final int transparent_background=0x7f0a0075;
    public static final int view_color=0x7f0a0076;
    public static final int viewfinder_frame=0x7f0a0077;
    public static final int viewfinder_laser=0x7f0a0078;
    public static final int viewfinder_mask=0x7f0a0079;
    /**
     * The vpi__ colors at 0x7a to 0x81 sit in the first run. vpi__dark_theme and vpi__light_theme
     * share the prefix but sit in the second run, at 0x93 and 0x94.
     */
    public static final int vpi__background_holo_dark=0x7f0a007a;
    public static final int vpi__background_holo_light=0x7f0a007b;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0a007c;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0a007d;
    public static final int vpi__bright_foreground_holo_dark=0x7f0a007e;
    public static final int vpi__bright_foreground_holo_light=0x7f0a007f;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0a0080;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0a0081;
    public static final int vpi__dark_theme=0x7f0a0093;
    public static final int vpi__light_theme=0x7f0a0094;
    public static final int wathet=0x7f0a0082;
    public static final int weight_button_font_selector=0x7f0a0095;
    public static final int white=0x7f0a0083;
    public static final int white_30=0x7f0a0084;
    public static final int white_50=0x7f0a0085;
    public static final int wide_button_pressed=0x7f0a0086;
}
