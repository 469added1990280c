/*
 * Recipe line for a meal, compared by meal time through mealRank and treated as equal when the
 * toString text matches. picture and portion sit outside that text, so they affect neither equals
 * nor hashCode.
 */
package com.brarenia.bean;

public class RecipeInfo implements Comparable{
    private String foodName;
    private String amount;
    private String mealTime;
    private String thumb;
    private String picture;
    /**
     * Not set by the five-argument constructor, so it stays 0.0 until setPortion runs.
     */
    private double portion;
    
    public RecipeInfo(){
        
    }

    public RecipeInfo(String foodName, String amount, String mealTime,
            String thumb, String picture) {
        super();
        this.foodName = foodName;
        this.amount = amount;
        this.mealTime = mealTime;
        this.thumb = thumb;
        this.picture = picture;
    }

    public final String getPicture() {
        return picture;
    }

    public final void setPortion(double portion) {
        this.portion = portion;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final String getFoodName() {
        return foodName;
    }

    public final void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Orders by meal time: 早餐 ranks highest, then 午餐, then 晚餐, and 零食 or any other value
     * lowest. Returns a positive, zero or negative value by comparing these ranks.
     */
    @Override
    public int compareTo(Object another) {
        // Any argument that is not a RecipeInfo throws ClassCastException here, and a null
        // argument throws NullPointerException when its mealTime is read.
        RecipeInfo other = (RecipeInfo) another;
        String th = this.mealTime;
        String ot = other.mealTime;
        boolean flag = false;// 不需要排序

        if (("早餐").equals(th)) {
            flag = true;
        } else if (("午餐").equals(th)) {
            if (("早餐").equals(ot)) {

            } else {
                flag = true;
            }
        } else if (("晚餐").equals(th)) {
            if (("零食").equals(ot)) {
                flag = true;
            }
        } else {
            flag = false;
        }
        // Example: 早餐 against 晚餐 gives 3 - 1 = 2, so an ascending sort puts 晚餐 before 早餐 and other
        // meal names first of all.
        return mealRank(th) - mealRank(ot);
    }

    /**
     * Exact, case-sensitive match on the meal name; null or any unlisted text, 零食 included, gets
     * 0.
     */
    private static int mealRank(String meal) {
        if (("早餐").equals(meal)) {
            return 3;
        } else if (("午餐").equals(meal)) {
            return 2;
        } else if (("晚餐").equals(meal)) {
            return 1;
        }
        return 0;
    }

    public final String getMealTime() {
        return mealTime;
    }

    public final void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Compares toString text, so two recipes that differ only in picture or portion are equal.
     */
    public boolean equals(Object object) {
        if(this.toString().equals(object.toString())) {
            return true;
        } else {
            return false;
        }
    }

    public final double getPortion() {
        return portion;
    }

    /**
     * Uses the toString text, which covers foodName, amount, mealTime and thumb, to match equals.
     * Null fields add the text "null".
     */
    @Override
    public int hashCode() {
        String code = toString();
        return code.hashCode();
    }

    @Override
    public String toString() {
        // Labels mealTime as canbie; nulls print as the text null, so a null field and the literal
        // string "null" give the same text.
        return "RecipeInfo [foodname=" + foodName + ", amount=" + amount
                + ", canbie=" + mealTime + ", thumb=" + thumb +"]";
    }

}
