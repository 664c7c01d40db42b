/*
 * Room row pairing a caller-assigned integer id with a date string.
 */
package com.garbedor.commondiseases.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UpdatedContentTIme")
class UpdatedContentTIme {

    @PrimaryKey
    var id:Int = 0
    var date: String?=null
}
