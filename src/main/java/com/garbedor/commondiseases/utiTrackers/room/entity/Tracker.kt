package com.garbedor.commondiseases.utiTrackers.room.entity

import java.io.Serializable

/**
 * Groups tracker entries under one date; trackerData stays null until set.
 */
class Tracker :Serializable{
    var trackerData: List<TrackerModel>? =null
    var date: String =""
}
