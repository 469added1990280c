/*
 * Serializable message record with public fields: three int ids, title and content text, two long
 * times and a read flag.
 */
package com.brarenia.bean;

import java.io.Serializable;

public class Message implements Serializable {

    public int _id;//database primary id
    public int mid;//server message id
    public int uid;//message owner id
    public String title;
    public String content;
    public long pushTime;
    public long pullTime;
    public boolean isRead;

    /**
     * Leaves out uid; nulls print as the text null.
     */
    @Override
    public String toString() {
        return "Message [_id=" + _id + ", mid=" + mid + ", title=" + title
                + ", content=" + content + ", pushTime=" + pushTime
                + ", pullTime=" + pullTime + ", isRead=" + isRead + "]";
    }

}
