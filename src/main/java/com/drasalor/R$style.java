package com.drasalor;

/**
 * Each field is a style or theme resource ID. Use it with setTheme, a theme argument or
 * obtainStyledAttributes. Underscores stand for the dots in the resource name, so
 * Theme_AppCompat_Light refers to Theme.AppCompat.Light, which is the form XML uses. IDs are
 * unique across the app, and a style ID passed where a dimension, menu or raw ID is expected
 * resolves to the wrong type.
 */
public final class R$style {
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
    public R$style() {
    }
}
