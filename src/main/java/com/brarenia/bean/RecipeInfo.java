package com.brarenia.bean;

/**
 * Uses raw Comparable, so compareTo casts its argument to RecipeInfo. Any other type throws
 * ClassCastException.
 */
public class RecipeInfo implements Comparable{
    private String foodName;
    private String amount;
    private String mealTime;
    private String thumb;
    private String picture;
    /**
     * No constructor argument sets portion, so it stays 0 until setPortion is called.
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
     * Returns 1 when this meal is 早餐, when it is 午餐 and the other is not 早餐, or when it is 晚餐 and
     * the other is 零食. Otherwise it returns 0, and it never returns a negative value.
     */
    @Override
    public int compareTo(Object another) {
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
        return flag ? 1 : 0;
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
     * Two recipes are equal when their toString texts match. That text covers foodName, amount,
     * mealTime and thumb.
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
     * Joins foodName, amount, mealTime, thumb and picture into one string. Null fields add the
     * text "null".
     */
    @Override
    public int hashCode() {
        String code = foodName+amount+mealTime+thumb+picture;
        return code.hashCode();
    }

    @Override
    public String toString() {
        // The canbie label shows mealTime.
        return "RecipeInfo [foodname=" + foodName + ", amount=" + amount
                + ", canbie=" + mealTime + ", thumb=" + thumb +"]";
    }

}
