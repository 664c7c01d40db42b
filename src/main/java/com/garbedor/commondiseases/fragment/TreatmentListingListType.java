/*
 * Its superclass keeps the generic type, so Gson can read a JSON array into
 * ArrayList<ListContentDataListModel>.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentListingListType extends TypeToken<ArrayList<ListContentDataListModel>> {
    public TreatmentListingListType() {
    }
}
