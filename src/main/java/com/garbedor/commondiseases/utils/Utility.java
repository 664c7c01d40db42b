package com.garbedor.commondiseases.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * App-wide helpers and settings, all static.
 */
public class Utility {

    private static final String TAG = "Utility";

    // Screens handle these request codes in onActivityResult
    private static final int CAMERA_REQUEST = 100;
    private static final int GALLERY_REQUEST = 200;

    // the colour MainActivity falls back to when none is stored
    private static final String DEFAULT_THEME_COLOR = "#05284d";
    // longer side of an upload after compressImage
    private static final int MAX_IMAGE_SIDE = 1024;
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    // one page of articles; ApiClient.getArticle asks for the same "limit"
    public static int articleLimit = 30;
    // list items between two native ads (a divisor in AdmobNativeAdAdapter, so never 0)
    public static int NativeAdsLoadCount = 5;
    // back presses counted before an interstitial may show
    public static int InterstitialAdsLoadCount = 3;
    // notification-permission denials before the app asks again
    public static int notificationDeniedCount = 3;
    // banner on the article, post and other-info screens
    public static boolean bannerAd = true;

    // AdMob test devices (hashed device ids); none registered
    public static String TestDeviceId = "";
    public static String TestDeviceId2 = "";
    public static String TestDeviceId3 = "";
    public static String TestDeviceId4 = "";
    public static String TestDeviceId5 = "";
    public static String TestDeviceId6 = "";
    public static String TestDeviceId7 = "";
    public static String TestDeviceId8 = "";

    private static ProgressDialog progressDialog;
    // compareDate has no Context: getThemeColor, the first call every screen makes, keeps one here
    private static Context appContext;
    private static FirebaseAnalytics analytics;

    /**
     * The theme colour fetched at start-up (pref "themeColor"), or the default. Callers pass it
     * straight to Color.parseColor, so a stored value it cannot read gives the default too.
     */
    public static String getThemeColor(Activity activity) {
        appContext = activity.getApplicationContext();
        String color = SharedPrefManager.getInstance(activity).getStringPref(SharedPrefManager.KEY_THEME_COLOR);
        if (color != null) {
            try {
                Color.parseColor(color);
                return color;
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                Log.e(TAG, "unreadable theme colour " + color);
            }
        }
        return DEFAULT_THEME_COLOR;
    }

    /**
     * Shows a modal progress dialog. Only one is kept: a dialog still showing is closed first.
     */
    public static void showProgress(String msg, Context context) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void openProgress(Activity activity) {
        showProgress("Please Wait...", activity);
    }

    // Callers dismiss on every response path, also when nothing was shown
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void toastInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMail(String email) {
        return isValidEmail(email);
    }

    // The signed-in user's id; "0" means nobody is signed in
    public static String getUserId(Context context) {
        String id = SharedPrefManager.getInstance(context).getStringPref(SharedPrefManager.KEY_USER_ID);
        if (id == null || id.length() == 0) {
            return "0";
        }
        return id;
    }

    // No EXTRA_OUTPUT: the screens read the thumbnail from the result's "data" extra
    public static void openCameras(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, CAMERA_REQUEST);
    }

    public static void openGallery(Activity activity, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, GALLERY_REQUEST);
    }

    /**
     * Copies the picked images (one Uri, or ClipData when several were picked) into the cache and
     * returns their paths: a content Uri has no file path of its own. Null when nothing was picked;
     * an image that cannot be read is left out.
     */
    public static ArrayList<String> getFilesFromGallery(Activity activity, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    continue;
                }
                File file = File.createTempFile("GAL_", ".jpg", activity.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "gallery image not read: " + uri, e);
            }
        }
        return paths;
    }

    // Saves the camera thumbnail to the cache; empty when it cannot be written
    public static ArrayList<String> onCaptureImageResult(Activity activity, Bitmap bitmap) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            File file = File.createTempFile("CAM_", ".jpg", activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "camera image not saved", e);
        }
        return paths;
    }

    /**
     * Writes a JPEG copy of the image, its longer side at most MAX_IMAGE_SIDE, into the cache and
     * returns its path; null when the file cannot be decoded or written.
     */
    public static String compressImage(String filePath, Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longer / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        try {
            File file = File.createTempFile("IMG_", ".jpg", activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "compressed image not written", e);
            return null;
        }
    }

    // Null when the file is not a readable image
    public static Bitmap pathToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    // Map markers need a bitmap; the pin is a vector drawable
    public static BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Logs eventName with one parameter, keyed by element. Event names may not hold spaces, so
     * callers pass them with underscores.
     */
    public static void logCustomEvent(Context context, String eventName, String element) {
        Bundle bundle = new Bundle();
        bundle.putString(element, eventName);
        getAnalytics(context).logEvent(eventName, bundle);
    }

    // Chat taps while chat is not offered: which app (value) asked for it
    public static void logChatClickEvent(Context context, String value, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(eventName, value);
        getAnalytics(context).logEvent(eventName, bundle);
    }

    private static FirebaseAnalytics getAnalytics(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    public static void navigateToAppPlayStore(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getPlayStoreLink(Activity activity) {
        return PLAY_STORE_URL + activity.getPackageName();
    }

    public static boolean appInstalledOrNot(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The store link is the subject, the text and the chooser title of a plain-text share
    public static void shareApp(Activity activity) {
        String link = getPlayStoreLink(activity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, link);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, link));
    }

    public static PackageInfo getPackageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            Log.e(TAG, "own package not found", e);
            return null;
        }
    }

    // Same default locale as the writer of the value (ChatActivity); "" when it does not parse
    public static String getDateFormatted(String value, String inPattern, String outPattern) {
        try {
            Date date = new SimpleDateFormat(inPattern).parse(value);
            return new SimpleDateFormat(outPattern).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * "Today" (R.string.today) for today's date in "dd MMM yyyy", else the date as given.
     */
    public static String compareDate(String date) {
        String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        if (today.equals(date)) {
            return appContext.getString(R.string.today);
        }
        return date;
    }
}
