/*
 * Captures ArrayList of WebViewListModel as a generic type for Gson's JSON-to-list parsing.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.WebViewListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentCachedWebViewListType extends TypeToken<ArrayList<WebViewListModel>> {
    public TreatmentCachedWebViewListType() {
    }
}
