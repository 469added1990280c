/*
 * Plain data holder for a daily quota: every field is public and read or written directly, with no
 * checks. The full constructor fills the fields from uid through otherVegetable in declaration
 * order. It leaves energyLevel, physicalActivity and energyDeficit at their defaults, so those
 * must be assigned afterwards.
 */
package com.brarenia.bean;

/**
 * The user's daily quota from the dietary pattern (GET dietary_pattern/<uid>): energy and fat in
 * whole units, food groups in servings, and the activity and energy-deficit labels.
 */
public class Quota {

    public int uid;
    public int energy;
    public int discretionaryCalorie;
    public int saturatedFat;
    public String stDengji;
    public int nlDengji;
    public String rlCizhi;
    public int oil;
    public float starchyFood;
    public float meat;
    public float soyProduct;
    public float dairy;
    public float fruit;
    public float vegetable;
    public float grain;
    public float starchyVegetable;
    public float drybeanPea;
    public float darkGreenVegetable;
    public float orangeVegetable;
    public float fungiAlgae;
    public float otherVegetable;
    /**
     * The constructor never sets these three, so they stay 0 or null until assigned.
     */
    public int energyLevel;
    public String physicalActivity;
    public String energyDeficit;

    /**
     * Every field starts at 0, 0.0f or null.
     */
    public Quota() {
    }

    /**
     * Arguments follow the field order. Thirteen of them are floats in a row, so swapping two of
     * them still compiles and stores the values in the wrong food groups.
     */
    public Quota(int uid, int energy, int discretionaryCalorie, int saturatedFat, String stDengji,
            int nlDengji, String rlCizhi, int oil, float starchyFood, float meat, float soyProduct,
            float dairy, float fruit, float vegetable, float grain, float starchyVegetable,
            float drybeanPea, float darkGreenVegetable, float orangeVegetable, float fungiAlgae,
            float otherVegetable) {
        this.uid = uid;
        this.energy = energy;
        this.discretionaryCalorie = discretionaryCalorie;
        this.saturatedFat = saturatedFat;
        this.stDengji = stDengji;
        this.nlDengji = nlDengji;
        this.rlCizhi = rlCizhi;
        this.oil = oil;
        this.starchyFood = starchyFood;
        this.meat = meat;
        this.soyProduct = soyProduct;
        this.dairy = dairy;
        this.fruit = fruit;
        this.vegetable = vegetable;
        this.grain = grain;
        this.starchyVegetable = starchyVegetable;
        this.drybeanPea = drybeanPea;
        this.darkGreenVegetable = darkGreenVegetable;
        this.orangeVegetable = orangeVegetable;
        this.fungiAlgae = fungiAlgae;
        this.otherVegetable = otherVegetable;
    }
}
