package com.drasalor;

/**
 * Array resource IDs. 0x7f07 marks the type, and the ten entries take indices 0 to 9 in name
 * order.
 */
public final class R$array {
    public static final int entries=0x7f070000;
    public static final int fontSizesChat=0x7f070001;
    public static final int fontSizesChatCodes=0x7f070002;
    public static final int jazzy_effects=0x7f070003;
    public static final int nutrition_uint=0x7f070004;
    public static final int pref_theme_entries=0x7f070005;
    public static final int pref_theme_values=0x7f070006;
    public static final int sportNames=0x7f070007;
    public static final int vibr_values=0x7f070008;
    public static final int vibr_values_displayed=0x7f070009;
}
