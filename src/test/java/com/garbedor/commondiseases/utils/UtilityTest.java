/*
 * Robolectric tests of Utility helpers against a freshly set-up Activity. They cover the theme
 * colour read from the "themeColor" preference with a parseable fallback, two email validators,
 * the user id defaulting to "0", camera and gallery intents with request codes 100 and 200, and
 * compressImage turning a large PNG into a smaller JPEG whose longer side is at most 1024.
 * Preferences are written through SharedPrefManager, which setUp resets before the activity is
 * built.
 */
package com.garbedor.commondiseases.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private Activity activity;

    @Before
    public void setUp() {
        // the singleton keeps the first Context it was given, also one of an earlier test
        SharedPrefManager.instance = null;
        // setup() takes the activity through create, start and resume, so the later
        // start-for-result calls are recorded by its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void themeColorIsStoredOneOrReadableDefault() {
        String fallback = Utility.getThemeColor(activity);
        // parseColor throws on a string it cannot read, so this line alone fails the test if the
        // fallback is not a colour.
        Color.parseColor(fallback);

        SharedPrefManager.getInstance(activity).saveStringPref("themeColor", "#1a7f37");
        assertEquals("#1a7f37", Utility.getThemeColor(activity));

        // callers hand the value straight to Color.parseColor
        SharedPrefManager.getInstance(activity).saveStringPref("themeColor", "not-a-colour");
        // An unreadable stored value must give back the same fallback as having no value stored.
        assertEquals(fallback, Utility.getThemeColor(activity));
    }

    @Test
    public void emailChecks() {
        assertTrue(Utility.isValidEmail("ann.lee@example.org"));
        assertFalse(Utility.isValidEmail("ann.lee@"));
        assertFalse(Utility.isValidEmail(""));
        assertTrue(Utility.isValidMail("ann@example.org"));
        assertFalse(Utility.isValidMail("ann example.org"));
    }

    @Test
    public void userIdIsZeroWhenSignedOut() {
        // With no "id" preference saved, the id is the string "0".
        assertEquals("0", Utility.getUserId(activity));
        SharedPrefManager.getInstance(activity).saveStringPref("id", "42");
        assertEquals("42", Utility.getUserId(activity));
    }

    @Test
    public void cameraAndGalleryStartWithTheirRequestCodes() {
        ShadowActivity shadow = shadowOf(activity);

        Utility.openCameras(activity);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(100, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Without EXTRA_OUTPUT, the camera app returns only a small bitmap in the result's extras.
        assertFalse(camera.intent.hasExtra(MediaStore.EXTRA_OUTPUT));

        // Passing true must turn into EXTRA_ALLOW_MULTIPLE on the gallery intent.
        Utility.openGallery(activity, true);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(200, gallery.requestCode);
        assertEquals("image/*", gallery.intent.getType());
        assertTrue(gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressImageWritesASmallerReadableJpeg() throws Exception {
        // noise does not compress well, like a photo
        int[] pixels = new int[2400 * 1800];
        // Seed 1 makes the noise, and so the file sizes, the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // 0xff000000 makes each pixel opaque, and the random part gives any 24-bit RGB colour.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 2400, 1800, Bitmap.Config.ARGB_8888);
        File original = new File(activity.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(original)) {
            // PNG is lossless, so the quality value 100 has no effect and the original stays
            // large.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        String path = Utility.compressImage(original.getAbsolutePath(), activity);

        File compressed = new File(path);
        assertTrue(compressed.length() > 0);
        assertTrue(compressed.length() < original.length());
        Bitmap decoded = Utility.pathToBitmap(path);
        assertNotNull(decoded);
        // For this 2400×1800 source, the width must shrink to 1024 or less.
        assertTrue(Math.max(decoded.getWidth(), decoded.getHeight()) <= 1024);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, which fills outMimeType without decoding
        // pixels.
        BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
    }
}
