/*
 * Profile and health plan record for one person: body measures, targets, daily habits, notes and
 * several text fields, filled through the long constructor or setter by setter. Display getters
 * for jirou, guge, youyang, their Raw copies, jibing and yongyao turn null or the literal text
 * "null" into "", while the other plain getters return fields as stored. The static activityLabels
 * table, shared by every instance, turns pal into a label in getActivityLabel. Sex is shown
 * through Utils.getSexDisplay, and only setSex limits sex to man or woman.
 */
package com.brarenia.bean;

import android.content.Context;

import com.brarenia.util.Utils;

import java.util.HashMap;

public class Phr {

    private String name;
    private String sex;
    private String age;
    private float bmi;
    private float height;
    private float weight;
    /**
     * Starts at 0; setTargetWeight and setTargetWeightValue both write this one field, and
     * getTargetWeightValue reads it.
     */
    private float targetWeight = 0.0f;
    private float planWeightloss = 0.0f;
    private String realName;
    /**
     * Stored and returned as given; no method here reads it to change other behaviour.
     */
    private boolean enabled;

    private String note1;
    private String note2;
    private String note3;
    private String note4;

    private String programme;//项目
    private String jirou;
    private String guge;
    private String total;
    private String pal; // 活动水平
    private String shenghuo;
    private String youyang;
    /**
     * The full constructor starts jirouRaw, gugeRaw and youyangRaw as copies of jirou, guge and
     * youyang; afterwards each changes only through its own setter, so a Raw value and its display
     * value can drift apart.
     */
    private String jirouRaw;
    private String gugeRaw;
    private String youyangRaw;

    private String jibing;
    private String yongyao;

    private String birthday;
    private String habit; // 习惯
    private String drinking; // 饮酒

    private String itemOne; // 项目一
    private String itemTwo; // 项目二
    private String itemThree; // 项目三
    private String itemFour; // 项目四
    private String itemFive; // 项目五
    private String itemSix; // 项目六
    
    /** 目标体脂率 */
    private float bodyFatRate = 0;
    /** 目标BMI */
    private float targetBmi = 0;
    /** 每日步数 */
    private int dailySteps;
    /** 每日餐数 */
    private int dailyMeals;
    /** 每日饮水 */
    private int dailyWater;
    /** 本周运动天数 */
    private int sportDays = -2;

    /**
     * Static and mutable, shared by all instances; filled once in the static block below and read
     * only by getActivityLabel. Lookups match pal exactly, case included.
     */
    private static HashMap<String, String> activityLabels = new HashMap<String, String>();
    static {
    	activityLabels.put("sedentary13","久坐");
    	activityLabels.put("low_active14","小运动量1级");
    	activityLabels.put("low_active15","小运动量2级");
    	activityLabels.put("active16","中等运动量1级");
    	activityLabels.put("active17","中等运动量2级");
    	activityLabels.put("active18","中等运动量3级");
    	activityLabels.put("very_active19","大运动量1级");
    	activityLabels.put("very_active20","大运动量2级");
    	activityLabels.put("very_active21","大运动量3级");
    }
    
    /**
     * Leaves strings null, numeric fields at their declared defaults (sportDays at -2, the others
     * 0) and sex null, since setSex is not called.
     */
    public Phr() {

    }

    public final int getDailySteps() {
		return dailySteps;
	}

	/**
	 * Returns -2 when neither the full constructor nor setSportDays has set a value.
	 */
	public final int getSportDays() {
		return sportDays;
	}

	/**
	 * Parameter order is not field order: planWeightloss comes before programme, while
	 * targetWeight, targetBmi and bodyFat sit near the end beside four ints, so swapped floats or
	 * ints of the same type compile without notice. sex is stored as given, bypassing setSex.
	 */
	public Phr(String name, String sex, String age, float bmi, float height,
               float weight, float planWeightloss,
               String programme, String shenghuo, String youyang, String jirou,
               String guge,
               String total,
               String pal,
               String jibing, String yongyao, String birthday,
               String habit, String drinking, String itemOne, String itemTwo,
               String itemThree, String itemFour, String itemFive,
               String itemSix, String realName, float targetWeight,float targetBmi,float bodyFat ,int dailySteps,int meals,int water,int sportDays,
               String note1, String note2, String note3, String note4, boolean enabled) {
        super();
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.bmi = bmi;
        this.height = height;
        this.weight = weight;
        this.planWeightloss = planWeightloss;
        this.programme = programme;
        this.shenghuo = shenghuo;
        this.youyang = youyang;
        // youyangRaw starts equal to youyang; the same pairing follows for jirou and guge.
        this.youyangRaw = youyang;
        this.jirou = jirou;
        this.guge = guge;
        this.jirouRaw = jirou;
        this.gugeRaw = guge;
        this.total = total;
        this.pal = pal;
        this.jibing = jibing;
        this.yongyao = yongyao;
        this.birthday = birthday;
        this.habit = habit;
        this.drinking = drinking;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.realName = realName;
        this.targetWeight = targetWeight;
        this.targetBmi = targetBmi;
        // bodyFat, meals and water feed bodyFatRate, dailyMeals and dailyWater under different
        // names.
        this.bodyFatRate = bodyFat;
        this.dailySteps = dailySteps;
        this.dailyMeals = meals;
        this.dailyWater = water;
        this.sportDays = sportDays;
        this.note1 = note1;
        this.note2 = note2;
        this.note4 = note4;
        this.note3 = note3;
        this.enabled = enabled;
    }

    /**
     * Returns "" for null or the four-letter text "null", so callers can show the result without a
     * null check; any other value, spaces included, passes through.
     */
    public final String getYouyangRaw() {
        return youyangRaw != null && !youyangRaw.equals("null") ? youyangRaw
                : "";
    }

    public final void setItemFour(String itemFour) {
        this.itemFour = itemFour;
    }

    /**
     * Same null and "null" guard as getYouyangRaw, applied to the display value.
     */
    public final String getJirou() {
        return jirou != null && !jirou.equals("null") ? jirou : "";
    }

    public final void setItemFive(String itemFive) {
        this.itemFive = itemFive;
    }

    public final String getJirouRaw() {
        return jirouRaw != null && !jirouRaw.equals("null") ? jirouRaw : "";
    }

    public final void setItemSix(String itemSix) {
        this.itemSix = itemSix;
    }

    public final String getGugeRaw() {
        return gugeRaw != null && !gugeRaw.equals("null") ? gugeRaw : "";
    }

    public final String getGuge() {
        return guge != null && !guge.equals("null") ? guge : "";
    }

    /**
     * Unlike the guarded getters, returns total unchanged, so null is possible.
     */
    public final String getTotal() {
        return total;
    }

    /**
     * Returns pal as stored; getActivityLabel gives its label.
     */
    public final String getPal() {
        return pal;
    }

    /**
     * Example: pal "active17" yields "中等运动量2级"; a null pal or any key not in the table yields "".
     * The containsKey test keeps get from returning null here.
     */
    public final String getActivityLabel() {
    	return activityLabels.containsKey(pal) ? activityLabels.get(pal) : "";
    }
    
    public final String getItemOne() {
        return itemOne;
    }

    public final String getItemTwo() {
        return itemTwo;
    }

    public final String getItemThree() {
        return itemThree;
    }

    public final String getItemFour() {
        return itemFour;
    }

    public final String getItemFive() {
        return itemFive;
    }

    public final String getItemSix() {
        return itemSix;
    }

    public final float getPlanWeightloss() {
        return planWeightloss;
    }

    /**
     * Passes the raw sex value and the context to Utils.getSexDisplay; with only the no-arg
     * constructor and no setSex call, that value is null.
     */
    public final String getSexDisplay(Context context) {
        return Utils.getSexDisplay(context, sex);
    }

    public final void setPlanWeightloss(float planWeightloss) {
        this.planWeightloss = planWeightloss;
    }

    /**
     * Accepts any int, including -2 again, with no range check.
     */
    public final void setSportDays(int sportDays) {
		this.sportDays = sportDays;
	}

	public final void setNote1(String note1) {
        this.note1 = note1;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    /**
     * The daily meal, water and step setters store any int without range checks.
     */
    public final void setDailyMeals(int dailyMeals) {
		this.dailyMeals = dailyMeals;
	}
    
    public final void setNote2(String note2) {
        this.note2 = note2;
    }

    public final String getNote1() {
        return note1;
    }

    public final void setNote3(String note3) {
        this.note3 = note3;
    }

    /**
     * Same effect as setTargetWeight; both assign targetWeight.
     */
    public final void setTargetWeightValue(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public final void setDailyWater(int dailyWater) {
		this.dailyWater = dailyWater;
	}
    
    public final void setNote4(String note4) {
        this.note4 = note4;
    }

    public final void setTargetBmi(float targetBmi) {
		this.targetBmi = targetBmi;
	}

    public final void setDailySteps(int dailySteps) {
		this.dailySteps = dailySteps;
	}

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getNote2() {
        return note2;
    }

    public final void setBodyFatRate(float bodyFatRate) {
		this.bodyFatRate = bodyFatRate;
	}

	public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final String getNote3() {
        return note3;
    }

    /**
     * bmi is stored as given; nothing in this class derives it from height and weight.
     */
    public final void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public final void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public final String getNote4() {
        return note4;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final void setHabit(String habit) {
        this.habit = habit;
    }

    public final int getDailyMeals() {
		return dailyMeals;
	}
    
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final int getDailyWater() {
		return dailyWater;
	}
    public final void setJibing(String jibing) {
        this.jibing = jibing;
    }

    /**
     * 0 until a target weight is set.
     */
    public final float getTargetWeightValue() {
        return targetWeight;
    }

    public final void setYongyao(String yongyao) {
        this.yongyao = yongyao;
    }

    public final float getTargetBmiValue() {
        return targetBmi;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 0 until the full constructor or setBodyFatRate supplies a value.
     */
    public final float getBodyFatRateValue() {
        return bodyFatRate;
    }

    /**
     * Only the exact strings man and woman are kept; null, "Woman" or "female" all become "man",
     * since equals is case-sensitive.
     */
    public final void setSex(String sex) {
        if (sex != null && (sex.equals("man") || sex.equals("woman"))) {
            this.sex = sex;
        } else {
            this.sex = "man";
        }
    }

    public final String getDrinking() {
        return drinking;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getHabit() {
        return habit;
    }

    public final void setProgramme(String programme) {
        this.programme = programme;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final void setShenghuo(String shenghuo) {
        this.shenghuo = shenghuo;
    }

    /**
     * Uses the null and "null" guard, so "" stands for no entry.
     */
    public final String getJibing() {
        return jibing != null && !jibing.equals("null") ? jibing : "";
    }

    public final void setYouyang(String youyang) {
        this.youyang = youyang;
    }

    /**
     * Same guard as getJibing.
     */
    public final String getYongyao() {
        return yongyao != null && !yongyao.equals("null") ? yongyao : "";
    }

    public final void setYouyangRaw(String youyangRaw) {
        this.youyangRaw = youyangRaw;
    }

    public final String getName() {
        return name;
    }

    public final void setJirou(String jirou) {
        this.jirou = jirou;
    }

    public final String getSex() {
        return sex;
    }

    public final void setJirouRaw(String jirouRaw) {
        this.jirouRaw = jirouRaw;
    }

    public final float getBmi() {
        return bmi;
    }

    public final void setGugeRaw(String gugeRaw) {
        this.gugeRaw = gugeRaw;
    }

    public final String getAge() {
        return age;
    }

    public final void setGuge(String guge) {
        this.guge = guge;
    }

    public final float getHeight() {
        return height;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final float getWeight() {
        return weight;
    }

    /**
     * getActivityLabel returns "" unless the new value is one of the nine keys in activityLabels.
     */
    public final void setPal(String pal) {
        this.pal = pal;
    }

    public final String getProgramme() {
        return programme;
    }

    public final void setItemOne(String itemOne) {
        this.itemOne = itemOne;
    }

    public final String getShenghuo() {
        return shenghuo;
    }

    public final void setItemTwo(String itemTwo) {
        this.itemTwo = itemTwo;
    }

    /**
     * Guarded like getYouyangRaw, but reads the display field, which setYouyang can change
     * separately.
     */
    public final String getYouyang() {
        return youyang != null && !youyang.equals("null") ? youyang : "";
    }

    public final void setItemThree(String itemThree) {
        this.itemThree = itemThree;
    }

    /**
     * Prints fields as stored, so nulls appear as the text null; targets beyond targetWeight,
     * daily counts, notes, items, habit, drinking and enabled are left out.
     */
    @Override
    public String toString() {
        return "Phr [name=" + name + ", sex=" + sex + ", age=" + age
                + ", bmi=" + bmi + ", height=" + height + ", weight=" + weight
                + ",target_weight=" + targetWeight + ", plan_weightloss="
                + planWeightloss + ",programme=" + programme
                + ", shenghuo=" + shenghuo + ", youyang=" + youyang
                + ", jirou=" + jirou + ", guge=" + gugeRaw + ", total=" + total
                + ", pal=" + pal + ", jibing=" + jibing + ", yongyao="
                + yongyao + ", birthday=" + birthday + ",realname=" + realName + "]";
    }

}
