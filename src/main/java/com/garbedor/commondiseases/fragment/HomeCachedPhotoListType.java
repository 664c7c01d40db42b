/*
 * Subclasses Gson's TypeToken so getType() returns ArrayList<DiesImageListModel> for parsing a
 * JSON array of images.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DiesImageListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeCachedPhotoListType extends TypeToken<ArrayList<DiesImageListModel>> {
    public HomeCachedPhotoListType() {}
}
