/*
 * Gives loadPhotos the ArrayList of DiesImageListModel type for parsing photo JSON with Gson.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.model.DiesImageListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TreatmentPhotoResponseListType extends TypeToken<ArrayList<DiesImageListModel>> {
}
