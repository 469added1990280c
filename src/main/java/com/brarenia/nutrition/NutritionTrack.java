/*
 * Plain record of a nutrition entry with its amount, unit and two long timestamps. Sorting puts
 * the largest rili first and breaks ties by the larger id. equals and hashCode compare the value
 * fields. compareTo only looks at rili and id, so sorted collections treat entries that share both
 * as duplicates.
 */
package com.brarenia.nutrition;

import java.io.Serializable;

public class NutritionTrack implements Serializable, Comparable<NutritionTrack> {
	public int id;
	public int uid;

	public String name;
	public float amount;

	public String unit;
	public long rili;
	public long rili1;

	/**
	 * 根据时间排序,时间相同根据id排序
	 */
	@Override
	public int compareTo(NutritionTrack filterList) {
		// Subtraction is used only to test for equality, not as the result.
		long c = this.rili - filterList.rili;
		if (c == 0) {
			// On equal rili the higher id comes first.
			return filterList.id - this.id;
		}
		// Arguments are reversed for descending order: rili 5 against 3 gives Long.compare(3, 5) =
		// -1, so the rili-5 entry sorts first.
		return Long.compare(filterList.rili, this.rili);
	}

	@Override
	public String toString() {
		return "NutritionTrack [id=" + id + ", uid=" + uid + ", name=" + name + ", amount="
				+ amount + ", unit=" + unit + ", rili=" + rili + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// rili1 is left out of the hash but checked in equals, which still keeps equal objects
		// hashing alike.
		result = prime * result + Float.floatToIntBits(amount);
		result = prime * result + id;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + (int) (rili ^ (rili >>> 32));
		result = prime * result + uid;
		result = prime * result + ((unit == null) ? 0 : unit.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NutritionTrack other = (NutritionTrack) obj;
		// Bit comparison makes NaN equal to NaN but 0.0 differ from -0.0.
		if (Float.floatToIntBits(amount) != Float.floatToIntBits(other.amount))
			return false;
		if (id != other.id)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (rili != other.rili)
			return false;
		if (rili1 != other.rili1)
			return false;
		if (uid != other.uid)
			return false;
		if (unit == null) {
			if (other.unit != null)
				return false;
		} else if (!unit.equals(other.unit))
			return false;
		return true;
	}

}
