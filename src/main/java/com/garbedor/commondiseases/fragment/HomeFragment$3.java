package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DoctorListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Carries the full generic type so Gson can read a JSON array as ArrayList<DoctorListModel>.
 */
class HomeFragment$3 extends TypeToken<ArrayList<DoctorListModel>> {
    public HomeFragment$3() {}
}
