/*
 * Holds the app's settings and the signed-in account in two SharedPreferences files: a global
 * "config" file and a per-user "config_<uid>" file chosen by the stored uid. The constructor loads
 * cached fields from the global file. Each setter updates its field and commits at once, while the
 * session getters and most per-user values read the files when asked. Text such as usernames,
 * passwords and names is stored as Base64. setUid and reset repoint userPrefs, so the PHR, quota,
 * scores and home-page state follow the current uid, while the scale factor, the floats, the
 * selected index and the pending text live only in memory.
 */
package com.brarenia;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppConfig {

    private String username;
    private String password;
    private int uid;
    private String userPic;
    private String sessionId;
    private String sessionName;
    private int itUid;
    private int myUid;
    private int loginMethod;
    private boolean doctor;
    /**
     * Static and never persisted, so it is false again on each process start.
     */
    public static boolean debugEnabled = false;
    private boolean weightPlanEnabled;
    /**
     * The application context, used to open the per-user file and the "setting" file.
     */
    public Context context;
    private SharedPreferences globalPrefs;
    /**
     * the user's preferences. A different xml file for each user is used.
     */
    private SharedPreferences userPrefs;
    private String myName;
    private String myEmail;
    private String myNickName;
    private Quota quota;
    private Phr phr;

    private String thirdToken;
    private String thirdOpenId;
    /**
     * Memory-only; a new instance starts at 1.
     */
    private int selectedIndex = 1;
    /**
     * Memory-only; starts as "" rather than null.
     */
    private String pendingText = "";

    @Inject
    public AppConfig(App application) {
        this.context = application.getApplicationContext();
        this.globalPrefs = application.getSharedPreferences("config", Context.MODE_PRIVATE);
        // globalPrefs and context must be set first, because loading reads the global file and
        // then uses context to open the per-user file.
        loadPreferences();
    }

    /**
     * Stores the Base64 of the value's bytes under the key and commits synchronously. value must
     * not be null, because getBytes is called on it.
     */
    private void putEncoded(String key, String value) {
        globalPrefs.edit().putString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT))
                .commit();
    }

    private String getEncoded(String key) {
        String stored = globalPrefs.getString(key, "");
        // A missing key and an empty stored value both give "" without decoding. Otherwise the
        // text is decoded with the same default charset, e.g. "alice" is stored as "YWxpY2U=" with
        // a newline added by DEFAULT, and it comes back as "alice".
        return "".equals(stored) ? "" : new String(Base64.decode(stored, Base64.DEFAULT));
    }

    /**
     * Missing keys give 0, "" or false, except weight_plan_a, which defaults to true.
     */
    private void loadPreferences() {
        loginMethod = globalPrefs.getInt("loginMethod", 0);
        username = getEncoded("username");
        password = getEncoded("password");
        uid = globalPrefs.getInt("uid", 0);
        // The file name comes from the uid just read, e.g. uid 42 opens "config_42", and with no
        // stored uid it opens "config_0".
        userPrefs = context.getSharedPreferences("config_" + uid,
                Context.MODE_APPEND);
        userPic = globalPrefs.getString("user_pic", "");
        myName = getEncoded("MyName");
        myNickName = getEncoded("MyNickName");
        myEmail = getEncoded("MyEmail");
        thirdToken = getEncoded("thirdtoken");
        thirdOpenId = getEncoded("thirdopenid");
        getEncoded("MyPassword");
        myUid = globalPrefs.getInt("MyUid", 0);
        globalPrefs.getString("MyPic", "");
        getEncoded("ItName");
        getEncoded("ItPassword");
        itUid = globalPrefs.getInt("ItUid", 0);
        globalPrefs.getString("ItPic", "");
        doctor = globalPrefs.getBoolean("isDoctor", false);
        weightPlanEnabled = globalPrefs.getBoolean("weight_plan_a", true);
    }

    public int getLoginMethod() {
        return loginMethod;
    }

    /**
     * commit writes to disk on the calling thread before returning, as do the other setters here.
     */
    public void setLoginMethod(int loginMethod) {
        this.loginMethod = loginMethod;
        globalPrefs.edit().putInt("loginMethod", loginMethod).commit();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
        globalPrefs.edit().putInt("uid", uid).commit();
        // Reopening userPrefs makes the per-user reads after this come from the new user's file.
        // The cached phr and quota keep what was last loaded until loadPhr or loadQuota runs
        // again.
        userPrefs = context.getSharedPreferences("config_" + uid, Context.MODE_APPEND);
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
        globalPrefs.edit().putString("user_pic", userPic).commit();
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
        putEncoded("thirdtoken", thirdToken);
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
        putEncoded("thirdopenid", thirdOpenId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        globalPrefs.edit().putString("sessionid", sessionId).commit();
    }

    /**
     * Reads the stored id once. After that the field is returned until setSessionId or reset
     * changes it, and it is "" when nothing was stored.
     */
    public String getSessionId() {
        if (sessionId == null) {
            this.sessionId = globalPrefs.getString("sessionid", "");
        }
        return sessionId;

    }

    public String getSessionName() {
        // Lazy like getSessionId; only setSessionName and reset change the cached value.
        if (sessionName == null) {
            this.sessionName = globalPrefs.getString("sessionname", "");
        }
        return sessionName;
    }

    public void setItUid(int itUid) {
        this.itUid = itUid;
        globalPrefs.edit().putInt("ItUid", itUid).commit();
    }

    public int getItUid() {
        return itUid;
    }

    public void setMyUid(int myUid) {
        this.myUid = myUid;
        globalPrefs.edit().putInt("MyUid", myUid).commit();
    }

    /**
     * clears the global preferences and reloads the cached values.
     */
    public void reset() {
        // Clearing removes every key of the global file, uid included, so loadPreferences falls
        // back to uid 0 and userPrefs switches to "config_0". The per-user files are left as they
        // are.
        globalPrefs.edit().clear().commit();
        // Nulling the lazy fields makes the next session getters read the emptied file and return
        // "".
        sessionId = null;
        sessionName = null;
        loadPreferences();
    }

    public void setUsername(String username) {
        this.username = username;
        putEncoded("username", username);
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
        globalPrefs.edit().putString("sessionname", sessionName).commit();
    }

    public void setPassword(String password) {
        this.password = password;
        putEncoded("password", password);
    }

    public void setMyName(String myName) {
        this.myName = myName;
        putEncoded("MyName", myName);

    }

    /**
     * This writes only to storage and keeps no field, as do setMyPic, setItName, setItPassword and
     * setItPic.
     */
    public void setMyPassword(String myPassword) {
        putEncoded("MyPassword", myPassword);
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
        putEncoded("MyNickName", myNickName);
    }

    public void setMyPic(String myPic) {
        globalPrefs.edit().putString("MyPic", myPic).commit();
    }

    public void setMyEmail(String myMail) {
        this.myEmail = myMail;
        putEncoded("MyEmail", myEmail);
    }

    public void setItName(String itName) {
        putEncoded("ItName", itName);
    }

    public void setItPassword(String itPassword) {
        putEncoded("ItPassword", itPassword);
    }

    public void setItPic(String itPic) {
        globalPrefs.edit().putString("ItPic", itPic).commit();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getMyName() {
        return myName;
    }

    public int getMyUid() {
        return myUid;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public String getMyEmail() {
        return myEmail;
    }

    public boolean isDoctor() {
        return doctor;
    }

    public boolean isWeightPlanEnabled() {
        // Both checks must hold. Because the stored flag defaults to true, a user with nothing
        // saved depends only on App.isWeightPlanAvailable().
        return App.isWeightPlanAvailable() && weightPlanEnabled;
    }

    public void setDoctor(boolean isDoctor) {
        this.doctor = isDoctor;
        globalPrefs.edit().putBoolean("isDoctor", isDoctor).commit();
    }

    /**
     * Memory-only like the two floats below; scaleFactor is 0.0 until it is set.
     */
    private double scaleFactor;
    private float primaryFloat = 0;
    private float secondaryFloat = 0;

    public final void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public final double getScaleFactor() {
        return scaleFactor;
    }

    public final void setPrimaryFloat(float primaryFloat) {
        this.primaryFloat = primaryFloat;
    }

    public final void setSecondaryFloat(float secondaryFloat) {
        this.secondaryFloat = secondaryFloat;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final String getPendingText() {
        return pendingText;
    }

    public final void setPendingText(String text) {
        this.pendingText = text;
    }

    /**
     * Writes the record into the current user's file through one editor and a single commit, and
     * phr must not be null. Height, weight, plan_weightloss and target_weight are stored as text
     * through + "", which is why loadPhr parses them back. bmi and the other numbers use typed
     * entries.
     */
    public final void setPhr(Phr phr) {
        this.phr = phr;
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("name", phr.getName());
        editor.putString("sex", phr.getSex());
        editor.putString("age", phr.getAge());
        editor.putFloat("bmi", phr.getBmi());
        // E.g. a height of 170.5f is stored as "170.5".
        editor.putString("height", phr.getHeight() + "");
        editor.putString("weight", phr.getWeight() + "");
        editor.putString("plan_weightloss", phr.getPlanWeightloss() + "");
        editor.putString("programme", phr.getProgramme());
        editor.putString("shenghuo", phr.getShenghuo());
        editor.putString("youyang", phr.getYouyang());
        editor.putString("jirou", phr.getJirou());
        editor.putString("guge", phr.getGuge());

        editor.putString("youyangstr", phr.getYouyangRaw());
        editor.putString("jiroustr", phr.getJirouRaw());
        editor.putString("gugestr", phr.getGugeRaw());

        editor.putString("total", phr.getTotal());
        editor.putString("pal", phr.getPal());
        editor.putString("jibing", phr.getJibing());
        editor.putString("yongyao", phr.getYongyao());
        editor.putString("birthday", phr.getBirthday());
        editor.putString("expertinfo", phr.getHabit());
        editor.putString("whiteMeat", phr.getItemOne());
        editor.putString("redMeat", phr.getItemTwo());
        editor.putString("aquatic", phr.getItemThree());
        editor.putString("orangeVegetables", phr.getItemFour());
        editor.putString("darkGreenVegetables", phr.getItemFive());
        editor.putString("otherVegetables", phr.getItemSix());
        editor.putString("nickname", phr.getDrinking());
        editor.putString("realname", phr.getDrinking());
        editor.putString("target_weight", phr.getTargetWeightValue() + "");
        editor.putFloat("waistline", phr.getTargetBmiValue());
        editor.putFloat("hips", phr.getBodyFatRateValue());
        editor.putInt("exee", phr.getDailySteps());
        editor.putInt("sportStrenth", phr.getDailyMeals());
        editor.putInt("sportMount", phr.getDailyWater());
        editor.putInt("foodfavorIndex", phr.getSportDays());
        editor.putString("likefoods", phr.getNote1());
        editor.putString("area", phr.getNote2());
        editor.putString("irrStr", phr.getNote3());
        editor.putString("unLikeFood", phr.getNote4());
        editor.putBoolean("sportTime", phr.isEnabled());
        editor.commit();
    }

    /**
     * Rebuilds the record from the current user's file and caches it in phr. For the four
     * text-stored numbers, a missing key gives "", and "" or any bad text throws
     * NumberFormatException. Each throw is caught, so that number stays 0. bmi defaults to -1 when
     * missing, and the other numbers default to 0.
     */
    public final Phr loadPhr() {
        float height = 0, weight = 0, targetWeight = 0, planWeightloss = 0;
        try {
            height = Float.parseFloat(userPrefs.getString("height", ""));
        } catch (NumberFormatException e) {
        }
        try {
            weight = Float.parseFloat(userPrefs.getString("weight", ""));
        } catch (NumberFormatException e) {
        }
        try {
            targetWeight = Float.parseFloat(userPrefs.getString("target_weight", ""));
        } catch (NumberFormatException e) {
        }
        try {
            planWeightloss = Float.parseFloat(userPrefs.getString("plan_weightloss", ""));
        } catch (NumberFormatException e) {
        }
        userPrefs.getString("mail", "");
        userPrefs.getString("username", "");
        // The arguments are positional and must match Phr's constructor order and the keys written
        // by setPhr. Here the raw youyangstr, jiroustr and gugestr values are passed rather than
        // youyang, jirou and guge.
        phr = new Phr(userPrefs.getString("name", ""), userPrefs.getString("sex", ""), userPrefs.getString("age", ""), userPrefs.getFloat("bmi", -1), height, weight, planWeightloss,
                userPrefs.getString("programme", ""), userPrefs.getString("shenghuo", ""), userPrefs.getString("youyangstr", ""), userPrefs.getString("jiroustr", ""),
                userPrefs.getString("gugestr", ""), userPrefs.getString("total", ""), userPrefs.getString("pal", ""), userPrefs.getString("jibing", ""), userPrefs.getString("yongyao", ""),
                userPrefs.getString("birthday", ""), userPrefs.getString("expertinfo", ""), userPrefs.getString("nickname", ""), userPrefs.getString("whiteMeat", ""),
                userPrefs.getString("redMeat", ""), userPrefs.getString("aquatic", ""), userPrefs.getString("orangeVegetables", ""),
                userPrefs.getString("darkGreenVegetables", ""), userPrefs.getString("otherVegetables", ""), userPrefs.getString("realname", ""), targetWeight,
                userPrefs.getFloat("waistline", 0), userPrefs.getFloat("hips", 0), userPrefs.getInt("exee", 0),
                userPrefs.getInt("sportStrenth", 0),
                userPrefs.getInt("sportMount", 0), userPrefs.getInt("foodfavorIndex", 0), userPrefs.getString("likefoods", ""),
                userPrefs.getString("area", ""), userPrefs.getString("irrStr", ""), userPrefs.getString("unLikeFood", ""), userPrefs.getBoolean("sportTime", false));
        return phr;
    }

    /**
     * Stores every numeric part as text, and quota must not be null. energy goes under "energe"
     * and darkGreenVegetable under "drkgreen_vegetable", and loadQuota must use those keys exactly
     * as written. energyDeficit is stored as it is.
     */
    public final void setQuota(Quota quota) {
        this.quota = quota;
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("quotauid", quota.uid + "");
        editor.putString("energe", quota.energy + "");
        editor.putString("discretionary_calorie", quota.discretionaryCalorie + "");
        editor.putString("saturatedfat", quota.saturatedFat + "");
        editor.putString("stDengji", quota.stDengji + "");
        editor.putString("nlDengji", quota.nlDengji + "");
        editor.putString("rlCizhi", quota.rlCizhi + "");
        editor.putString("oil", quota.oil + "");
        editor.putString("starchy_food", quota.starchyFood + "");
        editor.putString("meat", quota.meat + "");
        editor.putString("soy_product", quota.soyProduct + "");
        editor.putString("dairy", quota.dairy + "");
        editor.putString("fruit", quota.fruit + "");
        editor.putString("vegetable", quota.vegetable + "");
        editor.putString("grain", quota.grain + "");
        editor.putString("starchy_vegetable", quota.starchyVegetable + "");
        editor.putString("drybean_pea", quota.drybeanPea + "");
        editor.putString("drkgreen_vegetable", quota.darkGreenVegetable + "");
        editor.putString("orange_vegetable", quota.orangeVegetable + "");
        editor.putString("fungi_algaes", quota.fungiAlgae + "");
        editor.putString("other_vegetable", quota.otherVegetable + "");
        editor.putString("energy_deficit", quota.energyDeficit);
        editor.commit();
    }

    public final Quota loadQuota() {
        // Missing keys default to "0", so a user with no saved quota gets numeric parts of 0,
        // stDengji "" and rlCizhi "0". No NumberFormatException is caught here, so a stored value
        // that does not parse, e.g. "12.5" under "oil", makes the whole call throw.
        this.quota = new Quota(Integer.parseInt(userPrefs.getString("quotauid", "0")), Integer.parseInt(userPrefs.getString("energe", "0")),
                Integer.parseInt(userPrefs.getString("discretionary_calorie", "0")), Integer.parseInt(userPrefs.getString("saturatedfat", "0")),
                userPrefs.getString("stDengji", ""), Integer.parseInt(userPrefs.getString("nlDengji", "0")),
                userPrefs.getString("rlCizhi", "0"), Integer.parseInt(userPrefs.getString("oil", "0")),
                Float.parseFloat(userPrefs.getString("starchy_food", "0")), Float.parseFloat(userPrefs.getString("meat", "0")),
                Float.parseFloat(userPrefs.getString("soy_product", "0")), Float.parseFloat(userPrefs.getString("dairy", "0")),
                Float.parseFloat(userPrefs.getString("fruit", "0")), Float.parseFloat(userPrefs.getString("vegetable", "0")),
                Float.parseFloat(userPrefs.getString("grain", "0")), Float.parseFloat(userPrefs.getString("starchy_vegetable", "0")),
                Float.parseFloat(userPrefs.getString("drybean_pea", "0")), Float.parseFloat(userPrefs.getString("drkgreen_vegetable", "0")),
                Float.parseFloat(userPrefs.getString("orange_vegetable", "0")), Float.parseFloat(userPrefs.getString("fungi_algaes", "0")),
                Float.parseFloat(userPrefs.getString("other_vegetable", "0")));
        // energyDeficit is set on the built object rather than passed in, and it is "" when
        // missing.
        quota.energyDeficit = userPrefs.getString("energy_deficit", "");
        return quota;


    }

    public final boolean isVip() {
        // Read from the current user's file on each call; there is no setter here, and it defaults
        // to false.
        return userPrefs.getBoolean("vip", false);
    }

    public final void setSugarPoint(float sugarPoint) {
        // Write-only here; the stored value is read elsewhere.
        userPrefs.edit().putFloat("sugar_point", sugarPoint).commit();
    }

    public final void setSugarPointEaten(float sugarPointEaten) {
        userPrefs.edit().putFloat("sugar_point_eaten", sugarPointEaten).commit();
    }

    public final int getPrediabetesLevel() {
        // 0 until a level is saved for the current user.
        return userPrefs.getInt("prediabetes_level", 0);
    }

    public final void setPrediabetesLevel(int prediabetesLevel) {
        userPrefs.edit().putInt("prediabetes_level", prediabetesLevel).commit();
    }

    /**
     * the diabetes risk score of the last risk questionnaire; 0 until one is answered.
     */
    public final float getRiskValue() {
        return userPrefs.getFloat("risk_value", 0);
    }

    public final void setRiskValue(float riskValue) {
        userPrefs.edit().putFloat("risk_value", riskValue).commit();
    }

    /** Also kept where the settings page and the left menu read it: prefs "setting", "<uid>userpoint". */
    public final void setTotalPoint(double totalPoint) {
        // The per-user copy keeps the value as a float, while the "setting" copy is rounded and
        // keyed by the current uid. E.g. 87.6 for uid 42 is stored as 87.6f here and as "88" under
        // "42userpoint".
        userPrefs.edit().putFloat("total_point", (float) totalPoint).commit();
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString(getUid() + "userpoint", String.valueOf(Math.round(totalPoint))).commit();
    }

    public final double getHealthScore() {
        // Stored as a float and widened on read, so finer precision is lost, e.g. 0.1 comes back
        // as 0.10000000149011612.
        return userPrefs.getFloat("health_score", 0);
    }

    public final void setHealthScore(double healthScore) {
        userPrefs.edit().putFloat("health_score", (float) healthScore).commit();
    }

    public final String getPrediabetesAssessment() {
        // Returns null, not "", when no assessment was ever saved.
        return userPrefs.getString("prediabetes_assessment", null);
    }

    public final void setPrediabetesAssessment(String assessment) {
        userPrefs.edit().putString("prediabetes_assessment", assessment).commit();
    }

    /**
     * the JSON of the daily info shown on the home page, kept for the next start.
     */
    public final String getDailyInfo() {
        // Defaults to "[]", an empty JSON array, so a parser gets a valid list on first start.
        return userPrefs.getString("daily_info", "[]");
    }

    public final void setDailyInfo(String dailyInfo) {
        userPrefs.edit().putString("daily_info", dailyInfo).commit();
    }

    /**
     * the food JSON of today's plan, drawn at once before the plan is loaded again.
     */
    public final String getTodayFood() {
        // "" when nothing is saved, and callers then have no food to draw.
        return userPrefs.getString("today_food", "");
    }

    public final void setTodayFood(String foodJson) {
        userPrefs.edit().putString("today_food", foodJson).commit();
    }


    /**
     * the page of the home page's day pager: 999 is today, 999 - n is n days back.
     */
    public final int getHomePageIndex() {
        // With nothing saved, the pager opens on today.
        return userPrefs.getInt("home_page_index", 999);
    }

    public final void setHomePageIndex(int index) {
        userPrefs.edit().putInt("home_page_index", index).commit();
    }

}
