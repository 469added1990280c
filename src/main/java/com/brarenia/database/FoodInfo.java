/*
 * Holds one food record as 44 String columns persisted through ORMLite. Every value, measures
 * included, is kept as text, so any numeric use needs parsing by the caller. Instances come either
 * from the no-argument constructor plus setters, which ORMLite uses when it builds objects from
 * rows, or from one of two positional constructors. The shorter constructor leaves the sixteen
 * fields from cholesterol to dietary_fiber null. Equality and hashing use nid alone, so hash-based
 * collections treat records that share a nid as one entry.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Serializable, so a whole record can go through Java serialization; every field is a String,
 * which is itself serializable.
 */
public class FoodInfo implements Serializable {

	/**
	 * Sets 28 of the 44 fields: nid through fat in declaration order, then status, while
	 * cholesterol through dietary_fiber stay null. Every parameter is a String, so the compiler
	 * cannot catch two arguments passed in swapped positions; match the order against the
	 * assignments below.
	 */
	public FoodInfo(String nid, String food_name, String picture,
			String amount_factor, String flavor, String ingredients_details,
			String directions, String starchy_foods, String meats, String soy,
			String vegetables, String fruits, String milk, String whole_grains,
			String drybeans_peas, String starchy_vegetables,
			String orange_vegetables, String drkgreen_vegetables,
			String fungi_algae, String other_vegetables, String solid_fats,
			String added_sugars, String alcohol, String calories,
			String protein, String carbohydrate, String fat, String status) {
		super();
		// Each argument is stored as given, null included; nothing is parsed, trimmed or checked.
		this.nid = nid;
		this.food_name = food_name;
		this.picture = picture;
		this.amount_factor = amount_factor;
		this.flavor = flavor;
		this.ingredients_details = ingredients_details;
		this.directions = directions;
		this.starchy_foods = starchy_foods;
		this.meats = meats;
		this.soy = soy;
		this.vegetables = vegetables;
		this.fruits = fruits;
		this.milk = milk;
		this.whole_grains = whole_grains;
		this.drybeans_peas = drybeans_peas;
		this.starchy_vegetables = starchy_vegetables;
		this.orange_vegetables = orange_vegetables;
		this.drkgreen_vegetables = drkgreen_vegetables;
		this.fungi_algae = fungi_algae;
		this.other_vegetables = other_vegetables;
		this.solid_fats = solid_fats;
		this.added_sugars = added_sugars;
		this.alcohol = alcohol;
		this.calories = calories;
		this.protein = protein;
		this.carbohydrate = carbohydrate;
		this.fat = fat;
		this.status = status;
	}

	/**
	 * Sets all 44 fields. Its first 27 parameters match the shorter constructor, then the 16
	 * fields from cholesterol to dietary_fiber follow, with status still last. Example: a call
	 * with 28 arguments resolves to the other constructor and one with 44 to this one, since both
	 * take only Strings and differ only in count.
	 */
	public FoodInfo(String nid, String food_name, String picture,
			String amount_factor, String flavor, String ingredients_details,
			String directions, String starchy_foods, String meats, String soy,
			String vegetables, String fruits, String milk, String whole_grains,
			String drybeans_peas, String starchy_vegetables,
			String orange_vegetables, String drkgreen_vegetables,
			String fungi_algae, String other_vegetables, String solid_fats,
			String added_sugars, String alcohol, String calories,
			String protein, String carbohydrate, String fat,
			String cholesterol, String calcium, String sodium,
			String potassium, String folate, String iron, String zinc,
			String magnesium, String vitamin_a, String thiamin,
			String riboflavin, String niacin, String vitamin_c,
			String vitamin_d, String vitamin_e, String dietary_fiber,
			String status) {
		super();
		this.nid = nid;
		this.food_name = food_name;
		this.picture = picture;
		this.amount_factor = amount_factor;
		this.flavor = flavor;
		this.ingredients_details = ingredients_details;
		this.directions = directions;
		this.starchy_foods = starchy_foods;
		this.meats = meats;
		this.soy = soy;
		this.vegetables = vegetables;
		this.fruits = fruits;
		this.milk = milk;
		this.whole_grains = whole_grains;
		this.drybeans_peas = drybeans_peas;
		this.starchy_vegetables = starchy_vegetables;
		this.orange_vegetables = orange_vegetables;
		this.drkgreen_vegetables = drkgreen_vegetables;
		this.fungi_algae = fungi_algae;
		this.other_vegetables = other_vegetables;
		this.solid_fats = solid_fats;
		this.added_sugars = added_sugars;
		this.alcohol = alcohol;
		this.calories = calories;
		this.protein = protein;
		this.carbohydrate = carbohydrate;
		this.fat = fat;
		this.cholesterol = cholesterol;
		this.calcium = calcium;
		this.sodium = sodium;
		this.potassium = potassium;
		this.folate = folate;
		this.iron = iron;
		this.zinc = zinc;
		this.magnesium = magnesium;
		this.vitamin_a = vitamin_a;
		this.thiamin = thiamin;
		this.riboflavin = riboflavin;
		this.niacin = niacin;
		this.vitamin_c = vitamin_c;
		this.vitamin_d = vitamin_d;
		this.vitamin_e = vitamin_e;
		this.dietary_fiber = dietary_fiber;
		this.status = status;
	}

	/**
	 * Leaves every field null. ORMLite needs this constructor to create an instance before filling
	 * it from a row, and callers using it must set nid before this object is passed to another
	 * record's equals.
	 */
	public FoodInfo() {
	}

	/**
	 * Compares nid only: two records with the same nid are equal even if every other field
	 * differs, and records with different nids are unequal even if all else matches. A null or
	 * non-FoodInfo argument returns false through the instanceof test.
	 */
	@Override
	public boolean equals(Object foodInfo) {
		if (!(foodInfo instanceof FoodInfo))
			return false;
		FoodInfo food = (FoodInfo) foodInfo;
		// The argument's nid is dereferenced, so it must be non-null, while a null nid on this
		// object just yields false. Example: "7" against "7" is true, but "7" against "07" is
		// false, because the comparison is exact text.
		return food.getNid().equals(getNid());
	}

	/**
	 * Getters return stored values unchanged, with no parsing or defaults; a field never set, such
	 * as zinc after the 28-argument constructor, reads as null.
	 */
	public String getAdded_sugars() {
		return added_sugars;
	}

	public String getAlcohol() {
		return alcohol;
	}

	public String getAmount_factor() {
		return amount_factor;
	}

	public String getCalcium() {
		return calcium;
	}

	public String getCalories() {
		return calories;
	}

	public String getCarbohydrate() {
		return carbohydrate;
	}

	public String getCholesterol() {
		return cholesterol;
	}

	public String getDietary_fiber() {
		return dietary_fiber;
	}

	public String getDirections() {
		return directions;
	}

	public String getDrkgreen_vegetables() {
		return drkgreen_vegetables;
	}

	public String getDrybeans_peas() {
		return drybeans_peas;
	}

	public String getFat() {
		return fat;
	}

	public String getFlavor() {
		return flavor;
	}

	public String getFolate() {
		return folate;
	}

	public String getFood_name() {
		return food_name;
	}

	public String getFruits() {
		return fruits;
	}

	public String getFungi_algae() {
		return fungi_algae;
	}

	public String getIngredients_details() {
		return ingredients_details;
	}

	public String getIron() {
		return iron;
	}

	public String getMagnesium() {
		return magnesium;
	}

	public String getMeats() {
		return meats;
	}

	public String getMilk() {
		return milk;
	}

	public String getNiacin() {
		return niacin;
	}

	/**
	 * Returns the only value that equals and hashCode read.
	 */
	public String getNid() {
		return nid;
	}

	public String getOrange_vegetables() {
		return orange_vegetables;
	}

	public String getOther_vegetables() {
		return other_vegetables;
	}

	public String getPicture() {
		return picture;
	}

	public String getPotassium() {
		return potassium;
	}

	public String getProtein() {
		return protein;
	}

	public String getRiboflavin() {
		return riboflavin;
	}

	public String getSodium() {
		return sodium;
	}

	public String getSolid_fats() {
		return solid_fats;
	}

	public String getSoy() {
		return soy;
	}

	public String getStarchy_foods() {
		return starchy_foods;
	}

	public String getStarchy_vegetables() {
		return starchy_vegetables;
	}

	public String getStatus() {
		return status;
	}

	public String getThiamin() {
		return thiamin;
	}

	public String getVegetables() {
		return vegetables;
	}

	public String getVitamin_a() {
		return vitamin_a;
	}

	public String getVitamin_c() {
		return vitamin_c;
	}

	public String getVitamin_d() {
		return vitamin_d;
	}

	public String getVitamin_e() {
		return vitamin_e;
	}

	public String getWhole_grains() {
		return whole_grains;
	}

	public String getZinc() {
		return zinc;
	}

	/**
	 * Mirrors equals by hashing nid alone, so equal records share a hash code; a null nid maps to
	 * 0, the same code as every other record whose nid is null.
	 */
	@Override
	public int hashCode() {
		return nid == null ? 0 : nid.hashCode();
	}

	/**
	 * Setters overwrite the stored text as given, with no validation or trimming, and accept null.
	 */
	public void setAdded_sugars(String added_sugars) {
		this.added_sugars = added_sugars;
	}

	public void setAlcohol(String alcohol) {
		this.alcohol = alcohol;
	}

	public void setAmount_factor(String amount_factor) {
		this.amount_factor = amount_factor;
	}

	public void setCalcium(String calcium) {
		this.calcium = calcium;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public void setCarbohydrate(String carbohydrate) {
		this.carbohydrate = carbohydrate;
	}

	public void setCholesterol(String cholesterol) {
		this.cholesterol = cholesterol;
	}

	public void setDietary_fiber(String dietary_fiber) {
		this.dietary_fiber = dietary_fiber;
	}

	public void setDirections(String directions) {
		this.directions = directions;
	}

	public void setDrkgreen_vegetables(String drkgreen_vegetables) {
		this.drkgreen_vegetables = drkgreen_vegetables;
	}

	public void setDrybeans_peas(String drybeans_peas) {
		this.drybeans_peas = drybeans_peas;
	}

	public void setFat(String fat) {
		this.fat = fat;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public void setFolate(String folate) {
		this.folate = folate;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public void setFruits(String fruits) {
		this.fruits = fruits;
	}

	public void setFungi_algae(String fungi_algae) {
		this.fungi_algae = fungi_algae;
	}

	public void setIngredients_details(String ingredients_details) {
		this.ingredients_details = ingredients_details;
	}

	public void setIron(String iron) {
		this.iron = iron;
	}

	public void setMagnesium(String magnesium) {
		this.magnesium = magnesium;
	}

	public void setMeats(String meats) {
		this.meats = meats;
	}

	public void setMilk(String milk) {
		this.milk = milk;
	}

	public void setNiacin(String niacin) {
		this.niacin = niacin;
	}

	/**
	 * Changing nid changes both equals and hashCode, so a record held in a HashSet or used as a
	 * HashMap key must be removed before this call and reinserted after, or lookups will miss it.
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setOrange_vegetables(String orange_vegetables) {
		this.orange_vegetables = orange_vegetables;
	}

	public void setOther_vegetables(String other_vegetables) {
		this.other_vegetables = other_vegetables;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPotassium(String potassium) {
		this.potassium = potassium;
	}

	public void setProtein(String protein) {
		this.protein = protein;
	}

	public void setRiboflavin(String riboflavin) {
		this.riboflavin = riboflavin;
	}

	public void setSodium(String sodium) {
		this.sodium = sodium;
	}

	public void setSolid_fats(String solid_fats) {
		this.solid_fats = solid_fats;
	}

	public void setSoy(String soy) {
		this.soy = soy;
	}

	public void setStarchy_foods(String starchy_foods) {
		this.starchy_foods = starchy_foods;
	}

	public void setStarchy_vegetables(String starchy_vegetables) {
		this.starchy_vegetables = starchy_vegetables;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setThiamin(String thiamin) {
		this.thiamin = thiamin;
	}

	public void setVegetables(String vegetables) {
		this.vegetables = vegetables;
	}

	public void setVitamin_a(String vitamin_a) {
		this.vitamin_a = vitamin_a;
	}

	public void setVitamin_c(String vitamin_c) {
		this.vitamin_c = vitamin_c;
	}

	public void setVitamin_d(String vitamin_d) {
		this.vitamin_d = vitamin_d;
	}

	public void setVitamin_e(String vitamin_e) {
		this.vitamin_e = vitamin_e;
	}

	public void setWhole_grains(String whole_grains) {
		this.whole_grains = whole_grains;
	}

	public void setZinc(String zinc) {
		this.zinc = zinc;
	}

	/**
	 * Prints every field except nid, ending with status. Since equals compares only nid, two
	 * records can print identically yet be unequal.
	 */
	@Override
	public String toString() {
		return "FoodInfo [food_name=" + food_name + ", picture=" + picture
				+ ", amount_factor=" + amount_factor + ", flavor=" + flavor
				+ ", ingredients_details=" + ingredients_details
				+ ", directions=" + directions + ", starchy_foods="
				+ starchy_foods + ", meats=" + meats + ", soy=" + soy
				+ ", vegetables=" + vegetables + ", fruits=" + fruits
				+ ", milk=" + milk + ", whole_grains=" + whole_grains
				+ ", drybeans_peas=" + drybeans_peas + ", starchy_vegetables="
				+ starchy_vegetables + ", orange_vegetables="
				+ orange_vegetables + ", drkgreen_vegetables="
				+ drkgreen_vegetables + ", fungi_algae=" + fungi_algae
				+ ", other_vegetables=" + other_vegetables + ", solid_fats="
				+ solid_fats + ", added_sugars=" + added_sugars + ", alcohol="
				+ alcohol + ", calories=" + calories + ", protein=" + protein
				+ ", carbohydrate=" + carbohydrate + ", fat=" + fat
				+ ", cholesterol=" + cholesterol + ", calcium=" + calcium
				+ ", sodium=" + sodium + ", potassium=" + potassium
				+ ", folate=" + folate + ", iron=" + iron + ", zinc=" + zinc
				+ ", magnesium=" + magnesium + ", vitamin_a=" + vitamin_a
				+ ", thiamin=" + thiamin + ", riboflavin=" + riboflavin
				+ ", niacin=" + niacin + ", vitamin_c=" + vitamin_c
				+ ", vitamin_d=" + vitamin_d + ", vitamin_e=" + vitamin_e
				+ ", dietary_fiber=" + dietary_fiber + ", status=" + status
				+ "]";
	}

	/**
	 * Key for equals and hashCode; it is stored as an ordinary column like the other fields here.
	 */
	@DatabaseField
	private String			nid;

	@DatabaseField
	private String			food_name;								// 食物的名称

	@DatabaseField
	private String			picture;								// 食物的图片url

	@DatabaseField
	private String			amount_factor;						// 食物总量单位

	@DatabaseField
	private String			flavor;								// 味道描述

	@DatabaseField
	private String			ingredients_details;					// 食物配料

	@DatabaseField
	private String			directions;

	/**
	 * From here through fat, both constructors take their arguments in the same order as these
	 * declarations.
	 */
	@DatabaseField
	private String			starchy_foods;

	@DatabaseField
	private String			meats;

	@DatabaseField
	private String			soy;

	@DatabaseField
	private String			vegetables;

	@DatabaseField
	private String			fruits;

	@DatabaseField
	private String			milk;

	@DatabaseField
	private String			whole_grains;

	@DatabaseField
	private String			drybeans_peas;

	@DatabaseField
	private String			starchy_vegetables;

	@DatabaseField
	private String			orange_vegetables;

	@DatabaseField
	private String			drkgreen_vegetables;

	@DatabaseField
	private String			fungi_algae;

	@DatabaseField
	private String			other_vegetables;

	@DatabaseField
	private String			solid_fats;

	@DatabaseField
	private String			added_sugars;

	@DatabaseField
	private String			alcohol;

	/**
	 * Held as text, like every measure in this class, so arithmetic needs parsing first.
	 */
	@DatabaseField
	private String			calories;								// 热量

	@DatabaseField
	private String			protein;								// 蛋白质

	@DatabaseField
	private String			carbohydrate;							// 碳水化合物

	@DatabaseField
	private String			fat;									// 脂肪

	/**
	 * Declared before cholesterol, yet both constructors take it as their final argument.
	 */
	@DatabaseField
	private String			status;

	/**
	 * This field and the fifteen after it are set only by the 44-argument constructor or by their
	 * own setters.
	 */
	@DatabaseField
	private String			cholesterol;							// 胆固醇

	@DatabaseField
	private String			calcium;								// 钙铁锌

	@DatabaseField
	private String			sodium;

	@DatabaseField
	private String			potassium;

	@DatabaseField
	private String			folate;

	@DatabaseField
	private String			iron;

	@DatabaseField
	private String			zinc;

	@DatabaseField
	private String			magnesium;

	@DatabaseField
	private String			vitamin_a;								// 维生素A B C D E

	@DatabaseField
	private String			thiamin;

	@DatabaseField
	private String			riboflavin;

	@DatabaseField
	private String			niacin;

	@DatabaseField
	private String			vitamin_c;

	@DatabaseField
	private String			vitamin_d;

	@DatabaseField
	private String			vitamin_e;

	/**
	 * Last declared field; the 44-argument constructor takes it just before status.
	 */
	@DatabaseField
	private String			dietary_fiber;


}
