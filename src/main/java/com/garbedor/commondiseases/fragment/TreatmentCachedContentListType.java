/*
 * Lets Gson parse a JSON array into ArrayList of ContentDataListModel by capturing its full
 * generic type.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.ContentDataListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentCachedContentListType extends TypeToken<ArrayList<ContentDataListModel>> {
    public TreatmentCachedContentListType() {
    }
}
