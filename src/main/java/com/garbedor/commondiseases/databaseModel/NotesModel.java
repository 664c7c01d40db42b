/*
 * Plain mutable holder for one note's id, title and description, as written to and read from the
 * notes table.
 */
package com.garbedor.commondiseases.databaseModel;

public class NotesModel {


    public int id;
    public String title;
    public String desc;
    public void setDesc(String AppName) {
        this.desc =  AppName;
    }
    public String getDesc() {
        return desc;
    }

    public void setId(int tipsId) {
        this.id =  tipsId;
    }
    public int getId() {
        return id;
    }
    public void setTitle(String deviceDate) {
        this.title =  deviceDate;
    }
    public String getTitle() {
        return title;
    }
}
