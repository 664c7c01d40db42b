/*
 * Tests TaskCompleteListener in its two uses. Built with a context and 0, it is a Task listener
 * that copies a fetched FCM token into SharedPrefManager under "mFirebaseToken" and leaves the
 * stored value alone when the fetch fails. Built with an object or predicate, it acts as a
 * Predicate: kind 0 tests equality and kind 1 inverts. Each test clears SharedPrefManager.instance
 * first, so getInstance binds to this test's application context.
 */
package com.garbedor.commondiseases.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.util.Predicate;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import ads.TaskCompleteListener;

/** The FCM token listener CommonDisease registers, and the two Predicate kinds Predicates builds. */
@RunWith(RobolectricTestRunner.class)
public class TaskCompleteListenerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // The singleton keeps the first test's context.
        SharedPrefManager.instance = null;
    }

    @Test
    public void fetchedTokenIsStoredForTheScreensThatSendIt() {
        // As CommonDisease.getFirebaseToken does at start.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        // Without an executor, the listener is posted to the main looper, and Robolectric holds it
        // there until the idle() on the next line.
        token.addOnCompleteListener(new TaskCompleteListener(context, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(token.getResult());
        // The assertion passes only if the listener saved exactly the task's result under this
        // key.
        assertEquals(token.getResult(), SharedPrefManager.getInstance(context).getStringPref("mFirebaseToken"));
    }

    @Test
    public void failedFetchKeepsTheEarlierToken() {
        // the start's own fetch lands first
        shadowOf(Looper.getMainLooper()).idle();
        // The value is saved after idling, so no listener still queued from the start can
        // overwrite it.
        SharedPrefManager.getInstance(context).saveStringPref("mFirebaseToken", "earlier");
        // forException gives a task that has already failed, yet its listener still waits for the
        // main looper.
        Tasks.<String>forException(new IOException("SERVICE_NOT_AVAILABLE"))
                .addOnCompleteListener(new TaskCompleteListener(context, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("earlier", SharedPrefManager.getInstance(context).getStringPref("mFirebaseToken"));
    }

    @Test
    public void kindZeroMatchesEqualObjectsAndKindOneNegates() {
        Predicate isFever = new TaskCompleteListener("fever", 0);
        // new String makes a separate instance, so the match must come from equals, not identity.
        assertTrue(isFever.test(new String("fever")));
        assertFalse(isFever.test("cough"));
        // A null argument gives false rather than an exception.
        assertFalse(isFever.test(null));

        // Kind 1 takes a predicate and returns the opposite of its result for every input.
        Predicate notFever = new TaskCompleteListener(isFever, 1);
        assertFalse(notFever.test("fever"));
        assertTrue(notFever.test("cough"));
    }
}
