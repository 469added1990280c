package com.drasalor;

public final class R {

	/**
	 * Animation resource IDs. 0x7f marks the app's own package, 04 the animation type, and the low 16
	 * bits the entry index. The 41 entries run from 0 to 0x28 with no gaps.
	 */
	public static final class anim {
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

	/**
	 * Array resource IDs. 0x7f07 marks the type, and the ten entries take indices 0 to 9 in name
	 * order.
	 */
	public static final class array {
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

	/**
	 * Attribute IDs for custom XML attributes. Every value has the form 0x7f01xxxx: 0x7f is the app's
	 * own package, 01 the attribute type, and the low 16 bits the entry index. The 233 constants cover
	 * indices 0x00 to 0xe8, that is 0 to 232, with no gaps.
	 */
	public static final class attr {
	    /**
	     * AllFriends through OnlineFriends hold 0x00 to 0x08, and the action… names continue from
	     * 0x09. Most of the early part of the list is in name order; the entries noted below break
	     * that order.
	     */
	    public static final int AllFriends=0x7f010000;
	    public static final int ChatMsgHeaderMeColor=0x7f010001;
	    public static final int ChatMsgHeaderYouColor=0x7f010002;
	    public static final int ChatNewMessageColor=0x7f010003;
	    public static final int ChatStoredMessageColor=0x7f010004;
	    public static final int ErrorView=0x7f010005;
	    /**
	     * Numeric order does not follow name order here. Items is 0x73, yet the next name, MainChild,
	     * is 0x06. An ID cannot be worked out from a neighbour's ID, so refer to it by name.
	     */
	    public static final int Items=0x7f010073;
	    public static final int MainChild=0x7f010006;
	    public static final int MainGroup=0x7f010007;
	    public static final int OnlineFriends=0x7f010008;
	    public static final int SelectedItem=0x7f010074;
	    /**
	     * UseReflection, Items and SelectedItem hold the consecutive indices 0x72, 0x73 and 0x74, even
	     * though their names are spread through the alphabetical list.
	     */
	    public static final int UseReflection=0x7f010072;
	    public static final int actionBarDivider=0x7f010009;
	    public static final int actionBarItemBackground=0x7f01000a;
	    public static final int actionBarSize=0x7f01000b;
	    public static final int actionBarSplitStyle=0x7f01000c;
	    public static final int actionBarStyle=0x7f01000d;
	    public static final int actionBarTabBarStyle=0x7f01000e;
	    public static final int actionBarTabStyle=0x7f01000f;
	    public static final int actionBarTabTextStyle=0x7f010010;
	    public static final int actionBarWidgetTheme=0x7f010011;
	    public static final int actionButtonStyle=0x7f010012;
	    public static final int actionDropDownStyle=0x7f0100cc;
	    public static final int actionLayout=0x7f010088;
	    public static final int actionMenuTextAppearance=0x7f010013;
	    public static final int actionMenuTextColor=0x7f010014;
	    public static final int actionModeBackground=0x7f010015;
	    public static final int actionModeCloseButtonStyle=0x7f010016;
	    public static final int actionModeCloseDrawable=0x7f010017;
	    public static final int actionModeCopyDrawable=0x7f010018;
	    public static final int actionModeCutDrawable=0x7f010019;
	    public static final int actionModeFindDrawable=0x7f01001a;
	    public static final int actionModePasteDrawable=0x7f01001b;
	    public static final int actionModePopupWindowStyle=0x7f01001c;
	    public static final int actionModeSelectAllDrawable=0x7f01001d;
	    public static final int actionModeShareDrawable=0x7f01001e;
	    public static final int actionModeSplitBackground=0x7f01001f;
	    public static final int actionModeStyle=0x7f010020;
	    public static final int actionModeWebSearchDrawable=0x7f010021;
	    public static final int actionOverflowButtonStyle=0x7f010022;
	    public static final int actionProviderClass=0x7f01008a;
	    public static final int actionViewClass=0x7f010089;
	    public static final int activityChooserViewStyle=0x7f010023;
	    public static final int allowSingleTap=0x7f01008f;
	    public static final int animateOnClick=0x7f010090;
	    public static final int arc_radius=0x7f010052;
	    /**
	     * Generic names such as background, height, title, text, style and orientation are app
	     * attributes under 0x7f01. They are separate from the platform attributes of the same name in
	     * the android namespace. Reading one ID where the other was set gives the default, not the
	     * written value.
	     */
	    public static final int background=0x7f01005b;
	    public static final int backgroundSplit=0x7f01005d;
	    public static final int backgroundStacked=0x7f01005c;
	    public static final int behindOffset=0x7f0100b6;
	    public static final int behindScrollScale=0x7f0100b8;
	    public static final int behindWidth=0x7f0100b7;
	    public static final int bianchang=0x7f010092;
	    public static final int bottomOffset=0x7f01008d;
	    public static final int buttonBarButtonStyle=0x7f010024;
	    public static final int buttonBarStyle=0x7f010025;
	    public static final int centered=0x7f010026;
	    public static final int checked=0x7f0100cb;
	    public static final int clipPadding=0x7f0100d2;
	    public static final int content=0x7f01008c;
	    public static final int customNavigationLayout=0x7f01005e;
	    public static final int dialogTextColor=0x7f010027;
	    public static final int direction=0x7f010028;
	    public static final int disableChildrenWhenDisabled=0x7f0100c4;
	    public static final int displayOptions=0x7f010054;
	    public static final int divider=0x7f01005a;
	    public static final int dividerHorizontal=0x7f010029;
	    public static final int dividerPadding=0x7f010086;
	    public static final int dividerVertical=0x7f01002a;
	    public static final int dropDownListViewStyle=0x7f01002b;
	    public static final int dropdownListPreferredItemHeight=0x7f0100cd;
	    public static final int expandActivityOverflowButtonDrawable=0x7f01006c;
	    public static final int fadeDegree=0x7f0100be;
	    public static final int fadeDelay=0x7f0100de;
	    public static final int fadeEnabled=0x7f0100bd;
	    public static final int fadeLength=0x7f0100df;
	    public static final int fades=0x7f0100dd;
	    public static final int fillColor=0x7f010078;
	    public static final int footerColor=0x7f0100d3;
	    public static final int footerIndicatorHeight=0x7f0100d6;
	    public static final int footerIndicatorStyle=0x7f0100d5;
	    public static final int footerIndicatorUnderlinePadding=0x7f0100d7;
	    public static final int footerLineHeight=0x7f0100d4;
	    public static final int footerPadding=0x7f0100d8;
	    public static final int foreground=0x7f010071;
	    public static final int gapWidth=0x7f010084;
	    public static final int handle=0x7f01008b;
	    public static final int height=0x7f01002c;
	    public static final int homeAsUpIndicator=0x7f01002d;
	    public static final int homeLayout=0x7f01005f;
	    public static final int icon=0x7f010058;
	    public static final int icon_checked_title=0x7f0100c9;
	    public static final int icon_title=0x7f0100c8;
	    public static final int iconifiedByDefault=0x7f0100b1;
	    public static final int indeterminateProgressStyle=0x7f010061;
	    public static final int initialActivityCount=0x7f01006b;
	    public static final int internalLayout=0x7f01009c;
	    public static final int internalMaxHeight=0x7f010099;
	    public static final int internalMaxWidth=0x7f01009b;
	    public static final int internalMinHeight=0x7f010098;
	    public static final int internalMinWidth=0x7f01009a;
	    public static final int isLightTheme=0x7f01002e;
	    public static final int isQuota=0x7f010051;
	    public static final int itemPadding=0x7f010063;
	    public static final int jazzyFadeEnabled=0x7f010080;
	    public static final int largerValueName=0x7f01006f;
	    public static final int linePosition=0x7f0100d9;
	    public static final int lineWidth=0x7f010083;
	    public static final int listChoiceBackgroundIndicator=0x7f0100d1;
	    public static final int listPopupWindowStyle=0x7f01002f;
	    public static final int listPreferredItemHeight=0x7f010030;
	    public static final int listPreferredItemHeightLarge=0x7f010031;
	    public static final int listPreferredItemHeightSmall=0x7f010032;
	    public static final int listPreferredItemPaddingLeft=0x7f010033;
	    public static final int listPreferredItemPaddingRight=0x7f010034;
	    public static final int logo=0x7f010059;
	    public static final int margin=0x7f010093;
	    public static final int maxQuantity=0x7f010077;
	    public static final int maxTheta=0x7f010075;
	    public static final int maxValueDynamic=0x7f01006d;
	    public static final int message=0x7f010070;
	    public static final int minQuantity=0x7f010076;
	    public static final int mode=0x7f0100b3;
	    public static final int navigationMode=0x7f010053;
	    public static final int numberPickerStyle=0x7f010035;
	    public static final int orientation=0x7f0100e2;
	    public static final int outlineColor=0x7f010082;
	    public static final int outlineEnabled=0x7f010081;
	    /**
	     * paddingStart (0xe0) and paddingEnd (0xe1) are also app attributes. A value written as
	     * android:paddingStart in a layout is not read through these IDs.
	     */
	    public static final int paddingEnd=0x7f0100e1;
	    public static final int paddingStart=0x7f0100e0;
	    public static final int pageColor=0x7f010079;
	    public static final int panelMenuListTheme=0x7f0100d0;
	    public static final int panelMenuListWidth=0x7f0100cf;
	    public static final int popupMenuStyle=0x7f0100ce;
	    public static final int popupPromptView=0x7f0100c3;
	    public static final int progressBarPadding=0x7f010062;
	    public static final int progressBarStyle=0x7f010060;
	    public static final int prompt=0x7f0100c1;
	    /**
	     * All ptr attributes fall in one run from 0x9e to 0xb0, nineteen indices in all. Within that
	     * run the numbers do not follow name order: ptrAdapterViewBackground is 0xae while
	     * ptrAnimationStyle is 0xaa.
	     */
	    public static final int ptrAdapterViewBackground=0x7f0100ae;
	    public static final int ptrAnimationStyle=0x7f0100aa;
	    public static final int ptrDrawable=0x7f0100a4;
	    public static final int ptrDrawableBottom=0x7f0100b0;
	    public static final int ptrDrawableEnd=0x7f0100a6;
	    public static final int ptrDrawableStart=0x7f0100a5;
	    public static final int ptrDrawableTop=0x7f0100af;
	    public static final int ptrHeaderBackground=0x7f01009f;
	    public static final int ptrHeaderSubTextColor=0x7f0100a1;
	    public static final int ptrHeaderTextAppearance=0x7f0100a8;
	    public static final int ptrHeaderTextColor=0x7f0100a0;
	    public static final int ptrListViewExtrasEnabled=0x7f0100ac;
	    public static final int ptrMode=0x7f0100a2;
	    public static final int ptrOverScroll=0x7f0100a7;
	    public static final int ptrRefreshableViewBackground=0x7f01009e;
	    public static final int ptrRotateDrawableWhilePulling=0x7f0100ad;
	    public static final int ptrScrollingWhileRefreshingEnabled=0x7f0100ab;
	    public static final int ptrShowIndicator=0x7f0100a3;
	    public static final int ptrSubHeaderTextAppearance=0x7f0100a9;
	    public static final int queryHint=0x7f0100b2;
	    public static final int radius=0x7f01007a;
	    public static final int rightPadding=0x7f010036;
	    public static final int searchDropdownBackground=0x7f010037;
	    public static final int searchResultListItemHeight=0x7f010038;
	    public static final int searchViewAutoCompleteTextView=0x7f010039;
	    public static final int searchViewCloseIcon=0x7f01003a;
	    public static final int searchViewEditQuery=0x7f01003b;
	    public static final int searchViewEditQueryBackground=0x7f01003c;
	    public static final int searchViewGoIcon=0x7f01003d;
	    public static final int searchViewSearchIcon=0x7f01003e;
	    public static final int searchViewTextField=0x7f01003f;
	    public static final int searchViewTextFieldRight=0x7f010040;
	    public static final int searchViewVoiceIcon=0x7f010041;
	    public static final int selectableItemBackground=0x7f010042;
	    public static final int selectedBold=0x7f0100da;
	    public static final int selectedColor=0x7f010043;
	    public static final int selectionDivider=0x7f010095;
	    public static final int selectionDividerHeight=0x7f010096;
	    public static final int selectionDividersDistance=0x7f010097;
	    public static final int selectorDrawable=0x7f0100c0;
	    public static final int selectorEnabled=0x7f0100bf;
	    public static final int shadowDrawable=0x7f0100bb;
	    public static final int shadowWidth=0x7f0100bc;
	    public static final int showAsAction=0x7f010087;
	    public static final int showDividers=0x7f010085;
	    public static final int snap=0x7f01007b;
	    public static final int solidColor=0x7f010094;
	    public static final int spinnerDropDownItemStyle=0x7f010044;
	    public static final int spinnerMode=0x7f0100c2;
	    public static final int spinnerStyle=0x7f010045;
	    public static final int sport_content=0x7f0100c6;
	    public static final int sport_icon=0x7f0100c7;
	    public static final int sport_title=0x7f0100c5;
	    public static final int strokeColor=0x7f01007c;
	    public static final int strokeWidth=0x7f010046;
	    public static final int style=0x7f01007f;
	    public static final int subtitle=0x7f010055;
	    public static final int subtitleTextStyle=0x7f010057;
	    public static final int text=0x7f0100ca;
	    public static final int textAllCaps=0x7f01007d;
	    public static final int textAppearanceLargePopupMenu=0x7f010047;
	    public static final int textAppearanceListItem=0x7f010048;
	    public static final int textAppearanceListItemSmall=0x7f010049;
	    public static final int textAppearanceSearchResultSubtitle=0x7f01004a;
	    public static final int textAppearanceSearchResultTitle=0x7f01004b;
	    public static final int textAppearanceSmallPopupMenu=0x7f01004c;
	    public static final int textColorSearchUrl=0x7f01004d;
	    public static final int tileColores=0x7f01004e;
	    public static final int title=0x7f01004f;
	    public static final int titleColores=0x7f01007e;
	    public static final int titlePadding=0x7f0100db;
	    public static final int titleTextStyle=0x7f010056;
	    public static final int topOffset=0x7f01008e;
	    public static final int topPadding=0x7f0100dc;
	    public static final int touchModeAbove=0x7f0100b9;
	    public static final int touchModeBehind=0x7f0100ba;
	    public static final int unselectedColor=0x7f010050;
	    public static final int valueName=0x7f01006e;
	    public static final int viewAbove=0x7f0100b4;
	    public static final int viewBehind=0x7f0100b5;
	    public static final int virtualButtonPressedDrawable=0x7f01009d;
	    /**
	     * The six vpi…Style attributes take 0xe3 to 0xe8, the top of the range.
	     * vpiTabPageIndicatorStyle is 0xe7 and vpiTitlePageIndicatorStyle is 0xe6, again not in name
	     * order.
	     */
	    public static final int vpiCirclePageIndicatorStyle=0x7f0100e3;
	    public static final int vpiIconPageIndicatorStyle=0x7f0100e4;
	    public static final int vpiLinePageIndicatorStyle=0x7f0100e5;
	    public static final int vpiTabPageIndicatorStyle=0x7f0100e7;
	    public static final int vpiTitlePageIndicatorStyle=0x7f0100e6;
	    public static final int vpiUnderlinePageIndicatorStyle=0x7f0100e8;
	    public static final int width=0x7f010091;
	    public static final int windowActionBar=0x7f010064;
	    public static final int windowActionBarOverlay=0x7f010065;
	    public static final int windowFixedHeightMajor=0x7f01006a;
	    public static final int windowFixedHeightMinor=0x7f010068;
	    public static final int windowFixedWidthMajor=0x7f010067;
	    public static final int windowFixedWidthMinor=0x7f010069;
	    public static final int windowSplitActionBar=0x7f010066;
	}

	/**
	 * Boolean resource IDs under 0x7f09, indices 0 to 10. Each constant only names an entry; the true
	 * or false value itself is read from the app's resources at runtime.
	 */
	public static final class bool {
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

	/**
	 * Color resource IDs, all of the form 0x7f0axxxx. Each constant is a lookup key, not a color.
	 * Passing black, 0x7f0a0006, where an ARGB int is expected paints alpha 0x7f, red 0x0a, green 0x00
	 * and blue 0x06, a half-transparent near-black, instead of the color defined under that name.
	 * Resolve the ID through Resources first.
	 */
	public static final class color {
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

	/**
	 * Each field is the ID of a dimension resource, not the size itself. Pass it to
	 * Resources.getDimensionPixelSize or getDimension to get a pixel value. Every number must match
	 * the app's packaged resource table, so a changed value makes lookups fail or return a different
	 * dimension.
	 */
	public static final class dimen {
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

	    public dimen() {
	    }
	}

	/**
	 * ACTION_DONE and ACTION_SEARCH are IDs of integer resources, not the integers themselves. Read
	 * the actual values with Resources.getInteger.
	 */
	public static final class integer {
	    public static final int ACTION_DONE = 2131492864;
	    public static final int ACTION_SEARCH = 2131492865;
	    public static final int abc_max_action_buttons = 2131492866;
	    public static final int default_circle_indicator_orientation = 2131492867;
	    public static final int default_title_indicator_footer_indicator_style = 2131492868;
	    public static final int default_title_indicator_line_position = 2131492869;
	    public static final int default_underline_indicator_fade_delay = 2131492870;
	    public static final int default_underline_indicator_fade_length = 2131492871;

	    public integer() {
	    }
	}

	/**
	 * Pass these IDs to MenuInflater.inflate. Each names a whole menu resource, not a single item.
	 */
	public static final class menu {
	    public static final int activity_main = 2131689472;
	    public static final int chat_contextmenu = 2131689473;
	    public static final int main = 2131689474;
	    public static final int messagelist = 2131689475;
	    public static final int roster_contextmenu = 2131689476;
	    public static final int roster_options = 2131689477;

	    public menu() {
	    }
	}

	/**
	 * Pass these IDs to Resources.openRawResource to stream the file's bytes.
	 */
	public static final class raw {
	    public static final int beep = 2131099648;
	    public static final int realm_properties = 2131099649;

	    public raw() {
	    }
	}

	/**
	 * Each field is a style or theme resource ID. Use it with setTheme, a theme argument or
	 * obtainStyledAttributes. Underscores stand for the dots in the resource name, so
	 * Theme_AppCompat_Light refers to Theme.AppCompat.Light, which is the form XML uses. IDs are
	 * unique across the app, and a style ID passed where a dimension, menu or raw ID is expected
	 * resolves to the wrong type.
	 */
	public static final class style {
	    /**
	     * All fields are compile-time constants. Java inlines them into readers, including switch case
	     * labels, so a class that reads them holds stale numbers until it is recompiled alongside this
	     * one.
	     */
	    public static final int AppTheme = 2131623936;
	    public static final int Button = 2131623937;
	    public static final int CustomDialog = 2131623938;
	    public static final int CustomProgressDialog = 2131623939;
	    public static final int NPWidget = 2131623940;
	    public static final int NPWidget_Holo_Light_NumberPicker = 2131623941;
	    public static final int NPWidget_Holo_NumberPicker = 2131623942;
	    public static final int NPWidget_NumberPicker = 2131623943;
	    public static final int RosterGroupItem = 2131623944;
	    public static final int RosterGroupName = 2131623945;
	    public static final int RosterGroupName_Dark = 2131623946;
	    public static final int RosterGroupName_Light = 2131623947;
	    public static final int RosterMessageCounter = 2131623948;
	    public static final int SampleTheme = 2131623949;
	    public static final int Sina = 2131623950;
	    public static final int StyleErrorView = 2131623951;
	    public static final int StyleErrorView_Light = 2131623952;
	    /**
	     * TextAppearance_* IDs set text size, colour and style through TextView.setTextAppearance or
	     * the textAppearance attribute. They are not meant as activity themes.
	     */
	    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131623953;
	    public static final int TextAppearance_AppCompat_Base_SearchResult = 2131623954;
	    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131623955;
	    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131623956;
	    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131623957;
	    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131623958;
	    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131623959;
	    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131623960;
	    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131623961;
	    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131623962;
	    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131623963;
	    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131623964;
	    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131623965;
	    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623966;
	    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623967;
	    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131623968;
	    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131623969;
	    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623970;
	    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623971;
	    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623972;
	    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623973;
	    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623974;
	    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623975;
	    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131623976;
	    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623977;
	    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131623978;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131623979;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131623980;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131623981;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131623982;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131623983;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131623984;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131623985;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131623986;
	    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131623987;
	    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131623988;
	    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131623989;
	    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623990;
	    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623991;
	    public static final int TextAppearance_TabPageIndicator = 2131623992;
	    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131623993;
	    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131623994;
	    /**
	     * An activity that uses the AppCompat action bar needs a theme from the Theme_AppCompat family
	     * or a child of one. A plain platform theme there fails when the activity starts.
	     */
	    public static final int Theme_AppCompat = 2131623995;
	    public static final int Theme_AppCompat_Base_CompactMenu = 2131623996;
	    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131623997;
	    public static final int Theme_AppCompat_CompactMenu = 2131623998;
	    public static final int Theme_AppCompat_CompactMenu_Dialog = 2131623999;
	    public static final int Theme_AppCompat_DialogWhenLarge = 2131624000;
	    public static final int Theme_AppCompat_Light = 2131624001;
	    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624002;
	    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624003;
	    public static final int Theme_Base = 2131624004;
	    public static final int Theme_Base_AppCompat = 2131624005;
	    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131624006;
	    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131624007;
	    public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131624008;
	    /**
	     * The numbers jump here. This ID and Theme_Base_AppCompat_Light_DialogWhenLarge_Base are
	     * higher than xiangqing_dialog, although their names sort far earlier, so name order says
	     * nothing about ID order.
	     */
	    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131624112;
	    public static final int Theme_Base_AppCompat_Light = 2131624009;
	    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131624010;
	    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131624011;
	    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131624113;
	    public static final int Theme_Base_Light = 2131624012;
	    public static final int Theme_PageIndicatorDefaults = 2131624013;
	    public static final int View_Trasult = 2131624014;
	    public static final int Widget = 2131624015;
	    public static final int Widget_AppCompat_ActionBar = 2131624016;
	    public static final int Widget_AppCompat_ActionBar_Solid = 2131624017;
	    public static final int Widget_AppCompat_ActionBar_TabBar = 2131624018;
	    public static final int Widget_AppCompat_ActionBar_TabText = 2131624019;
	    public static final int Widget_AppCompat_ActionBar_TabView = 2131624020;
	    public static final int Widget_AppCompat_ActionButton = 2131624021;
	    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624022;
	    public static final int Widget_AppCompat_ActionButton_Overflow = 2131624023;
	    public static final int Widget_AppCompat_ActionMode = 2131624024;
	    public static final int Widget_AppCompat_ActivityChooserView = 2131624025;
	    public static final int Widget_AppCompat_AutoCompleteTextView = 2131624026;
	    public static final int Widget_AppCompat_Base_ActionBar = 2131624027;
	    public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131624028;
	    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131624029;
	    public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131624030;
	    public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131624031;
	    public static final int Widget_AppCompat_Base_ActionButton = 2131624032;
	    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131624033;
	    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131624034;
	    public static final int Widget_AppCompat_Base_ActionMode = 2131624035;
	    public static final int Widget_AppCompat_Base_ActivityChooserView = 2131624036;
	    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131624037;
	    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131624038;
	    public static final int Widget_AppCompat_Base_ListPopupWindow = 2131624039;
	    public static final int Widget_AppCompat_Base_ListView_DropDown = 2131624040;
	    public static final int Widget_AppCompat_Base_ListView_Menu = 2131624041;
	    public static final int Widget_AppCompat_Base_PopupMenu = 2131624042;
	    public static final int Widget_AppCompat_Base_ProgressBar = 2131624043;
	    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131624044;
	    public static final int Widget_AppCompat_Base_Spinner = 2131624045;
	    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624046;
	    public static final int Widget_AppCompat_Light_ActionBar = 2131624047;
	    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624048;
	    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624049;
	    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624050;
	    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624051;
	    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624052;
	    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624053;
	    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624054;
	    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624055;
	    public static final int Widget_AppCompat_Light_ActionButton = 2131624056;
	    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624057;
	    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624058;
	    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624059;
	    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624060;
	    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624061;
	    public static final int Widget_AppCompat_Light_Base_ActionBar = 2131624062;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131624063;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131624064;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131624065;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131624066;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131624067;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131624068;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131624069;
	    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131624070;
	    public static final int Widget_AppCompat_Light_Base_ActionButton = 2131624071;
	    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131624072;
	    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131624073;
	    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131624074;
	    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131624075;
	    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131624076;
	    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131624077;
	    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131624078;
	    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131624079;
	    public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131624080;
	    public static final int Widget_AppCompat_Light_Base_Spinner = 2131624081;
	    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624082;
	    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624083;
	    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624084;
	    public static final int Widget_AppCompat_Light_PopupMenu = 2131624085;
	    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624086;
	    public static final int Widget_AppCompat_ListPopupWindow = 2131624087;
	    public static final int Widget_AppCompat_ListView_DropDown = 2131624088;
	    public static final int Widget_AppCompat_ListView_Menu = 2131624089;
	    public static final int Widget_AppCompat_PopupMenu = 2131624090;
	    public static final int Widget_AppCompat_ProgressBar = 2131624091;
	    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624092;
	    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624093;
	    public static final int Widget_IconPageIndicator = 2131624094;
	    public static final int Widget_TabPageIndicator = 2131624095;
	    public static final int activitydialog = 2131624096;
	    public static final int border = 2131624097;
	    public static final int border_horizontal = 2131624098;
	    public static final int border_vertical = 2131624099;
	    public static final int bottom_menu_anim_style = 2131624100;
	    public static final int dialog = 2131624101;
	    /**
	     * dialogBackground is also out of sequence: it sorts between dialog and divider by name but
	     * has a higher ID than xiangqing_dialog.
	     */
	    public static final int dialogBackground = 2131624111;
	    public static final int divider = 2131624102;
	    public static final int mspaceborder = 2131624103;
	    public static final int mystyle = 2131624104;
	    public static final int numberPickerStyle = 2131624105;
	    public static final int pspaceborder = 2131624106;
	    public static final int roomRatingBar = 2131624107;
	    public static final int text_titile = 2131624108;
	    public static final int top_menu_anim_style = 2131624109;
	    public static final int xiangqing_dialog = 2131624110;

	    /**
	     * The class exists only for its constants, and an instance carries no state.
	     */
	    public style() {
	    }
	}
}
