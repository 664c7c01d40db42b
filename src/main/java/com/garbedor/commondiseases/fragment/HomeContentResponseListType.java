/*
 * Gives Gson, through getType(), the full ArrayList<ContentDataListModel> type so a JSON array
 * parses into content models.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.ContentDataListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeContentResponseListType extends TypeToken<ArrayList<ContentDataListModel>> {
    public HomeContentResponseListType() {}
}
