package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentFragment$9$1 extends TypeToken<ArrayList<ListContentDataListModel>> {
    public TreatmentFragment$9$1() {
    }
}
