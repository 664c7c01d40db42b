/*
 * Room type converters that store lists of TrackerOptionModel and TrackerModel as Gson JSON text
 * and read them back. The writers turn a null list into an empty JSON array. The readers return an
 * empty list for an empty column string rather than passing it to Gson.
 */
package com.garbedor.commondiseases.utiTrackers.room.converter

import androidx.room.TypeConverter
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerOptionModel
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    val gson = Gson()

    @TypeConverter
    fun fromBaseOptionData(baseOptionData: List<TrackerOptionModel>?): String {
        // A null list is written as the text [] rather than null, so the reader later gets an
        // array it can parse.
        var modifiedList = baseOptionData
        if (modifiedList == null) {
            modifiedList = arrayListOf()
        }
        return gson.toJson(modifiedList)
    }

    @TypeConverter
    fun fromTrackerData(baseOptionData: List<TrackerModel>?): String {
        var modifiedList = baseOptionData
        if (modifiedList == null) {
            modifiedList = arrayListOf()
        }
        return gson.toJson(modifiedList)
    }

    @TypeConverter
    fun toBaseOptionData(json: String): List<TrackerOptionModel> {
        var list: List<TrackerOptionModel> = mutableListOf()
        if (json.isNotEmpty()) {
            // The TypeToken keeps the element type, so Gson builds TrackerOptionModel objects
            // instead of generic maps.
            val listType = object : TypeToken<List<TrackerOptionModel>>() {}.type
            list = gson.fromJson(json, listType)
        }
        return list
    }

    @TypeConverter
    fun toTrackerData(json: String): List<TrackerModel> {
        var list: List<TrackerModel> = mutableListOf()
        if (json.isNotEmpty()) {
            val listType = object : TypeToken<List<TrackerModel>>() {}.type
            list = gson.fromJson(json, listType)
        }
        return list
    }
}
