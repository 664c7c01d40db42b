package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DescriptionListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type so Gson can deserialize ArrayList<DescriptionListModel>.
 */
class TreatmentFragment$3 extends TypeToken<ArrayList<DescriptionListModel>> {
    public TreatmentFragment$3() {
    }
}
