package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

/**
 * Links a sport to the sensor used for it, as the sensors table of MyOpenHelper does: the sport's
 * name, the device's name and address, and the link's state.
 */
public class SportAndSensor {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String sportName;

	@DatabaseField
	private String deviceName;

	@DatabaseField
	private String deviceAddress;

	@DatabaseField
	private int state;

	public SportAndSensor() {
	}
}
