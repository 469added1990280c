/*
 * Forum post entity. ORMLite stores the p fields, the counters and bbsindex, while the m fields
 * that describe a forwarded original post live only in memory and in Java serialization. Items
 * sort newest first by pCreated, and two items are equal when their pId and pFlag match.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class  BBSItem implements Serializable,Comparable<BBSItem> {

    public static final long serialVersionUID = 1L;

    @DatabaseField
    public String bbsindex;

    /**
     * The annotation covers every variable in this declaration, so all six become columns. The ""
     * defaults keep equals and compareTo from meeting null on default-built items.
     */
    @DatabaseField
    public String pId = "", pFlag = "", pCreated = "", pUserId = "", pUserName = "", pUserHead = "";

    @DatabaseField
    public String pGroupId = "", pGroupName = "";

    @DatabaseField
    public String pTitle = "", pBodyMessage = "", pBodyPic = "", pBodyThumbPic = "";

    @DatabaseField
    public String pShareFlag = "", pShareType = "", pSharePic = "", pShareThumbPic = "";

    @DatabaseField
    public String mForwardId = "";

    @DatabaseField
    public String another1 = "";

    @DatabaseField
    public String another2 = ";";

    /**
     * Counts are strings that start at "0", so callers parse them before doing arithmetic.
     */
    @DatabaseField
    public String forward_times = "0";

    @DatabaseField
    public String comment_count = "0";

    //下面内容为被转发原贴内容
    public String mCreated = "", mUserId = "", mUserName = "", mUserHead = "";

    public String mBodyMessage = "", mBodyPic = "",mBodyThumbPic="";

    public String mShareFlag = "", mShareType = "", mSharePic = "", mShareThumbPic = "";

    public BBSItem() {
    }



    /**
     * Null arguments replace the "" defaults, so a null pId, pFlag or pCreated makes equals or
     * compareTo throw.
     */
    public BBSItem(String pId, String pFlag, String pCreated, String pUserId, String pUserName, String pUserHead, String pGroupId, String pGroupName, String pTitle, String pBodyMessage, String pBodyPic, String pBodyThumbPic, String pShareFlag, String pShareType, String pSharePic, String pShareThumbPic, String mForwardId, String mCreated, String mUserId, String mUserName, String mUserHead, String mBodyMessage, String mBodyPic, String mBodyThumbPic, String mShareFlag, String mShareType, String mSharePic, String mShareThumbPic, String another1,String another2,String forward_times,String comment_count,String bbsindex) {
        this.pId = pId;
        this.pFlag = pFlag;
        this.pCreated = pCreated;
        this.pUserId = pUserId;
        this.pUserName = pUserName;
        this.pUserHead = pUserHead;
        this.pGroupId = pGroupId;
        this.pGroupName = pGroupName;
        this.pTitle = pTitle;
        this.pBodyMessage = pBodyMessage;
        this.pBodyPic = pBodyPic;
        this.pBodyThumbPic = pBodyThumbPic;
        this.pShareFlag = pShareFlag;
        this.pShareType = pShareType;
        this.pSharePic = pSharePic;
        this.pShareThumbPic = pShareThumbPic;
        this.mForwardId = mForwardId;
        this.mCreated = mCreated;
        this.mUserId = mUserId;
        this.mUserName = mUserName;
        this.mUserHead = mUserHead;
        this.mBodyMessage = mBodyMessage;
        this.mBodyPic = mBodyPic;
        this.mBodyThumbPic = mBodyThumbPic;
        this.mShareFlag = mShareFlag;
        this.mShareType = mShareType;
        this.mSharePic = mSharePic;
        this.mShareThumbPic = mShareThumbPic;

        this.another1 = another1;
        this.another2 = another2;
        this.forward_times=forward_times;
        this.comment_count=comment_count;

        this.bbsindex=bbsindex;

    }

    @Override
    public int compareTo(BBSItem another) {
        // The strings are compared the other way round. With pCreated "1002" on a and "1001" on b,
        // a.compareTo(b) is "1001".compareTo("1002") < 0, so a sorts first.
        return another.pCreated.compareTo(this.pCreated);
    }

    @Override
    public boolean equals(Object o) {
        // The cast has no type check: an argument that is not a BBSItem throws ClassCastException,
        // and null throws NullPointerException.
        return pId.equals(((BBSItem)o).pId)&&pFlag.equals(((BBSItem)o).pFlag);
    }

    @Override
    public int hashCode() {
        // Hashes only pId and pFlag, matching equals. pId "a" (97) and pFlag "" (0) give 31*97+0 =
        // 3007.
        int result = pId != null ? pId.hashCode() : 0;
        return 31 * result + (pFlag != null ? pFlag.hashCode() : 0);
    }
}
