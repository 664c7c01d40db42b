/*
 * Keeps the app's persistent state in one private SharedPreferences file: the profile of the
 * signed-in user, flags, counters and cached lists of content models stored as Gson JSON strings.
 * Callers get the shared object through getInstance, and every method reads the static application
 * context set by the constructor. Each list type has a save method that writes under a fixed key
 * and a get method that reads whatever key the caller passes, so a read only finds data when given
 * the same constant the save used. logout empties the whole file, after which isLoggedIn reports
 * false because it only checks for a stored user id.
 */
package com.garbedor.commondiseases.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garbedor.commondiseases.model.ContentDataListModel;
import com.garbedor.commondiseases.model.DescriptionListModel;
import com.garbedor.commondiseases.model.DiesImageListModel;
import com.garbedor.commondiseases.model.DoctorListModel;
import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.garbedor.commondiseases.model.WebViewListModel;
import com.garbedor.commondiseases.retrofitResModel.ProfileListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPrefManager {

    /**
     * Name of the single preferences file that every method in this class opens; changing it makes
     * all earlier saved data unreachable.
     */
    private static final String RareDiseases_SHARED_PRE = "RareDiseases_SharedPre";
    /**
     * Its presence is the login test used by isLoggedIn, so saveModelPref writing a null id signs
     * the user out.
     */
    public static final String KEY_USER_ID = "id";
    public static final String KEY_FNAME = "firstname";
    public static final String KEY_LNAME = "lastname";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    /**
     * saveModelPref removes this key on every profile save rather than writing to it.
     */
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_PUSHTOKEN = "push_token";
    public static final String KEY_ACTIVE = "is_active";
    public static final String KEY_DELETED = "is_deleted";
    /**
     * Constants from here down are key names only; callers pass them to the generic save and get
     * methods, so each key must always be read with the same type it was written with, or Android
     * throws ClassCastException.
     */
    public static final String KEY_CHECK_UPDATE = "isUpdateChecked";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_NAME = "userName";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_DEVICE_DETAILS = "deviceAdd";
    public static final String KEY_APP_OPEN_VIEW_COUNT = "appOpenAdViewCount";
    public static final String KEY_APP_OPEN_AD_COUNT = "appOpenAdCount";
    public static final String KEY_FULL_SCREEN_ADS = "full_screen_ad";
    public static final String KEY_BANNER_SCREEN_ADS = "banner_screen_ad";
    public static final String KEY_FULL_SCREEN_ADS_COUNT = "fullScreenAdsCount";
    public static final String KEY_NATIVE_AD = "native_ad";
    public static final String KEY_FULL_SCREEN_HOME_ADS_COUNT = "fullScreenAdsHomeCount";
    public static final String KEY_FULL_SCREEN_MORE_ADS_COUNT = "fullScreenAdsMoreCount";
    /**
     * Holds the same string as KEY_FULL_SCREEN_ADS_COUNT, so both constants read and write one
     * stored counter.
     */
    public static final String KEY_FULL_SCREEN_NEWS_ADS_COUNT = "fullScreenAdsCount";
    public static final String KEY_FULL_SCREEN_NOTE_ADS_COUNT = "fullScreenAdsNoteCount";
    public static final String KEY_FULL_SCREEN_TREATMENT_ADS_COUNT = "fullScreenTreatmentAdsCount";
    /**
     * Holds the same string as KEY_FULL_SCREEN_TREATMENT_ADS_COUNT, so both constants share one
     * stored counter.
     */
    public static final String KEY_FULL_SCREEN_FEEDBACK_ADS_COUNT = "fullScreenTreatmentAdsCount";
    public static final String KEY_REVIEW_COUNT = "reviewCount";
    public static final String KEY_NOTI_TITLE = "push_notification_title";
    public static final String KEY_NOTI_MESSAGE = "push_notification_message";
    public static final String KEY_NOTI_THUMBNAIL = "push_notification_thumbnail";
    public static final String KEY_NOTI_LINK = "push_notification_link";
    public static final String KEY_NOTI_DENIED_COUNT = "notiDeniedCount";
    public static final String KEY_PREVIOUS_DATE = "prev_date";
    public static final String KEY_SEARCH_KEYWORD = "search_keyword";

    /**
     * Keys for the general cached lists; the matching save methods write to these fixed keys.
     */
    public static final String KEY_REFRESH_DATA = "refreshData";
    public static final String KEY_DESC_DATA = "DescData";
    public static final String KEY_DOCTORS = "Doctors";
    public static final String KEY_PHOTOS = "Photos";
    public static final String KEY_WEBVIEW = "WebView";
    public static final String KEY_ABOUT_CONTENT_LIST = "contentDataList";
    public static final String KEY_LIST_CONTENT_DATA = "listData";
    public static final String KEY_TYPE_FOR_DETAIL = "type_detail";

    /**
     * Treatment counterparts of the keys above, written by the save methods with Treatment in
     * their names.
     */
    public static final String KEY_TREATMENT_DESC_DATA = "DescTreatment";
    public static final String KEY_TREATMENT_PHOTOS = "PhotosTreatment";
    public static final String KEY_TREATMENT_WEBVIEW = "TreatmentWebView";
    public static final String KEY_TREATMENT_ABOUT_CONTENTLIST = "contentTreatmentAboutList";
    public static final String KEY_TREATMENT_LIST_CONTENT_DATA = "TreatmentData";

    public static final String KEY_SEX = "sex_active";
    public static final String KEY_PERIOD = "period_type";
    public static final String KEY_TYPE = "type";
    public static final String KEY_THEME_COLOR = "themeColor";
    public static final String FIREBASE_TOKEN="mFirebaseToken";
    public static final String FIREBASE_TOKEN_OLD="mFirebaseTokenOld";
    public static final String KEY_GENDER = "gender";
    /**
     * Static and shared by all instances; each constructor call replaces it, so it always holds
     * the application context of the most recent construction.
     */
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static SharedPrefManager instance;

    /**
     * Stores the application context rather than the passed one, so an Activity handed in here is
     * not held by the static field.
     */
    public SharedPrefManager(Context context) {
        SharedPrefManager.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling it at once cannot build two instances; later calls
     * ignore their context argument and return the first instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefManager(context);
        }
        return instance;
    }

    /**
     * Returns true as soon as any string is stored under the id key, whatever its value; other
     * profile fields are not checked.
     */
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_USER_ID, null) != null;
    }

    /**
     * Clears every key in the file, not only the profile: ad counters, review count, flags and
     * cached lists are all reset, and getters afterwards return their defaults or null.
     */
    public void logout() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Writes all profile fields in one editor so they are applied together. Android treats
     * putString with a null value as removal, so any null field in the model deletes the stored
     * key; a null id therefore makes isLoggedIn return false.
     */
    public void saveModelPref(ProfileListModel model) {

        SharedPreferences sp = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USER_ID, model.getId());
        editor.putString(KEY_FNAME, model.getFirstname());
        editor.putString(KEY_LNAME, model.getLastname());
        editor.putString(KEY_COUNTRY, model.getCountry());
        editor.putString(KEY_MOBILE, model.getMobile());
        editor.putString(KEY_EMAIL, model.getEmail());
        editor.remove(KEY_PASSWORD);
        editor.putString(KEY_LATITUDE, model.getLatitude());
        editor.putString(KEY_LONGITUDE, model.getLongitude());
        editor.putString(KEY_PUSHTOKEN, model.getPush_token());
        editor.putString(KEY_ACTIVE, model.getIs_active());
        editor.putString(KEY_DELETED, model.getIs_deleted());
        editor.putString(KEY_IMAGE, model.getImage());
        // apply writes to memory at once and to disk in the background, so reads right after this
        // call already see the new values.
        editor.apply();

        // The user name key is only overwritten when a first name exists; with a null first name
        // the previous user name stays in place.
        if (model.getFirstname() != null) {
            // Goes through getInstance and a separate editor, so this second write is applied
            // after the profile fields.
            SharedPrefManager.getInstance(context).saveStringPref(SharedPrefManager.KEY_USER_NAME, model.getFirstname());
        }
    }

    public void setBooleanPreference(String key, boolean val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // String.valueOf turns a null key into the text "null", so a null key stores and reads a
        // real entry under that name rather than failing.
        editor.putBoolean(String.valueOf(key), val);
        editor.apply();
    }

    public boolean getBooleanPreference(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        // Returns false both for a stored false and for a key never written.
        return sharedPreferences.getBoolean(String.valueOf(key), false);
    }

    /**
     * The second parameter is the value to store, despite its name; a null value removes the key.
     */
    public void saveStringPref(String mykey, String key) {
        SharedPreferences sp = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(mykey, key);
        editor.apply();
    }

    public String getStringPref(String mykey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        // Returns null when the key is absent, which callers can use to tell unset from empty.
        return sharedPreferences.getString(mykey, null);
    }

    public void saveDoctors(ArrayList<DoctorListModel> doctorModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // Gson writes the whole list as one JSON array string; a null list becomes the text
        // "null", which reads back as null.
        String json = gson.toJson(doctorModelArrayList);
        editor.putString(KEY_DOCTORS, json);
        editor.apply();
    }

    /**
     * Reads whatever key is passed, while saveDoctors always writes KEY_DOCTORS, so callers must
     * pass that constant to get the saved list back.
     */
    public ArrayList<DoctorListModel> getDoctors(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DoctorListModel objects instead of untyped maps.
        Type type = new TypeToken<ArrayList<DoctorListModel>>() {
        }.getType();
        // Gson returns null when no string is stored, so callers must handle a null list as well
        // as an empty one.
        return gson.fromJson(json, type);
    }

    public void savePhotos(ArrayList<DiesImageListModel> phototModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(phototModelArrayList);
        editor.putString(KEY_PHOTOS, json);
        editor.apply();
    }

    /**
     * Pairs with savePhotos only when called with KEY_PHOTOS; given KEY_TREATMENT_PHOTOS it
     * returns the treatment list instead, since both lists use the same model type.
     */
    public ArrayList<DiesImageListModel> getPhotos(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<DiesImageListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    public void saveTreatmentPhotos(ArrayList<DiesImageListModel> phototModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(phototModelArrayList);
        editor.putString(KEY_TREATMENT_PHOTOS, json);
        editor.apply();
    }

    /**
     * Same body as getPhotos; the result depends only on the key passed, normally
     * KEY_TREATMENT_PHOTOS.
     */
    public ArrayList<DiesImageListModel> getTreatmentPhotos(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<DiesImageListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    public void saveDescData(ArrayList<DescriptionListModel> descriptionModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(descriptionModelArrayList);
        editor.putString(KEY_DESC_DATA, json);
        editor.apply();
    }

    public void saveTreatmentDescData(ArrayList<DescriptionListModel> descriptionModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(descriptionModelArrayList);
        editor.putString(KEY_TREATMENT_DESC_DATA, json);
        editor.apply();
    }

    /**
     * The key argument selects the data set: KEY_DESC_DATA returns what saveDescData wrote,
     * KEY_TREATMENT_DESC_DATA what saveTreatmentDescData wrote.
     */
    public ArrayList<DescriptionListModel> getDescData(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<DescriptionListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    /**
     * Behaves the same as getDescData; the returned list is chosen only by the key passed.
     */
    public ArrayList<DescriptionListModel> getTreatmentDescData(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<DescriptionListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    public void saveWebView(ArrayList<WebViewListModel> webViewModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(webViewModelArrayList);
        editor.putString(KEY_WEBVIEW, json);
        editor.apply();
    }

    public void saveTreatementWebView(ArrayList<WebViewListModel> webViewModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(webViewModelArrayList);
        editor.putString(KEY_TREATMENT_WEBVIEW, json);
        editor.apply();
    }

    /**
     * Returns null when the key is absent; pass KEY_WEBVIEW to read what saveWebView stored.
     */
    public ArrayList<WebViewListModel> getWebView(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<WebViewListModel>>() {
        }.getType();

        ArrayList<WebViewListModel> jobModelArrayList = gson.fromJson(json, type);
        return jobModelArrayList;
    }

    /**
     * Identical to getWebView apart from its name; pass KEY_TREATMENT_WEBVIEW for the list
     * saveTreatementWebView stored.
     */
    public ArrayList<WebViewListModel> getTreatementWebView(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<WebViewListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    /**
     * The second parameter is the preference key, one of the full screen ad count constants, and
     * the first is the value stored under it.
     */
    public void setFullScreenAdsCount(int count, String lastLoginCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(lastLoginCount, count);

        // commit writes to disk synchronously before returning, so the new count survives even if
        // the process ends right after this call.
        editor.commit();
        editor.apply();
    }

    public void setReviewCount(int count, String lastLoginCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(lastLoginCount, count);

        editor.commit();
        editor.apply();
    }

    /**
     * Resets to -1, the same value geReviewCount returns for a key never written, so a cleared
     * count and a missing one look the same to callers.
     */
    public void cleaReviewCount(String lastLoginCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(lastLoginCount, -1);

        editor.commit();
        editor.apply();
    }

    /**
     * Defaults to -1: for example, after setReviewCount(3, KEY_REVIEW_COUNT) this returns 3, after
     * cleaReviewCount it returns -1 again.
     */
    public int geReviewCount(String lastLoginCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(lastLoginCount, -1);
    }

    /**
     * Resets to 0, matching the default of getFullScreenAdsCount, so a cleared counter reads
     * exactly like a fresh install.
     */
    public void clearFullScreenAdsCount(String lastLoginCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(lastLoginCount, 0);

        editor.commit();
        editor.apply();
    }

    /**
     * Defaults to 0; because the news and feedback keys share strings with other keys, their
     * counts read back whatever those keys last stored.
     */
    public int getFullScreenAdsCount(String lastLoginCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(lastLoginCount, 0);
    }

    /**
     * Uses commit only, so the integer is on disk before the method returns; the second parameter
     * is the value.
     */
    public void saveIntPref(String mykey, int key) {
        SharedPreferences sp = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(mykey, key);
        editor.commit();
    }

    public int getIntPref(String mykey) {
        SharedPreferences sp = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        // Returns 0 for a missing key, so a stored 0 and an unset key cannot be told apart.
        return sp.getInt(mykey, 0);
    }

    /**
     * Always writes under KEY_ABOUT_CONTENT_LIST, replacing any earlier list as a whole rather
     * than merging.
     */
    public void saveContentList(ArrayList<ContentDataListModel> contentDataListModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(contentDataListModelArrayList);
        editor.putString(SharedPrefManager.KEY_ABOUT_CONTENT_LIST, json);
        editor.apply();
    }

    /**
     * Pass KEY_ABOUT_CONTENT_LIST to read the saveContentList data, or
     * KEY_TREATMENT_ABOUT_CONTENTLIST for the treatment list, since both hold the same model type.
     */
    public ArrayList<ContentDataListModel> getContentList(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<ContentDataListModel>>() {
        }.getType();

        ArrayList<ContentDataListModel> jobModelArrayList = gson.fromJson(json, type);
        return jobModelArrayList;
    }

    /**
     * Stores the treatment content separately under KEY_TREATMENT_ABOUT_CONTENTLIST so it does not
     * overwrite the general content list.
     */
    public void saveTreatmentContentList(ArrayList<ContentDataListModel> contentDataListModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(contentDataListModelArrayList);
        editor.putString(SharedPrefManager.KEY_TREATMENT_ABOUT_CONTENTLIST, json);
        editor.apply();
    }

    public ArrayList<ContentDataListModel> getTreatmentContentList(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<ContentDataListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    /**
     * Writes under KEY_LIST_CONTENT_DATA; getListData must be called with that key to read it
     * back.
     */
    public void saveListData(ArrayList<ListContentDataListModel> listContentDataListModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(listContentDataListModelArrayList);
        editor.putString(SharedPrefManager.KEY_LIST_CONTENT_DATA, json);
        editor.apply();
    }

    /**
     * Writes under KEY_TREATMENT_LIST_CONTENT_DATA, kept apart from the general list data saved by
     * saveListData.
     */
    public void saveTreatmentListContentData(ArrayList<ListContentDataListModel> contentDataListModelArrayList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(contentDataListModelArrayList);
        editor.putString(SharedPrefManager.KEY_TREATMENT_LIST_CONTENT_DATA, json);
        editor.apply();
    }

    /**
     * Returns null if the key has never been written or was cleared by logout.
     */
    public ArrayList<ListContentDataListModel> getListData(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<ListContentDataListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    /**
     * Same body as getListData; which list comes back depends only on the key argument, normally
     * KEY_TREATMENT_LIST_CONTENT_DATA.
     */
    public ArrayList<ListContentDataListModel> getTreatmentListContentData(String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RareDiseases_SHARED_PRE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(keyName, null);
        Type type = new TypeToken<ArrayList<ListContentDataListModel>>() {
        }.getType();

        return gson.fromJson(json, type);
    }
}
