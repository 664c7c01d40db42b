package com.garbedor.commondiseases

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garbedor.bp.R
import com.garbedor.commondiseases.utiTrackers.room.database.AppDatabase
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerDataRepo
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerRepo
import com.garbedor.commondiseases.utiTrackers.room.viewModel.TrackerViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracker's Room store: the question pages shipped in assets/Tracker.db and the saved days. */
@RunWith(RobolectricTestRunner::class)
class TrackerStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // AppDatabase keeps one instance for the process; each test has its own files dir
        AppDatabase.getDatabase(context).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun questionPagesFromAssetAndSavedDayReadBack() = runBlocking {
        // Built as CommonDisease.onCreate builds it; Room checks the asset's schema on first use
        val database = AppDatabase.getDatabase(context)
        val trackerRepo = TrackerRepo(database.trackerDao())
        val trackerDataRepo = TrackerDataRepo(database.trackerDataDao())

        val pages = TrackerViewModel(trackerRepo).getAllTracker()
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 10, 11), pages.map { it.typeOfView })
        // The infection follow-ups carry the titles the screen compares with its strings
        val followUps = pages[5].baseOptionData!![0].childData!!
        assertEquals(context.getString(R.string.which_did_get), followUps[0].title)
        assertEquals(listOf(R.string.dip_stick, R.string.urine_culture, R.string.both).map { context.getString(it) },
            followUps[0].childOption!!.map { it.title })
        val treated = followUps.single { it.title == context.getString(R.string.treated_antibiotics_title) }
        assertEquals(context.getString(R.string.no), treated.childOption!![1].title.lowercase(Locale.ROOT))

        pages.forEach { it.goodDayOrBadDay = 2 }
        pages[1].baseOptionData!![0].optionValue = 1
        pages[1].baseOptionData!![0].childData!![0].childOption!![2].cOptionValue = "Severe"
        val day = Tracker().apply { date = "16/12/2026"; trackerData = pages }
        // Room refuses the main thread, as on a device
        withContext(Dispatchers.IO) { trackerDataRepo.insertTracker(day) }

        val saved = trackerDataRepo.allTracker.first().single()
        assertEquals("16/12/2026", saved.date)
        assertEquals(2, saved.trackerData!![0].goodDayOrBadDay)
        assertEquals(1, saved.trackerData!![1].baseOptionData!![0].optionValue)
        assertEquals("Severe", saved.trackerData!![1].baseOptionData!![0].childData!![0].childOption!![2].cOptionValue)
    }
}
