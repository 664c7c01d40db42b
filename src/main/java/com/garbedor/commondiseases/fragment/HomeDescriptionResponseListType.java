/*
 * Gives Gson, through getType(), the full ArrayList<DescriptionListModel> type so each JSON array
 * element becomes a description model.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DescriptionListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeDescriptionResponseListType extends TypeToken<ArrayList<DescriptionListModel>> {
    public HomeDescriptionResponseListType() {}
}
