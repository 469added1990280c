package com.drasalor;

/**
 * Animation resource IDs. 0x7f marks the app's own package, 04 the animation type, and the low 16
 * bits the entry index. The 41 entries run from 0 to 0x28 with no gaps.
 */
public final class R$anim {
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_slide_in_bottom=0x7f040002;
    public static final int abc_slide_in_top=0x7f040003;
    public static final int abc_slide_out_bottom=0x7f040004;
    public static final int abc_slide_out_top=0x7f040005;
    /**
     * Indices here follow name order, so abc_slide_out_top is 0x05 and anim_scan is 0x06. The
     * numbers must match the packaged resource table, so always refer to an entry by its name.
     */
    public static final int anim_scan=0x7f040006;
    public static final int animation_left_in=0x7f040007;
    public static final int animation_left_in1=0x7f040008;
    public static final int animation_left_out=0x7f040009;
    public static final int animation_left_out1=0x7f04000a;
    public static final int animation_parent_stay=0x7f04000b;
    public static final int animation_right_in=0x7f04000c;
    public static final int animation_right_in1=0x7f04000d;
    public static final int animation_right_in2=0x7f04000e;
    public static final int animation_right_out=0x7f04000f;
    public static final int animation_right_out1=0x7f040010;
    public static final int animation_stay=0x7f040011;
    public static final int animation_top_in=0x7f040012;
    public static final int bottom_menu_enter_anim=0x7f040013;
    public static final int bottom_menu_exit_anim=0x7f040014;
    public static final int enterscale1=0x7f040015;
    public static final int exitscale1=0x7f040016;
    public static final int item_left=0x7f040017;
    public static final int item_right=0x7f040018;
    public static final int loading_animation=0x7f040019;
    public static final int normal=0x7f04001a;
    public static final int progress_round=0x7f04001b;
    public static final int push_left_in=0x7f04001c;
    public static final int push_left_out=0x7f04001d;
    public static final int push_right_in=0x7f04001e;
    public static final int push_right_out=0x7f04001f;
    public static final int roomin=0x7f040020;
    public static final int roomout=0x7f040021;
    public static final int slide_in_from_bottom=0x7f040022;
    public static final int slide_in_from_top=0x7f040023;
    public static final int slide_in_lift=0x7f040024;
    public static final int slide_out_to_bottom=0x7f040025;
    public static final int slide_out_to_top=0x7f040026;
    public static final int top_menu_enter_anim=0x7f040027;
    public static final int top_menu_exit_anim=0x7f040028;
}
