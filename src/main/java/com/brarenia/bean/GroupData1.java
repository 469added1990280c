/*
 * Serializable holder of one float value, a float max, a Date, an int and a text field, set only
 * through setters; numbers start at 0, date and des at null.
 */
package com.brarenia.bean;

import java.io.Serializable;
import java.util.Date;

public class GroupData1 implements Serializable {
    private float value = 0;
    private float max = 0;
    private Date date;
    private int judge;
    private String des;

    public Date getDate() {
        return date;
    }

    public String getDes() {
        return des;
    }

    public int getJudge() {
        return judge;
    }

    public float getMax() {
        return max;
    }

    public float getValue() {
        return value;
    }

    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setJudge(int judge) {
        this.judge = judge;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
