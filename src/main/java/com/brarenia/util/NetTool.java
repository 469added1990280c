/*
 * Holds the request paths of a REST backend as string constants, plus one Retrofit call for login.
 * The paths are relative, with no scheme or host, so they only form a URL when joined to a base
 * address. A path ending in "/" needs a further segment appended by the caller. A path without the
 * slash is complete as written. All fields of an interface are implicitly public, static and
 * final, so each constant is visible to callers whatever modifiers it is written with.
 */
package com.brarenia.util;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Besides holding constants, this interface is a Retrofit service definition: a Retrofit 1
 * RestAdapter builds an implementation of the annotated method from it, and Retrofit ignores the
 * constant fields.
 */
public interface NetTool {
	 /**
	  * GUANWANG is the only absolute address here, with scheme, host and a trailing slash, so any
	  * relative path below can be appended to it directly without adding a separator.
	  */
	 public static final String GUANWANG = "http://www.vendor-portal.example/";
    /**
     * This constant omits public but is still public, because it is an interface field; the
     * trailing slash means a further segment is appended before use.
     */
    static final String OG_MEMBERS = "brarenia_services/og/og_members/";
    static final public String LOGIN = "brarenia_services/user/login";

    /**
     * The three my_* paths end in "/", so each is a prefix that the caller completes with one more
     * segment.
     */
    public static final String IATTEND_EVENT = "brarenia_services/event/my_attend_events/";
    public static final String ICREATED_GROUP = "brarenia_services/og/my_published_ogs/";
    public static final String IATTEND_GROUP = "brarenia_services/og/my_joined_ogs/";

    /**
     * Has no trailing slash, so it is used as a complete path and any search input has to travel
     * as parameters or body, not as an extra segment.
     */
    static final public String INQUERY_USER_SEARCH = "brarenia_services/user_ext/inquery_user";
    static final public String LOGOUT = "brarenia_services/user/logout";
    /**
     * Each record type from here to GPS comes as a pair: a base path and a sibling ending in
     * /inquiry. If a base path changes, its inquiry sibling must change with it.
     */
    static final public String PEDOMETER = "brarenia_services/pedometer";//计步记录提交
    static final public String PEDOMETER_INQUIRY = "brarenia_services/pedometer/inquiry";//获取计步记录
    static final public String HEART_RATE = "brarenia_services/heart_rate";//测量记录提交
    static final public String HEART_RATE_INQUIRY = "brarenia_services/heart_rate/inquiry";//获取测量记录
    static final public String GPS_TRACKER = "brarenia_services/gps_tracker";//GPS记录提交
    static final public String GPS_TRACKER_INQUIRY = "brarenia_services/gps_tracker/inquiry";//获取GPS记录
    /**
     * YUEDONGMI and SEARCH_SPORT end in "/" and take an appended segment, while UPLOAD_SPORT is
     * complete as written.
     */
    static final public String YUEDONGMI = "brarenia_services/yuedongmi/";//获取运动密列表
    static final public String ALL_WEIBO_OG = "brarenia_services/weibo_og";
    static final public String SEARCH_SPORT = "brarenia_services/pa_name_inquery/";//搜索运动
    static final public String UPLOAD_SPORT = "brarenia_services/yuedong";//上传运动
    /**
     * The four membership_manager paths share one segment: two are retrieve calls and two are
     * activate calls.
     */
    static final public String GET_EXPERT_VIP_INFO = "brarenia_services/membership_manager/consultation_services_retrieve";//查听是否支持购买vip咨询服务
    static final public String GET_VIP_INFO = "brarenia_services/membership_manager/membership_code_retrieve";//查询是否是vip用户
    static final public String ZHUAN_ZENG = "brarenia_services/membership_manager/activate_membership_code";//转增
    static final public String JI_HUO = "brarenia_services/membership_manager/activate_consultation_services";//激活

    /**
     * NUTRITION_UP_PATH names the same supplement_assessment resource as SUPPLEMENT_ASSESSMENT and
     * ASSES_SUPPLEMENT, but without the trailing slash. Callers that append a segment must use one
     * of the other two.
     */
    static final public String NUTRITION_UP_PATH = "brarenia_services/supplement_assessment";
    static final public String NUTRITION_UP_CHILD_PATH = "brarenia_services/supplement_child_assessment";
    static final public String NUTRITION_PRODUCTS = "brarenia_services/supplement_product/";//获取补充营养品
    static final public String NUTRITION_ADVICE = "brarenia_services/supplement_advise";
    static final public String NUTRITION_LOG = "brarenia_services/supplement_log";//补充营养记录、初始化及更新
    /**
     * Holds exactly the same string as ASSES_SUPPLEMENT further down, so editing one without the
     * other sends their callers to different endpoints.
     */
    static final public String SUPPLEMENT_ASSESSMENT = "brarenia_services/supplement_assessment/";

    static final public String FILE_PATH = "brarenia_services/file";
    /**
     * DIETARYSURVEY takes an appended segment, while DIETARY_QUESTION is a complete path.
     */
    static final public String DIETARYSURVEY = "brarenia_services/dietary_survey/";
    static final public String DIETARY_QUESTION = "brarenia_services/dietary_questionnaire";

    /**
     * HOMEPAGE ends in "/" and needs a segment, while the other paths in this group are complete.
     */
    static final public String HOMEPAGE = "brarenia_services/yueyouhomepage/";
    static final public String MYYESUDOO = "brarenia_services/my_yueyou";
    static final public String BAD_CALORIES = "brarenia_services/food/bad_calories";
    static final public String SCHOOLDIET = "brarenia_services/school_diet";
    static final public String BLACK_SUBJECT = "brarenia_services/bulletin/";
    static final public String BAIKE_PATH = "brarenia_services/baike";

    /**
     * Both child health paths end in "/", so a further segment is appended before the request.
     */
    static final public String TARGETADOLESCENT = "brarenia_services/health_track_child/";
    static final public String ADVICEADOLESCENT = "brarenia_services/health_advice_child/";

    /**
     * The last two segments of this path are both food_pa; this is the full path, not a prefix
     * awaiting a second food_pa.
     */
    static final public String FOOD_PA = "brarenia_services/food_pa/food_pa";
    static final public String FOOD_DIRECTION = "brarenia_services/food/food_directions/";
    /**
     * FOOD_PICK holds the same string as GET_FOODPICK further down; the two must change together.
     */
    static final public String FOOD_PICK = "brarenia_services/food/food_pick";
    static final public String GETFOOD = "brarenia_services/food";


    /**
     * CONSULTATION_ONLINE and CONSULTATION_ONLINE_COMMENT end in "/" and act as prefixes, while
     * the other consultation paths name fixed sub-resources.
     */
    public static final String CONSULTATION_ONLINE = "brarenia_services/online_consultation/";
    public static final String CONSULAATION_COMMENT_PATH = "brarenia_services/online_consultation_comment/commentbox_display_check";
    public static final String CONSULTATION_MYPATH = "brarenia_services/online_consultation/my_consultations";
    public static final String CONSULTATION_ONLINE_COMMENT = "brarenia_services/online_consultation_comment/";
    public static final String EVENT_USERS = "brarenia_services/event/event_attended_users";
    public static final String WEIBO_OG_HOME = "brarenia_services/weibo_og/home_timeline";
    public static final String MESSAGE_PATH = "brarenia_services/notification/";
    /**
     * This is the only relative path without the brarenia_services prefix, so it resolves to a
     * different part of the server tree from all the others.
     */
    public static final String HOME_PUBLICITY = "newsletter/front_newsletter";

    public static final String WEIBOSEARCH = "brarenia_services/weibo/search";
    public static final String TOPICSEARCH = "brarenia_services/og_post/search";
    public static final String KEYCONSULT = "brarenia_services/online_consultation/search";
    public static final String CREATEBLOG = "brarenia_services/microblog";
    public static final String GETSHAREDATA = "brarenia_services/share";
    public static final String WEIBO_COMMENT = "brarenia_services/weibo_comment/";
    public static final String AT_WEIBO = "brarenia_services/weibo/mentions";
    public static final String GET_ATWEIBO_NUM = "brarenia_services/weibo/message_reminding";
    public static final String WEIBO = "brarenia_services/weibo/";
    /**
     * Ends in an underscore, not a slash, so the caller concatenates a suffix directly onto the
     * last segment. Inserting a "/" would produce a different path.
     */
    public static final String GROUP_STATE = "brarenia_services/og/og_subscription_";
    public static final String NODE_COMMENT_CUSTOM = "brarenia_services/community_comment/";
    /**
     * GET_ALLGROUP is the bare og/ prefix that OG_MEMBERS, ICREATED_GROUP and IATTEND_GROUP
     * extend.
     */
    public static final String GET_ALLGROUP = "brarenia_services/og/";
    public static final String GET_ALLGROUP_TOPIC = "brarenia_services/og_post/og_posts_home/";
    public static final String IPUBLISH_EVENT = "brarenia_services/event/my_published_events/";
    public static final String GET_ONEGROUP_TOPIC = "brarenia_services/og_post/";
    /**
     * The food_menu paths from here to AREALIKERESULT, and FOODMENU, AD_FOODMENU and MENU_SUMBIT
     * below, are complete paths under one shared segment.
     */
    public static final String SEARCHFOOD = "brarenia_services/food_menu/search_food";
    public static final String SEARCHFRISTFOOD = "brarenia_services/food_menu/recommend_food";
    public static final String AREALIKEOPTIONS = "brarenia_services/food_menu/area_like_options";
    public static final String AREALIKERESULT = "brarenia_services/food_menu/area_like_result";
    public static final String SHOPPINGLIST = "brarenia_services/shopping_list";
    public static final String SHOPPINGLISTUP = "brarenia_services/shopping_list/edit_shopping_list";
    public static final String SHARE_LIST = "brarenia_services/weibo/share_list";
    /**
     * Identical to SUPPLEMENT_ASSESSMENT above.
     */
    public static final String ASSES_SUPPLEMENT = "brarenia_services/supplement_assessment/";
    public static final String WEIBO_HOME = "brarenia_services/weibo/home_timeline";
    public static final String FOODMENU = "brarenia_services/food_menu/order_of_menu";
    public static final String AD_FOODMENU = "brarenia_services/food_menu/ad_order_of_menu";
    /**
     * The path text is sent exactly as written, so editing its spelling changes the endpoint
     * requested.
     */
    public static final String MENU_SUMBIT = "brarenia_services/food_menu/menu_sumbit";
    public static final String APPVERSION = "brarenia_services/ota/app";
    /**
     * GET_BAND_INFO is the bare tpauth path. TPINFO is the same path plus a slash, and the bind,
     * unbind and login variants extend it with one more segment each.
     */
    public static final String GET_BAND_INFO = "brarenia_services/tpauth";
    public static final String TPBIND = "brarenia_services/tpauth/bind/";
    public static final String TPUNBIND = "brarenia_services/tpauth/unbind/";
    public static final String TPLOGIN = "brarenia_services/tpauth/login/";
    public static final String TPINFO = "brarenia_services/tpauth/";

    public static final String GET_USER_INFO = "brarenia_services/get_user_info/";
    public static final String REGISTER_PATH = "brarenia_services/user_ext/register";
    public static final String REGISTER_QINZI_PATH = "brarenia_services/user_ext/qinzhi_register";
    public static final String NODE_PATH = "brarenia_services/node";
    public static final String NODE_COMMENT = "brarenia_services/comment/";
    public static final String GROUP_DETAILS = "brarenia_services/og/og_details";
    public static final String NEWS_LETTER = "brarenia_services/newsletter/";
    public static final String PWD_QUESTION = "brarenia_services/pwd_question";
    public static final String RESETPWD = "brarenia_services/pwd_question/resetpwd";
    public static final String FOLLOW = "brarenia_services/follow/";
    public static final String FOODNAME_QUERY = "brarenia_services/food/foodname_query/";
    public static final String FOOD_QUERY = "brarenia_services/food/food_query";
    public static final String FOOD_REPLACE = "brarenia_services/food/food_replace";
    public static final String FOOD_REPLACE_REQUEST = "brarenia_services/food/food_replace_request";
    public static final String CHANGEPASSWORD = "brarenia_services/password/change_password";
    public static final String AD_LEVEL_CHECK = "brarenia_services/ad_level_check/";
    public static final String AD_LEVEL_CHANGE = "brarenia_services/ad_level_change/";
    public static final String WEIGHT_LOSS_MODE_CHECK = "brarenia_services/weight_loss_mode_check/";
    public static final String WEIGHT_LOSS_MODE_CHANGE = "brarenia_services/weight_loss_mode_change/";
    /**
     * Like MENU_SUMBIT, the spelling here is part of the requested path and must match the server
     * character for character.
     */
    public static final String WEIGHT_LOSS_DAILY_INFO_SUMBIT = "brarenia_services/weight_loss_daily_info_sumbit/";
    public static final String HEALTHY_CHECK = "brarenia_services/health_check";
    /**
     * The share, favorite and delete paths are complete. Each favorite type has its delete path
     * formed by adding /delete to the favorite path.
     */
    public static final String SHAREDAY = "brarenia_services/share_daymeal";
    public static final String SHAREMEAL = "brarenia_services/share_meal";
    public static final String SHAREFOOD = "brarenia_services/share_food";
    public static final String SHAREWEEK = "brarenia_services/share_pa_schedule";
    public static final String COLLECT_MEAL = "brarenia_services/favorite_meal";
    public static final String DELETEMEAL = "brarenia_services/favorite_meal/delete";
    public static final String COLLECT_DAY = "brarenia_services/favorite_daymeal";
    public static final String DELETEDAY = "brarenia_services/favorite_daymeal/delete";
    public static final String DELETEFOOD = "brarenia_services/favorite_food/delete";
    /**
     * COLLECT_SHARE and COLLECTSHARE further down hold the same string and must be kept in step.
     */
    public static final String COLLECT_SHARE = "brarenia_services/favorite_share";
    public static final String COLLECT_WEEK = "brarenia_services/favorite_pa_schedule";
    public static final String DELETEWEEK = "brarenia_services/favorite_pa_schedule/delete";
    public static final String COLLECT_FOOD = "brarenia_services/favorite_food";
    public static final String COLLECTNEWSLETTER = "brarenia_services/favorite_newsletter";
    public static final String PA_SCHEDULE = "brarenia_services/pa_schedule/";
    /**
     * Same value as FOOD_PICK above.
     */
    public static final String GET_FOODPICK = "brarenia_services/food/food_pick";

    public static final String AD_INIT = "brarenia_services/ad_init/";
    public static final String AD_HOME_PAGE = "brarenia_services/ad_home_page/";
    public static final String UP_USERPIC = "brarenia_services/user_ext/upload_user_pic/";
    public static final String COLLECTSHARE = "brarenia_services/favorite_share";
    public static final String SEARCH_FRIEND = "brarenia_services/weibo/search_friends";
    public static final String DOCTORHOME = "brarenia_services/online_consultation/doctor_home";
    public static final String REGISTER_WITH_PHONE = "brarenia_services/user_ext/register_with_phone";
    public static final String REGISTER_WITH_PHONE_CHILD = "brarenia_services/user_ext/qinzhi_register_with_phone";
    public static final String EXPERTLIST = "brarenia_services/online_consultation/doctor_list";
    public static final String DOCTORINFO = "brarenia_services/online_consultation/doctorInfo";
    public static final String GET_PLATE = "brarenia_services/myplate/";
    public static final String GET_DIETARY_PATTERN = "brarenia_services/dietary_pattern/";
    public static final String RECALCULATE_RECIPE = "brarenia_services/recalculate_recipe/";
    public static final String CONSULTATION_MYANSWER = "brarenia_services/online_consultation/my_answers";
    public static final String CONSULTATION_UNCOMMENT = "brarenia_services/online_consultation/uncomment_consultations";
    public static final String DOWN_DIETARY_PLAN = "brarenia_services/dietary_plan/";
    /**
     * HEALTHY_TRACK and GET_HEALTHY_DATA further down hold identical strings.
     */
    public static final String HEALTHY_TRACK = "brarenia_services/health_track/";
    public static final String HEALTH_ASSESSMENT = "brarenia_services/health_assessment/health_assessment_get/";
    public static final String CREATE_ORDER = "brarenia_services/shopping_mall/create_order/";
    public static final String GET_ALL_PRODUCTS_LIST = "brarenia_services/shopping_mall/get_all_products_list/";
    public static final String HEREDITY = "brarenia_services/family_heritage/";
    public static final String GET_PHR = "brarenia_services/phr/";
    /**
     * INIT_PHR is a complete path under the same phr segment that GET_PHR uses as a prefix.
     */
    public static final String INIT_PHR = "brarenia_services/phr/phr_initialize";
    public static final String GET_SPORT_REALITY = "brarenia_services/physical_activities/";
    public static final String GET_SPORT_QUOTA = "brarenia_services/ex_quota/";
    public static final String USER_POINT = "brarenia_services/userpoints/";
    public static final String GET_CALORIES_DATA = "brarenia_services/calories/";
    public static final String GET_RECIPE_DATA = "brarenia_services/diet/";
    public static final String GET_SEARCH_EVENT = "brarenia_services/event/event_inquery/";
    public static final String GET_MESSAGE_PATH = "brarenia_services/my_notifications/";
    public static final String GET_BMI_DATA = "brarenia_services/BMI/";
    public static final String GET_HEALTHY_DATA = "brarenia_services/health_track/";
    public static final String GET_ORDER_BY_UID = "brarenia_services/shopping_mall/get_order_byuid/";
    public static final String GET_NEW_PUBLISH_EVENT = "brarenia_services/event/";
    public static final String B_HOME_PAGE = "brarenia_services/b_home_page/";//B端首页数据
    public static final String FLAG_STATUS = "brarenia_services/flag/flag";//旗子状态接口
    public static final String FLAG_CHECK = "brarenia_services/flag/flag_check";//同步旗子接口
    public static final String GET_VERIFY_CODE = "brarenia_services/phone/getverifycode";//获取验证码接口
    public static final String CHECK_VERITY_CODE = "brarenia_services/phone/checkverifycode";//比较验证码接口

    @FormUrlEncoded
    @POST("brarenia_services/user/login")
    void login(@Field("username") String username, @Field("password") String password, Callback callback);
}
