/*
 * Maps one row of the searchhistory table for ORMLite: a Long primary key, a name, a creation time
 * held as a long, and a type string. ORMLite builds instances through the no-argument constructor
 * and fills the annotated fields. The four-argument constructor sets every field at once for new
 * records. A fixed serialVersionUID is declared for Java serialization.
 */
package com.peldevo.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "searchhistory")
public class Searchhistory implements Serializable {
    private static final long serialVersionUID = 7844961666531290845L;
    /**
     * As the primary key with no generated id, searchhistoryId must be set by the caller before
     * saving, and it may not be null.
     */
    @DatabaseField(canBeNull = false,unique = true,id = true)
    private Long searchhistoryId;
    @DatabaseField(canBeNull = true)
    private String searchhistoryName;
    /**
     * canBeNull has no effect on a primitive long: a time that is never set is stored as 0.
     */
    @DatabaseField(canBeNull = true)
    private long creatTime;
    @DatabaseField(canBeNull = true)
    private String type;

    public Searchhistory() {
    }

    public Searchhistory(Long searchhistoryId, String searchhistoryName, long creatTime, String type) {
        this.searchhistoryId = searchhistoryId;
        this.searchhistoryName = searchhistoryName;
        this.creatTime = creatTime;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }



    public Long getSearchhistoryId() {
        return searchhistoryId;
    }

    public void setSearchhistoryId(Long searchhistoryId) {
        this.searchhistoryId = searchhistoryId;
    }

    public String getSearchhistoryName() {
        return searchhistoryName;
    }

    public void setSearchhistoryName(String searchhistoryName) {
        this.searchhistoryName = searchhistoryName;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    @Override
    public String toString() {
        return "Searchhistory{" +
                "searchhistoryId=" + searchhistoryId +
                ", searchhistoryName='" + searchhistoryName + '\'' +
                ", creatTime=" + creatTime +
                ", type='" + type + '\'' +
                '}';
    }
}
