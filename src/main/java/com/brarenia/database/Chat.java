/*
 * ORMLite row for one chat message with a generated id, linked to a Friend row that is loaded
 * automatically on read. All its fields are package-private.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class Chat {

    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    Friend friend;
    @DatabaseField
    boolean shared;

    @DatabaseField
    boolean fromMe;

    @DatabaseField
    String message;
    @DatabaseField
    int deliveryState;
    @DatabaseField
    Date date;
    @DatabaseField
    String packetId;
}
