/*
 * Room row holding a list of tracker entries, keyed uniquely by its date string.
 */
package com.garbedor.commondiseases.utiTrackers.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class Tracker :Serializable{
    var trackerData: List<TrackerModel>? =null
    @PrimaryKey
    var date: String =""
}
