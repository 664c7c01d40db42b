/*
 * Lets Gson parse a JSON array into ArrayList of ListContentDataListModel by capturing its full
 * generic type.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentCachedListingListType extends TypeToken<ArrayList<ListContentDataListModel>> {
    public TreatmentCachedListingListType() {
    }
}
