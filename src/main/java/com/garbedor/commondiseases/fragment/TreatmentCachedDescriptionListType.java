/*
 * Lets Gson parse a JSON array into ArrayList of DescriptionListModel by capturing its full
 * generic type.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DescriptionListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentCachedDescriptionListType extends TypeToken<ArrayList<DescriptionListModel>> {
    public TreatmentCachedDescriptionListType() {
    }
}
