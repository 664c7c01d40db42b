package com.garbedor.commondiseases.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Content")
class Content {
    /**
     * Stays null until Room assigns an id on insert. Queries find rows by pageNo plus dataType.
     */
    @PrimaryKey (autoGenerate = true)
    var id: Int? = null
    var dataType: String ?= null
    var pageNo: String ?=null
    var data: String?=null
}
