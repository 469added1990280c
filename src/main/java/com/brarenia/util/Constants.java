/*
 * Holds app-wide constants: preference keys, stored code strings paired by index with Chinese
 * display labels, comma-joined option lists, and numeric type codes. It also has one helper that
 * builds a per-user preferences name. The arrays are shared references whose elements can still be
 * written, so a change to one is seen by every reader.
 */
package com.brarenia.util;

public class Constants {
    //新旧系统分月标识
    public static final String NEXT_LEVEL_CHANGE_TIME = "next_level_change_time";

    //配置preference设置
    private static final String PREFERENCES_NAME = "personal_preferences";

    /**
     * Ordered from least to most active by label, and PALS[i] pairs with PAL_DISPLAYS[i], so index
     * 0 is sedentary13 shown as 久坐.
     */
    public static final String[] PALS = {"sedentary13", "low_active14", "low_active15",
            "active16", "active17", "active18", "very_active19", "very_active20",
            "very_active21"};//9个身体活动强度

    /**
     * Same codes as PALS without the sedentary entry, so PALS1[i] equals PALS[i + 1]; for example
     * PALS1[0] is low_active14, which is PALS[1].
     */
    public static final String[] PALS1 = {"low_active14", "low_active15",
            "active16", "active17", "active18", "very_active19", "very_active20",
            "very_active21"};//8个身体活动强度


    /**
     * Nine labels, one for each PALS entry in the same order.
     */
    public static final String[] PAL_DISPLAYS = {"久坐", "小运动量1级",
            "小运动量2级", "中等运动量1级", "中等运动量2级", "中等运动量3级", "大运动量1级", "大运动量2级", "大运动量3级"};//9个身体活动强度
    /**
     * Eight labels matching PALS1 by index, which is PAL_DISPLAYS without 久坐.
     */
    public static final String[] PAL_DISPLAYS1 = {"小运动量1级",
            "小运动量2级", "中等运动量1级", "中等运动量2级", "中等运动量3级", "大运动量1级", "大运动量2级", "大运动量3级"};//8个身体活动强度

    //运动强度，跳跃，打球等
    public static final String[] SPORTTRENTH = {"中等强度", "高等强度"};

    //口味
    public static final String[] FLAVORS = {"mix", "sweet", "hot", "not_sweet_not_hot"};
    /**
     * Labels for FLAVORS by index: sweet at index 1 shows as 喜甜, and mix at index 0 shows as 综合.
     */
    public static final String[] FLAVOR_DISPLAYS = {"综合", "喜甜", "喜辣", "不喜甜不喜辣"};

    /**
     * Holds the same four labels as FLAVOR_DISPLAYS in a different order, so index 0 here is 喜辣
     * while FLAVORS[0] is mix.
     */
    public static final String[] NEW_FLAVORS = {"喜辣", "喜甜", "不喜甜不喜辣", "综合"};
    /**
     * Same codes in the same order as FLAVORS.
     */
    public static final String[] MYFLA = {"mix", "sweet", "hot", "not_sweet_not_hot"};

    //常常感觉失望和抑郁
    public static final String[] FEEL_DEPRESSED = {"总是", "大多数时候", "有时", "几乎没有", "从来没有"};
    //与患者共同处理抑郁、糖尿病及其对患者生活影响的问题
    public static final String[] HANDLE_PRESSED = {"强烈不同意", "不同意", "不同意也不反对", "同意", "强烈同意"};
    //如果患有糖尿病，我有信心维持健康饮食和规律运动
    public static final String[] FEEL_SUPPORTED = {"强烈不同意", "不同意", "不同意也不反对", "同意", "强烈同意"};

    //并发症筛查
    //吸烟状况
    public static final String[] SMOKE_STATE = {"是", "否"};
    //近年是否检测的项目
    public static final String[] PERIOD_CHECK = {"血压(过去两年做过一次或一次以上)", "血脂(过去三年做过一次或一次以上)",
            "血糖(过去三年做过一次或一次以上)"};
    //药物一级目录，二级目录显示调用所需要的名称列表
    public static final String PHARMACIES =
            "肾素血管紧张素抑制剂," + "肾素血管紧张素受体阻滞剂,"
                    + "β受体阻滞剂," + "钙离子拮抗剂," + "噻嗪类利尿剂,"
                    + "抗高血压药物（非噻嗪类利尿剂）," + "他汀类降胆固醇药物," + "非他汀类降胆固醇药物,"
                    + "阿司匹林类连续服用≧2天/周,"
                    + "阿司匹林类连续服用≧3片/周,"
                    + "阿司匹林类连续服用剂量≧100-249mg," + "胰岛素,"
                    + "二甲双胍,H2受体阻滞剂," + "口服类固醇药物,"
                    + "非那雄胺/普罗斯佳," + "布洛芬连续服用≧2天/周,"
                    + "布洛芬连续服用≧3天/周,"
                    + "扑热息痛连续服用≧2天/周,"
                    + "扑热息痛连续服用≧3片/周";
    //饮食偏好不喜欢的food列表
    public static final String DISLIKEFOOD =
            "胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝," + "茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子," + "西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋," +
                    "菠菜," + "西红柿";
    //常见食物过敏
    public static final String[] ALLERGY_FOOD = {"牛奶", "花生", "黄豆", "树坚果", "虾蟹贝类", "蛋类", "坚果类", "菌类", "鱼"};

    //饮食知识水平测试题目
    public static final String[] WHITE_MEAT = {"鸡胸", "鸡翅", "鸡腿", "鸭", "鹅", "鸽", "火鸡", "鸡蛋", "鸭蛋",
            "皮蛋", "鹌鹑蛋"};
    /**
     * Entries can overlap other lists; 羊肉 is here and also in DISLIKEFOOD, so one food name may
     * match more than one list.
     */
    public static final String[] RED_MEAT = {"猪肉", "猪小排", "猪大排", "培根", "猪里脊", "牛肉", "牛肉(里脊)", "牛腩",
            "牛柳", "牛尾", "羊肉", "羊腿", "驴肉", "兔肉"};
    public static final String[] AQUATIC = {"三文鱼", "金枪鱼", "鳕鱼", "鲭鱼", "鲷鱼", "多宝鱼", "沙丁鱼", "带鱼", "马面鱼",
            "鲅鱼", "凤尾鱼", "小黄花鱼", "黄鱼", "鲤鱼", "鲫鱼", "草鱼", "鲮鱼", "武昌鱼", "鲈鱼", "鳝", "罗非鱼", "胖头鱼",
            "平鱼", "鲥鱼", "鳗鱼", "鳜鱼", "青鱼", "蛙", "虾", "蟹", "蚝", "螺", "蚌", "蛤", "蛏", "鲍", "贝"};
    public static final String[] ORANGE_VEGETABLES = {"胡萝卜", "彩椒", "西红柿", "红椒", "南瓜"};
    /**
     * Some entries are single characters such as 蒿 and 芹, so a substring match on them would also
     * hit longer names such as 茼蒿 or 芹菜.
     */
    public static final String[] DARK_GREEN_VEGETABLES = {"小油菜", "芥菜", "西兰花", "菠菜", "空心菜", "生菜", "油麦菜",
            "青椒", "韭菜", "蒿", "苋菜", "荠菜", "通菜", "香菜", "马齿苋", "香椿", "蕨菜", "芹", "蒜苔", "蒜苗"};
    public static final String[] OTHER_VEGETABLES = {"白菜", "萝卜", "荸荠", "豆苗", "西葫芦", "洋葱", "蒜", "荷兰豆", "甘蓝",
            "山药", "花菜", "豌豆", "豆芽", "茄子", "冬瓜", "黄瓜", "苦瓜", "丝瓜", "笋", "莲藕", "豆角", "茭白", "杏鲍菇",
            "平菇", "茶树菇", "口蘑", "香菇", "木耳", "海带", "紫菜", "草菇", "银耳", "地衣", "鸡枞", "牛肝菌", "羊肚菌",
            "发菜", "石花菜", "猴头菇"};
    public static final String[] AEROBIC_EXERCISES = {"步行", "跑步", "骑车", "舞蹈", "高尔夫", "游泳", "旱冰", "滑冰",
            "滑雪", "动感单车", "爬山", "骑马", "赛马", "水球", "滑板", "冲浪", "皮划艇", "门球", "击剑", "武术"};
    public static final String[] MUSCLE_STRENGTHENING_EXERCISES = {"羽毛球", "乒乓球", "壁球", "回力球",
            "手球", "拳击", "健美操", "阻力训练", "登山", "攀岩"};
    public static final String[] BONE_STRENGTHENING_EXERCISES = {"篮球", "排球", "足球", "垒球", "棒球",
            "网球", "排球", "橄榄球", "跳绳"};
    /**
     * Same two values in the same order as SPORTTRENTH.
     */
    public static final String[] SPORT_STIENTH = {"中等强度", "高等强度"};

    /* 用户性别 */
    public static final String SEX_MAN = "man";
    /**
     * Stored sex values are the English words, not display labels.
     */
    public static final String SEX_WOMAN = "woman";

    /**
     * 饮食类型
     */
    public static final String DIETARY_TYPE_PERFECT = "perfect";
    //营养师每日一题
    public static final String DIETARY_TYPE_DIETITIAN_DAILY = "dietitian_daily";

    /*饮食难度*/
    public static final String DIETARY_DIFFICULTY_STANDARD = "standard";
    public static final String DIETARY_DIFFICULTY_COMPACT = "compact";

    /*临时方案个性设置分隔符*/
    public static final String CUSTOMIZATION_DIVIDER = "#$$#";

    /*临时方案个性设置key*/
    public static final String PREF_WEIGHT_LOSS_PLAN_A = "weight_loss_plan_a";
    /**
     * This key is distinct from the plan A key, so both settings can be stored side by side.
     */
    public static final String PREF_WEIGHT_LOSS_PLAN_B = "weight_loss_plan_b";

    /* 第三方登录,绑定微信:104, 新浪:102, QQ:103 */
    public static final int THIRD_PARTY_TYPE_ALL = 0;
    /**
     * ALL is 0 and this code is 1, so neither collides with the platform codes 102 to 104.
     */
    public static final int THIRD_PARTY_TYPE_TENCENT_WEIBO = 1;
    public static final int THIRD_PARTY_TYPE_SINA = 102;
    public static final int THIRD_PARTY_TYPE_QQ = 103;
    public static final int THIRD_PARTY_TYPE_WEIXIN = 104;

    //体重称类型key
    public static final String WEIGHT_SCALE_TYPE = "weight_scale_type";

    //旧款体重秤类型
    public static final int WEIGHT_SCALE_OLD = 1;
    //新款体重秤类型
    public static final int WEIGHT_SCALE_NEW = 2;

    // 获取preference字符串带用户ID
    public static final String getPrefName(int userId) {
        // Appends the id after an underscore. User 42 gives personal_preferences_42, so each user
        // gets a separate preferences name, and a negative id such as -1 gives
        // personal_preferences_-1.
        return PREFERENCES_NAME + "_" + userId;
    }

    /**
     * Comma-joined with no trailing comma and no empty gap where the two literals meet, so
     * String.split(",") gives 23 names and no empty entry.
     */
    public static final String DISEASES = "糖尿病,冠心病,心绞痛,高血压,高脂血症,脂肪肝,肝硬化,酒精依赖,慢性肝炎,胆囊疾病,痛风,肥胖,更年期,骨质疏松," +
            "甲状腺功能亢进,乳腺增生,退行性骨关节炎,风湿性关节炎,类风湿性关节炎,过敏,哮喘,白癜风,前列腺问题";
}
