package com.drasalor;

/**
 * Attribute IDs for custom XML attributes. Every value has the form 0x7f01xxxx: 0x7f is the app's
 * own package, 01 the attribute type, and the low 16 bits the entry index. The 233 constants cover
 * indices 0x00 to 0xe8, that is 0 to 232, with no gaps.
 */
public final class R$attr {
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
