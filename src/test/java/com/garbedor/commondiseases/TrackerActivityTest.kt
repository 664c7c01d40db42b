/*
 * Drives the symptom tracker screen under Robolectric through a full day's walk, a one-category
 * edit, a rotation with the sample report open, and a reopen from the More tab, then reads back
 * the days saved through the app's tracker data repository. The helpers all work the paused main
 * looper. await idles it in 20 ms steps until a condition holds. tap lets the list bind for 50 ms,
 * then clicks the row showing a given text. pick measures a popup's list by hand so its rows
 * exist. tearDown closes the database and clears AppDatabase's static INSTANCE, so no test's
 * database reaches the next.
 */
package com.garbedor.commondiseases

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garbedor.bp.R
import com.garbedor.commondiseases.activity.MainActivity
import com.garbedor.commondiseases.utiTrackers.ReportDialog
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerChildOptionAdapter
import com.garbedor.commondiseases.utiTrackers.dataModel.ChildModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerEventModel
import com.garbedor.commondiseases.utiTrackers.room.database.AppDatabase
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import com.garbedor.commondiseases.utiTrackers.view.TrackerActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The symptom tracker screen, started as its caller would: a new day, and one category of a day to edit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h900dp")
class TrackerActivityTest {
    private val app: CommonDisease = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Close first, then null the static field by reflection; nulling it first would leave the
        // open database out of reach and never closed.
        app.database.close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Fails with "timed out" once 5 s of wall time pass. Each round advances the main looper by 20
     * ms, so delayed posts and results delivered to the main thread get to run; a condition that
     * turns true after three rounds costs 60 ms of looper time.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its binding is laid
     * out when it is returned.
     */
    private fun start(intent: Intent): TrackerActivity =
        Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()

    /** Taps the row of a page's or a follow-up's list that shows this text. */
    private fun tap(list: RecyclerView, text: String) {
        // The idle lets the adapter bind its rows; first throws if no row on screen shows the
        // text, so only rows that are laid out can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // A page's row is matched through idTvOption and a follow-up's row through
        // idTvChildOption, whichever the row has.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.idTvOption) ?: it.findViewById(R.id.idTvChildOption))?.text == text }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks an entry of a drop-down popup. */
    private fun pick(popup: View, position: Int) {
        // A popup's list is not in a laid-out window, so it is measured at 600 px wide, up to 2000
        // px tall, and laid out by hand; without this it has no child views to click.
        val entries = popup.findViewById<RecyclerView>(R.id.idRvProfile)!!
        entries.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        entries.layout(0, 0, 600, entries.measuredHeight)
        entries.getChildAt(position).performClick()
    }

    /**
     * Blocks on the first emission of the repository's flow, which is the list of saved days at
     * that moment.
     */
    private fun savedDays(): List<Tracker> = runBlocking { app.trackerDataRepo.allTracker.first() }

    @Test
    fun walkADayAnswerFollowUpsAndSave() {
        // With only a date extra the screen opens a new day at the intro; the intro text comes
        // after a load, hence the await.
        val activity = start(Intent(app, TrackerActivity::class.java).putExtra("date", "16/12/2026"))
        val b = activity.binding
        await { b.idllIntro.visibility == View.VISIBLE && b.idTvIntroInfo.text.isNotEmpty() }
        b.idIvBadView.performClick()
        assertEquals("Which symptoms did you have today?", b.idTvView.text)
        assertEquals(app.getString(R.string.bad), b.idTvStatus.text)

        // A single-choice follow-up moves on at the first answer
        tap(b.idRvView, "Burning when peeing")
        assertEquals(View.VISIBLE, b.idllChildView.visibility)
        tap(b.idRvChildView, "Severe")
        assertEquals(View.GONE, b.idllChildView.visibility)
        // A multiple-choice one keeps every answer until Done
        tap(b.idRvView, "Needing to pee often")
        tap(b.idRvChildView, "Morning")
        tap(b.idRvChildView, "Night")
        assertEquals(View.VISIBLE, b.idllChildView.visibility)
        b.idRlChildDone.performClick()
        assertEquals(View.GONE, b.idllChildView.visibility)
        // symptoms is the live list the activity edits, so later assertions read it again after
        // further taps without fetching it anew.
        val symptoms = activity.trackerList[1].baseOptionData!!
        // A multiple-choice page keeps every option picked
        assertEquals(listOf(1, 1, 0, 0, 0), symptoms.map { it.optionValue })
        // The untapped middle option holds "0" while tapped ones hold their own text, so an
        // unpicked follow-up option is stored as "0".
        assertEquals(listOf("Morning", "0", "Night"), symptoms[1].childData!![0].childOption!!.map { it.cOptionValue })
        // "None of the above" clears the other options and their answers; another option clears it
        assertEquals("Severe", symptoms[0].childData!![0].childOption!![2].cOptionValue)
        tap(b.idRvView, "None of the above")
        assertEquals(listOf(0, 0, 0, 0, 1), symptoms.map { it.optionValue })
        assertEquals("0", symptoms[0].childData!![0].childOption!![2].cOptionValue)
        assertEquals("0", symptoms[1].childData!![0].childOption!![0].cOptionValue)
        // Fever sits at index 3, so picking it sets that slot to 1 and puts the "None of the
        // above" slot back to 0.
        tap(b.idRvView, "Fever")
        assertEquals(listOf(0, 0, 0, 1, 0), symptoms.map { it.optionValue })

        // A single-choice page keeps only the last option picked
        repeat(2) { b.idTvNext.performClick() }
        assertEquals("How were your bowel movements?", b.idTvView.text)
        tap(b.idRvView, "Normal")
        tap(b.idRvView, "Diarrhoea")
        // Two Next taps from page 1 reach page 3; Normal then Diarrhoea leaves only the third slot
        // set.
        assertEquals(listOf(0, 0, 1), activity.trackerList[3].baseOptionData!!.map { it.optionValue })

        // Two more pages on, page 5 is the infection page, which the saved day is later read at.
        repeat(2) { b.idTvNext.performClick() }
        assertEquals("Did you have a urinary tract infection?", b.idTvView.text)
        tap(b.idRvView, "Yes")
        assertEquals(app.getString(R.string.which_did_get), b.idTvChildView.text)
        tap(b.idRvChildView, app.getString(R.string.dip_stick))
        assertEquals("Dip stick results", b.idTvChildView.text)
        // A drop-down answer: the value picked from its list
        tap(b.idRvChildView, "Leukocyte esterase?")
        // Entry 2 is later saved as "Leukocyte esterase: small", so the stored text is the
        // question without its "?", a colon, and the picked value.
        pick((b.idRvChildView.adapter as TrackerChildOptionAdapter).popupWindow!!.contentView, 2)
        // Done skips the culture questions for a dip stick test; the answer "No" ends the follow-ups
        b.idRlChildDone.performClick()
        assertEquals(app.getString(R.string.treated_antibiotics_title), b.idTvChildView.text)
        tap(b.idRvChildView, "No")
        assertEquals(View.GONE, b.idllChildView.visibility)

        // Five pages after the infection page lead to the notes page, trackerData[10] in the saved
        // day.
        repeat(5) { b.idTvNext.performClick() }
        tap(b.idRvView, "Add a note")
        b.idEdtNotes.setText("Drank more water")
        b.idRlChildDone.performClick()
        b.idTvNext.performClick()
        // After the last page Next shows idllFinish instead of another page; tapping it saves the
        // day, and await waits for the finish that follows.
        assertEquals(View.VISIBLE, b.idllFinish.visibility)
        b.idllFinish.performClick()
        await { activity.isFinishing }

        // single() fails unless exactly one day was saved, so finishing stores the walk once.
        val day = savedDays().single()
        assertEquals("16/12/2026", day.date)
        assertEquals(2, day.trackerData!![3].goodDayOrBadDay)
        val infection = day.trackerData!![5].baseOptionData!![0].childData!!
        assertEquals("Leukocyte esterase: small", infection[1].childOption!![0].cOptionValue)
        assertEquals("Drank more water", day.trackerData!![10].baseOptionData!![0].childData!![0].childOptionValue)
    }

    /** "?" opens the sample report for the lab value, and it stays through a rotation. */
    @Test
    fun theSampleReportStaysThroughARotation() {
        // The controller is kept so recreate() can rebuild the activity as a configuration change
        // would; b belongs to the first instance and is not read after that.
        val controller = Robolectric.buildActivity(TrackerActivity::class.java,
            Intent(app, TrackerActivity::class.java).putExtra("date", "16/12/2026")).setup()
        val b = controller.get().binding
        await { b.idTvIntroInfo.text.isNotEmpty() }
        b.idIvBadView.performClick()
        // Four Next taps from the symptoms page (page 1) reach the infection page (page 5), as in
        // the walk above.
        repeat(4) { b.idTvNext.performClick() }
        tap(b.idRvView, "Yes")
        tap(b.idRvChildView, app.getString(R.string.dip_stick))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The "?" icon on the first follow-up row opens a ReportDialog.
        b.idRvChildView.getChildAt(0).findViewById<View>(R.id.idIvQuestion)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up by tag on the new instance's fragment manager, so this passes
        // only if it was restored with its report name.
        controller.recreate()
        val report = controller.get().supportFragmentManager.findFragmentByTag(app.getString(R.string.report_dialog)) as ReportDialog
        assertEquals(app.getString(R.string.sample_leukocyte_esterase), report.view!!.findViewById<TextView>(R.id.idTvReportName)?.text)
    }

    @Test
    fun editOneCategoryOfASavedDay() {
        // The day is built from the categories the tracker repository lists, each given 1 in
        // goodDayOrBadDay, with category 8 answered "2", so there is an earlier answer for the
        // edit to replace.
        val saved = Tracker().apply {
            date = "15/12/2026"
            trackerData = runBlocking { app.trackerRepo.allTracker.first() }.onEach { it.goodDayOrBadDay = 1 }
            trackerData!![8].valueOfData = "2"
        }
        // The insert runs blocking on Dispatchers.IO, so the row exists before the activity
        // starts.
        runBlocking(Dispatchers.IO) { app.trackerDataRepo.insertTracker(saved) }
        // The event carries the date, the day's categories and a selected child of view type 9;
        // with it the screen opens at category 8, the water question.
        val event = TrackerEventModel().apply {
            date = saved.date
            trackerData = saved.trackerData
            selectedChild = ChildModel().apply { childViewType = 9 }
        }
        val activity = start(Intent(app, TrackerActivity::class.java)
            .putExtra("date", "15/12/2026").putExtra("trackerData", event))
        val b = activity.binding
        // Opens at the chosen category, with Save & return instead of Back/Next
        assertEquals("How many glasses of water did you drink?", b.idTvView.text)
        assertEquals(View.VISIBLE, b.idllSaveReturn.visibility)
        assertEquals(View.GONE, b.idllBottomView.visibility)
        b.idRlBaseDropDown.performClick()
        // Entry 6 reads "6", so the entries here start at 0 and each shows its own position.
        pick(activity.popupWindow!!.contentView, 6)
        assertEquals("6", b.idTvBaseDropDown.text)
        // Save & return writes the edit and finishes the activity.
        b.idllSaveReturn.performClick()
        await { activity.isFinishing }
        // The edit replaces the day saved under that date
        assertEquals("6", savedDays().single().trackerData!![8].valueOfData)
    }

    @Test
    fun moreOpensTodayAndReopensTheSavedDayWithItsAnswers() {
        // MainActivity starts with isSplash; the More tab's tracker entry queues an intent that
        // Robolectric does not launch, so it is replayed through start().
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup().get()
        main.bottomNavigationView.selectedItemId = R.id.nav_more
        shadowOf(Looper.getMainLooper()).idle()
        // Waits for the intent to be queued, then takes it with nextStartedActivity, so a second
        // call sees only its own.
        fun openToday(): TrackerActivity {
            main.findViewById<View>(R.id.llTracker).performClick()
            await { shadowOf(main).peekNextStartedActivity() != null }
            return start(shadowOf(main).nextStartedActivity).also { await { it.binding.idTvIntroInfo.text.isNotEmpty() } }
        }
        val day = openToday()
        // Opening from More needs no date extra from the test; the screen shows today's date as
        // dd/MM/yyyy.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(Date()), day.binding.idTvDate.text)
        day.binding.idIvGoodView.performClick()
        // From the good-day start, seven Next taps reach the water page, whose answer comes from a
        // drop-down; three more pages lead to finish.
        repeat(7) { day.binding.idTvNext.performClick() }
        day.binding.idRlBaseDropDown.performClick()
        pick(day.popupWindow!!.contentView, 6)
        repeat(3) { day.binding.idTvNext.performClick() }
        day.binding.idllFinish.performClick()
        await { day.isFinishing }

        // Reopening today, the water page already shows "6", so the saved day's answers fill the
        // new walk.
        val again = openToday()
        again.binding.idIvGoodView.performClick()
        repeat(7) { again.binding.idTvNext.performClick() }
        assertEquals("How many glasses of water did you drink?", again.binding.idTvView.text)
        assertEquals("6", again.binding.idTvBaseDropDown.text)
    }
}
