/*
 * Subclasses Gson's TypeToken so getType() reports ArrayList<WebViewListModel> for parsing a JSON
 * array of web-view entries.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.WebViewListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeWebCardResponseListType extends TypeToken<ArrayList<WebViewListModel>> {
    public HomeWebCardResponseListType() {}
}
