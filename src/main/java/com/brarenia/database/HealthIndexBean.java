/*
 * Holds one snapshot of the home page's health indicators as an ORMLite-mapped row. Each annotated
 * field becomes a column with the same name, and the row key is the caller-supplied long
 * timestamp. Most measurements are stored as a triple: the current value plus max_ and min_
 * bounds. Many are followed by an int level and String judge, result or risk text. The bean only
 * stores these values: it does no range checks or classification, so callers must compute and set
 * related fields together before saving. Each field has a plain getter and setter (timestamp
 * through getTime and setTime), and the class is Serializable so whole snapshots can travel
 * through Java serialization.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 首页中的所有的健康指标的模型对象
 *
 *
 */

public class HealthIndexBean implements Serializable {

    /**
     * id = true (not generatedId) makes this the primary key, and the caller must supply it. Call
     * setTime before the bean is first created in the table. Two beans with the same timestamp
     * address the same row, and a bean that never had setTime called keeps key 0, so all such
     * beans collide on 0.
     */
    @DatabaseField(id = true)
    long timestamp;
    /**
     * uid is an ordinary column, not part of the key. Because the key is the timestamp alone,
     * snapshots for two different uids saved with the same timestamp still address one row.
     */
    @DatabaseField
    private int uid;
    /**
     * Value and bounds are independent floats: nothing here keeps min_weight <= weight <=
     * max_weight. A bound that is never set is saved as 0.0, so a reader cannot tell "unset" from
     * a real zero.
     */
    @DatabaseField
    private float max_weight ;//体重最大值
    @DatabaseField
    private float min_weight;//体重最小值
    @DatabaseField
    private float weight;//体重
    /**
     * Int levels start at 0 and are persisted as 0 when never set. For example, a bean with only
     * setTime and setWeight(62.5f) called saves weight 62.5, weight_level 0 and every other number
     * as 0.
     */
    @DatabaseField
    private int weight_level ; // 体重水平
    /**
     * String results start as null and are written as null columns until a setter fills them.
     */
    @DatabaseField
    private String weight_judge ; // 体重判断(合理、偏低、偏高)

    /**
     * BMI has its own min_BMI and max_BMI bounds, but its text verdict is stored separately in
     * BMI_result further down rather than beside the value.
     */
    @DatabaseField//通用BMI指数
    private float BMI; // 公用的BMI指数值
    @DatabaseField
    private float min_BMI;
    @DatabaseField
    private float max_BMI;

    @DatabaseField
    private float body_fat ; // 体脂率
    @DatabaseField
    private float max_body_fat ; //体脂率最大值
    @DatabaseField
    private float min_body_fat;//体脂率最小值
    @DatabaseField
    private int bf_level; // 体脂水平
    /**
     * bf_result is separate from the BF_judge and BF_risk columns declared further down, so
     * writing one never updates the others.
     */
    @DatabaseField
    private String bf_result; // 体脂水平结果 “偏低”，“适中”，“偏高”
    @DatabaseField
    private float visceral_fat ; // 内脏脂肪
    @DatabaseField
    private float max_visceral_fat ;//内脏脂肪的最大值
    @DatabaseField
    private float min_visceral_fat;
    @DatabaseField
    private int vf_level; // 内脏脂肪水平
    @DatabaseField
    private String vf_result; // 内脏脂肪水平结果
    @DatabaseField
    private float cholesterol;//胆固醇
    @DatabaseField
    private float max_cholesterol;//胆固醇最大值
    @DatabaseField
    private float min_cholesterol;//胆固醇最小值
    @DatabaseField
    private float body_water ; // 体内水分
    @DatabaseField
    private float max_body_water ; //体内水分最大值
    @DatabaseField
    private float min_body_water;//体内水分最小值
    @DatabaseField
    private float muscle;//肌肉量
    @DatabaseField
    private float max_muscle;//肌肉量最大值
    @DatabaseField
    private float min_muscle;//肌肉量最小值
    @DatabaseField
    private float bone ; // 骨量
    @DatabaseField
    private float max_bone ; //骨量最大值
    @DatabaseField
    private float min_bone;//骨量最小值
    /**
     * Blood pressure and heart-rate readings and their bounds are ints, while most other measures
     * are floats. A caller holding a float must cast, and a Java (int) cast drops the fraction:
     * 120.7f stored here becomes 120.
     */
    @DatabaseField
    private int systolic_pressure; // 收缩压
    @DatabaseField
    private int max_systolic_pressure ; //收缩压最大值
    @DatabaseField
    private int min_systolic_pressure;//收缩压最小值
    @DatabaseField
    private int diastolic_pressure; // 舒张压
    @DatabaseField
    private int max_diastolic_pressure ; //舒张压最大值
    @DatabaseField
    private int min_diastolic_pressure;//舒张压最小值
    @DatabaseField
    private int RHR;//心率
    @DatabaseField
    private int max_RHR;//心率最大值
    @DatabaseField
    private int min_RHR;//心率最小值
    @DatabaseField
    private int BP_level; // 血压水平
    @DatabaseField
    private String BP_judge; // 血压判断结果（非常不好、不好、收缩压偏高...）
    @DatabaseField
    private String BP_risk; // 血压风险（心血管疾病风险高...）

    @DatabaseField
    private float FBG ;//空腹血糖值
    @DatabaseField
    private float max_FBG ;//空腹血糖最大值
    @DatabaseField
    private float min_FBG;//空腹血糖最小值
    @DatabaseField
    private float PBG ;//餐后两小时血糖值
    @DatabaseField
    private float max_PBG ;//餐后两小时血糖最大值
    @DatabaseField
    private float min_PBG;//餐后两小时血糖最小值
    /**
     * BG_level summarises both FBG and PBG in one int; the bean does not derive it from those
     * values.
     */
    @DatabaseField
    private int BG_level;//血糖水平
    @DatabaseField
    private String BG_judge;//血糖结果（空腹血糖正常...）
    @DatabaseField
    private String BG_risk;//血糖风险（平均血糖...）
    @DatabaseField
    private float HbA1c;//糖化血红蛋白
    @DatabaseField
    private float max_HbA1c;//糖化血红蛋白最大值
    @DatabaseField
    private float min_HbA1c;//糖化血红蛋白最小值
    @DatabaseField
    private float HDL_C;//高密度脂蛋白胆固醇
    @DatabaseField
    private float max_HDL_C;//高密度脂蛋白胆固醇最大值
    @DatabaseField
    private float min_HDL_C;//高密度脂蛋白胆固醇最小值
    @DatabaseField
    private float LDL_C ;//低密度脂蛋白胆固醇
    @DatabaseField
    private float max_LDL_C ;//低密度脂蛋白胆固醇最大值
    @DatabaseField
    private float min_LDL_C;//低密度脂蛋白胆固醇最小值
    @DatabaseField
    private float triglycerides;//甘油三脂
    @DatabaseField
    private float max_triglycerides;//甘油三脂最大值
    @DatabaseField
    private float min_triglycerides;//甘油三脂最小值
    @DatabaseField
    private int BloodF_level;//血脂水平
    /**
     * GH_judge and GH_risk are stored apart from the HbA1c value and bounds above, and nothing
     * ties their text to those numbers.
     */
    @DatabaseField
    private String GH_judge;//血糖异常判断提示（降低了xx风险）


    @DatabaseField
    private String BMI_result; // BMI判断结果

    @DatabaseField
    private String BF_judge;
    @DatabaseField
    private String BF_risk;
    @DatabaseField
    private String GH_risk;//糖化情况风险
    @DatabaseField
    private String homepage_physiological_judge;
    /**
     * The column is named exactly as this field. Renaming the field, or its
     * getHomgpage_/setHomgpage_ accessors together with it, changes the schema, and rows saved
     * under the old name would no longer be read into it.
     */
    @DatabaseField
    private String homgpage_physiological_risk;
    @DatabaseField
    private int pedo;
    /**
     * Sleep time and its bounds are ints, so fractional amounts must be rounded or cast by the
     * caller before setting.
     */
    @DatabaseField
    private int sleep_time;//睡眠时间
    @DatabaseField
    private int max_sleep_time;//睡眠时间的最大值
    @DatabaseField
    private int min_sleep_time;//睡眠时间的最小值
    @DatabaseField
    private float point;
    /**
     * date is a free-form String kept beside the long timestamp key, and like timestamp it is
     * package-private. Nothing links the two, so the caller must keep them consistent.
     */
    @DatabaseField
    String date;
    @DatabaseField
    private float distance;
    @DatabaseField
    private int energy;
    /**
     * hr_average is a separate column from RHR and has no min or max bounds of its own.
     */
    @DatabaseField
    private int hr_average;

    /**
     * ORMLite needs this no-argument constructor to build beans when reading rows. Every field
     * starts at its Java default: 0, 0.0f or null.
     */
    public HealthIndexBean() {
    }
    /**
     * Accessors neither convert nor validate: each getter returns exactly what the last setter or
     * database load stored.
     */
    public String getWeight_judge() {
        return weight_judge;
    }

    public void setWeight_judge(String weight_judge) {
        this.weight_judge = weight_judge;
    }

    public float getMax_weight() {
        return max_weight;
    }

    public void setMax_weight(float max_weight) {
        this.max_weight = max_weight;
    }

    public float getMin_weight() {
        return min_weight;
    }

    public void setMin_weight(float min_weight) {
        this.min_weight = min_weight;
    }

    public int getPedo() {
        return pedo;
    }

    public void setPedo(int pedo) {
        this.pedo = pedo;
    }

    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }

    public int getMax_sleep_time() {
        return max_sleep_time;
    }

    public void setMax_sleep_time(int max_sleep_time) {
        this.max_sleep_time = max_sleep_time;
    }

    public int getMin_sleep_time() {
        return min_sleep_time;
    }

    public void setMin_sleep_time(int min_sleep_time) {
        this.min_sleep_time = min_sleep_time;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public String getHomgpage_physiological_risk() {
        return homgpage_physiological_risk;
    }

    public void setHomgpage_physiological_risk(String homgpage_physiological_risk) {
        this.homgpage_physiological_risk = homgpage_physiological_risk;
    }

    public String getHomepage_physiological_judge() {
        return homepage_physiological_judge;
    }


    public void setHomepage_physiological_judge(String homepage_physiological_judge) {
        this.homepage_physiological_judge = homepage_physiological_judge;
    }

    public String getGH_risk() {
        return GH_risk;
    }

    public void setGH_risk(String GH_risk) {
        this.GH_risk = GH_risk;
    }

    public String getGH_judge() {
        return GH_judge;
    }

    public void setGH_judge(String GH_judge) {
        this.GH_judge = GH_judge;
    }

    public float getMax_FBG() {
        return max_FBG;
    }

    public void setMax_FBG(float max_FBG) {
        this.max_FBG = max_FBG;
    }

    public float getMin_FBG() {
        return min_FBG;
    }

    public void setMin_FBG(float min_FBG) {
        this.min_FBG = min_FBG;
    }

    public float getMax_PBG() {
        return max_PBG;
    }

    public void setMax_PBG(float max_PBG) {
        this.max_PBG = max_PBG;
    }

    public float getMin_PBG() {
        return min_PBG;
    }

    public void setMin_PBG(float min_PBG) {
        this.min_PBG = min_PBG;
    }

    public float getMax_HbA1c() {
        return max_HbA1c;
    }

    public void setMax_HbA1c(float max_HbA1c) {
        this.max_HbA1c = max_HbA1c;
    }

    public float getMin_HbA1c() {
        return min_HbA1c;
    }

    public void setMin_HbA1c(float min_HbA1c) {
        this.min_HbA1c = min_HbA1c;
    }

    public float getMax_HDL_C() {
        return max_HDL_C;
    }

    public void setMax_HDL_C(float max_HDL_C) {
        this.max_HDL_C = max_HDL_C;
    }

    public float getMin_HDL_C() {
        return min_HDL_C;
    }

    public void setMin_HDL_C(float min_HDL_C) {
        this.min_HDL_C = min_HDL_C;
    }

    public float getMax_LDL_C() {
        return max_LDL_C;
    }

    public void setMax_LDL_C(float max_LDL_C) {
        this.max_LDL_C = max_LDL_C;
    }

    public float getMin_LDL_C() {
        return min_LDL_C;
    }

    public void setMin_LDL_C(float min_LDL_C) {
        this.min_LDL_C = min_LDL_C;
    }

    public float getMax_triglycerides() {
        return max_triglycerides;
    }

    public void setMax_triglycerides(float max_triglycerides) {
        this.max_triglycerides = max_triglycerides;
    }

    public float getMin_triglycerides() {
        return min_triglycerides;
    }

    public void setMin_triglycerides(float min_triglycerides) {
        this.min_triglycerides = min_triglycerides;
    }

    public int getBloodF_level() {
        return BloodF_level;
    }

    /**
     * The parameter is spelled bloodF_level, so the unqualified assignment reaches the field
     * BloodF_level. Giving the parameter the field's exact name would shadow it and turn this line
     * into a self-assignment.
     */
    public void setBloodF_level(int bloodF_level) {
        BloodF_level = bloodF_level;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getWeight_level() {
        return weight_level;
    }

    public void setWeight_level(int weight_level) {
        this.weight_level = weight_level;
    }

    public float getBMI() {
        return BMI;
    }

    /**
     * bMI differs from the field BMI only in case, which in Java is enough for the unqualified
     * assignment to reach the field. The RHR, BP_, FBG, PBG, BG_, HbA1c, HDL_C, LDL_C, BMI_result
     * and BF_ setters below rely on the same rule.
     */
    public void setBMI(float bMI) {
        BMI = bMI;
    }

    public float getMax_BMI() {
        return max_BMI;
    }

    public void setMax_BMI(float max_BMI) {
        this.max_BMI = max_BMI;
    }

    public float getMin_BMI() {
        return min_BMI;
    }

    public void setMin_BMI(float min_BMI) {
        this.min_BMI = min_BMI;
    }

    public float getBody_fat() {
        return body_fat;
    }

    public void setBody_fat(float body_fat) {
        this.body_fat = body_fat;
    }

    public float getMax_body_fat() {
        return max_body_fat;
    }

    public void setMax_body_fat(float max_body_fat) {
        this.max_body_fat = max_body_fat;
    }

    public float getMin_body_fat() {
        return min_body_fat;
    }

    public void setMin_body_fat(float min_body_fat) {
        this.min_body_fat = min_body_fat;
    }

    public int getBf_level() {
        return bf_level;
    }

    public void setBf_level(int bf_level) {
        this.bf_level = bf_level;
    }

    public float getVisceral_fat() {
        return visceral_fat;
    }

    public void setVisceral_fat(float visceral_fat) {
        this.visceral_fat = visceral_fat;
    }

    public float getMax_visceral_fat() {
        return max_visceral_fat;
    }

    public void setMax_visceral_fat(float max_visceral_fat) {
        this.max_visceral_fat = max_visceral_fat;
    }

    public float getMin_visceral_fat() {
        return min_visceral_fat;
    }

    public void setMin_visceral_fat(float min_visceral_fat) {
        this.min_visceral_fat = min_visceral_fat;
    }

    public int getVf_level() {
        return vf_level;
    }

    public void setVf_level(int vf_level) {
        this.vf_level = vf_level;
    }

    public String getVf_result() {
        return vf_result;
    }

    public void setVf_result(String vf_result) {
        this.vf_result = vf_result;
    }

    public float getCholesterol() {
        return cholesterol;
    }

    public void setCholesterol(float cholesterol) {
        this.cholesterol = cholesterol;
    }

    public float getMax_cholesterol() {
        return max_cholesterol;
    }

    public void setMax_cholesterol(float max_cholesterol) {
        this.max_cholesterol = max_cholesterol;
    }

    public float getMin_cholesterol() {
        return min_cholesterol;
    }

    public void setMin_cholesterol(float min_cholesterol) {
        this.min_cholesterol = min_cholesterol;
    }

    public float getBody_water() {
        return body_water;
    }

    public void setBody_water(float body_water) {
        this.body_water = body_water;
    }

    public float getMax_body_water() {
        return max_body_water;
    }

    public void setMax_body_water(float max_body_water) {
        this.max_body_water = max_body_water;
    }

    public float getMin_body_water() {
        return min_body_water;
    }

    public void setMin_body_water(float min_body_water) {
        this.min_body_water = min_body_water;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getMax_muscle() {
        return max_muscle;
    }

    public void setMax_muscle(float max_muscle) {
        this.max_muscle = max_muscle;
    }

    public float getMin_muscle() {
        return min_muscle;
    }

    public void setMin_muscle(float min_muscle) {
        this.min_muscle = min_muscle;
    }

    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public float getMax_bone() {
        return max_bone;
    }

    public void setMax_bone(float max_bone) {
        this.max_bone = max_bone;
    }

    public float getMin_bone() {
        return min_bone;
    }

    public void setMin_bone(float min_bone) {
        this.min_bone = min_bone;
    }

    public int getSystolic_pressure() {
        return systolic_pressure;
    }

    public void setSystolic_pressure(int systolic_pressure) {
        this.systolic_pressure = systolic_pressure;
    }

    public int getMax_systolic_pressure() {
        return max_systolic_pressure;
    }

    public void setMax_systolic_pressure(int max_systolic_pressure) {
        this.max_systolic_pressure = max_systolic_pressure;
    }

    public int getMin_systolic_pressure() {
        return min_systolic_pressure;
    }

    public void setMin_systolic_pressure(int min_systolic_pressure) {
        this.min_systolic_pressure = min_systolic_pressure;
    }

    public int getDiastolic_pressure() {
        return diastolic_pressure;
    }

    public void setDiastolic_pressure(int diastolic_pressure) {
        this.diastolic_pressure = diastolic_pressure;
    }

    public int getMax_diastolic_pressure() {
        return max_diastolic_pressure;
    }

    public void setMax_diastolic_pressure(int max_diastolic_pressure) {
        this.max_diastolic_pressure = max_diastolic_pressure;
    }

    public int getMin_diastolic_pressure() {
        return min_diastolic_pressure;
    }

    public void setMin_diastolic_pressure(int min_diastolic_pressure) {
        this.min_diastolic_pressure = min_diastolic_pressure;
    }

    public int getRHR() {
        return RHR;
    }

    public void setRHR(int rHR) {
        RHR = rHR;
    }

    public int getMax_RHR() {
        return max_RHR;
    }

    public void setMax_RHR(int max_RHR) {
        this.max_RHR = max_RHR;
    }

    public int getMin_RHR() {
        return min_RHR;
    }

    public void setMin_RHR(int min_RHR) {
        this.min_RHR = min_RHR;
    }

    public int getBP_level() {
        return BP_level;
    }

    public void setBP_level(int bP_level) {
        BP_level = bP_level;
    }

    public String getBP_judge() {
        return BP_judge;
    }

    public void setBP_judge(String bP_judge) {
        BP_judge = bP_judge;
    }

    public String getBP_risk() {
        return BP_risk;
    }

    public void setBP_risk(String bP_risk) {
        BP_risk = bP_risk;
    }

    public float getFBG() {
        return FBG;
    }

    public void setFBG(float fBG) {
        FBG = fBG;
    }

    public float getPBG() {
        return PBG;
    }

    public void setPBG(float pBG) {
        PBG = pBG;
    }

    public int getBG_level() {
        return BG_level;
    }

    public void setBG_level(int bG_level) {
        BG_level = bG_level;
    }

    public String getBG_judge() {
        return BG_judge;
    }

    public void setBG_judge(String bG_judge) {
        BG_judge = bG_judge;
    }

    public String getBG_risk() {
        return BG_risk;
    }

    public void setBG_risk(String bG_risk) {
        BG_risk = bG_risk;
    }

    public float getHbA1c() {
        return HbA1c;
    }

    public void setHbA1c(float hbA1c) {
        HbA1c = hbA1c;
    }

    public float getHDL_C() {
        return HDL_C;
    }

    public void setHDL_C(float hDL_C) {
        HDL_C = hDL_C;
    }

    public float getLDL_C() {
        return LDL_C;
    }

    public void setLDL_C(float lDL_C) {
        LDL_C = lDL_C;
    }

    public float getTriglycerides() {
        return triglycerides;
    }

    public void setTriglycerides(float triglycerides) {
        this.triglycerides = triglycerides;
    }

    public String getBMI_result() {
        return BMI_result;
    }

    public void setBMI_result(String bMI_result) {
        BMI_result = bMI_result;
    }

    public String getBF_judge() {
        return BF_judge;
    }

    public void setBF_judge(String bF_judge) {
        BF_judge = bF_judge;
    }

    public String getBF_risk() {
        return BF_risk;
    }

    public void setBF_risk(String bF_risk) {
        BF_risk = bF_risk;
    }

    public String getBf_result() {
        return bf_result;
    }

    public void setBf_result(String bf_result) {
        this.bf_result = bf_result;
    }

    /**
     * 返回时间戳
     *
     * @return
     */
    public long getTime() {
        // The name getTime does not follow the field, but ORMLite maps the annotated field
        // directly, so the column is still called timestamp.
        return timestamp;
    }

    /**
     * 设置时间戳
     *
     * @param timestamp
     */
    public void setTime(long timestamp) {
        // This sets the primary key, so call it before the first save. Changing it on an already
        // saved bean makes a later update or delete look for a row under the new key.
        this.timestamp = timestamp;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
    public int getEnergy() {
        return energy;
    }

    /**
     * energy is an int while distance is a float, so a fractional energy value must be rounded or
     * cast by the caller before this call.
     */
    public void setEnergy(int energy) {
        this.energy = energy;
    }
    public int getHr_average() {
        return hr_average;
    }

    public void setHr_average(int hr_average) {
        this.hr_average = hr_average;
    }

}
