/*
 * Captures ArrayList<DoctorListModel> in a TypeToken subclass so Gson can parse a JSON array into
 * doctor models.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DoctorListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeCachedDoctorListType extends TypeToken<ArrayList<DoctorListModel>> {
    public HomeCachedDoctorListType() {}
}
