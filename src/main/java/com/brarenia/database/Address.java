/*
 * ORMLite-mapped address record with a database-generated key, the receiving address, name, phone,
 * receive_youbian and a checked flag. It is Serializable, so a whole record can be passed between
 * components.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 地址表
 */
public class Address implements Serializable {

    //主键
    @DatabaseField(id = false,generatedId = true)
    public int id;

    @DatabaseField
    public String receive_address;
    @DatabaseField
    public String receive_name;
    @DatabaseField
    public String receive_phone;
    @DatabaseField
    public String receive_youbian;
    @DatabaseField
    public boolean isChecked;


    /**
     * ORMLite builds the objects for rows read from the table through this no-argument
     * constructor.
     */
    public Address(){

    }

    public Address(int id, String receive_address, String receive_name, String receive_phone, String receive_youbian, boolean isChecked) {
        this.id = id;
        this.receive_address = receive_address;
        this.receive_name = receive_name;
        this.receive_phone = receive_phone;
        this.receive_youbian = receive_youbian;
        this.isChecked = isChecked;
    }

    /**
     * Renders all six fields, e.g. Address{id=3, receive_address='x', receive_name='y',
     * receive_phone='z', receive_youbian='w', isChecked=true}.
     */
    @Override
    public String toString() {
        return "Address{" +
                "id=" + id +
                ", receive_address='" + receive_address + '\'' +
                ", receive_name='" + receive_name + '\'' +
                ", receive_phone='" + receive_phone + '\'' +
                ", receive_youbian='" + receive_youbian + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
