/*
 * Gives Gson, through getType(), the full ArrayList<ListContentDataListModel> type so a JSON array
 * parses into listing models.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeListingResponseListType extends TypeToken<ArrayList<ListContentDataListModel>> {
    public HomeListingResponseListType() {}
}
