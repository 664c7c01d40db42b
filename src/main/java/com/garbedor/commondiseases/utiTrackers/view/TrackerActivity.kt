/*
 * Walks the user through a sequence of tracker screens, one TrackerModel at a time, with
 * currentIndex marking the screen on display. The screens come either from the TrackerEventModel
 * intent extra or, when that is absent or empty, from fetchDataTask, which loads them through the
 * view models and attaches stored child entries. showCurrentTracker renders the screen at
 * currentIndex. onBaseOption and onDropDownClick write the user's choices back into the shared
 * trackerList models in place. When a selected option has child questions, onBaseOption opens the
 * child view, and onChildOption steps childIndex through them, calling skipMatchedChildren to pass
 * over questions that do not fit the test type held in childInfectionType. Banner and interstitial
 * ads are driven by flags in SharedPrefManager.
 */
package com.garbedor.commondiseases.utiTrackers.view

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garbedor.bp.R
import com.garbedor.commondiseases.CommonDisease
import com.garbedor.commondiseases.ads.InterstitialAdManager
import com.garbedor.commondiseases.adapter.ClickActionListener
import com.garbedor.commondiseases.databinding.ActivityTrackerBinding
import com.garbedor.commondiseases.utiTrackers.adapter.DropDownAdapter
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerChildOptionAdapter
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerOptionAdapter
import com.garbedor.commondiseases.utiTrackers.dataModel.ChildModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildDataModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildOptionModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerEventModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerOptionModel
import com.garbedor.commondiseases.utiTrackers.gone
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import com.garbedor.commondiseases.utiTrackers.room.viewModel.TrackerDataViewModel
import com.garbedor.commondiseases.utiTrackers.room.viewModel.TrackerViewModel
import com.garbedor.commondiseases.utiTrackers.room.viewModelFac.ViewModelFactory
import com.garbedor.commondiseases.utiTrackers.visible
import com.garbedor.commondiseases.utils.SharedPrefManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import app.tracker.childoption.ChildOptionClickListener
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Registers itself as the callback target of three adapters: base options, child options and the
 * dropdown, so every selection made in those lists comes back to the methods below.
 */
class TrackerActivity : BaseActivity(), TrackerOptionAdapter.BaseOptionListener,
    TrackerChildOptionAdapter.ChildOptionListener, DropDownAdapter.DropDownClickInterface {

    lateinit var binding: ActivityTrackerBinding
    private var adView: AdView? = null
    /**
     * Read again from preferences on each back press rather than once at startup, so a changed
     * flag takes effect the next time back is pressed.
     */
    private var fullScreenAdEnabled = false
    val logTag = "TrackerActivity"
    /**
     * Starts empty and is replaced by the intent's list or the fetched list. Its element objects
     * are mutated directly by the option callbacks, so anything else holding the same models sees
     * the user's answers.
     */
    var trackerList: List<TrackerModel> = ArrayList()
    /**
     * -1 means no screen is shown yet; callers increment before the first showCurrentTracker, so
     * the first screen is index 0.
     */
    var currentIndex = -1
    /**
     * Position inside childData of the base option the child view is working on. It is meaningful
     * only while the child view is open, and is set to 0 when onBaseOption opens it.
     */
    var childIndex = -1
    /**
     * Set in onChildOption from the answer to the which_did_get question and read by
     * skipMatchedChildren. It is cleared to "" whenever the child view closes or a standard screen
     * is drawn, so a choice does not leak into the next question set.
     */
    var childInfectionType: String? = ""
    var popupWindow: PopupWindow? = null
    private var userName: String? = null
    var selectedDate: String? = null
    /**
     * When non-null, the activity opens straight at the screen whose typeOfView equals
     * childViewType, in a single-screen edit mode that shows only the save/return button.
     */
    var selectedChild: ChildModel? = null
    /**
     * Built lazily through ViewModelFactory with a table name and the application's repository.
     * The application cast means it must not be touched before the activity is attached, which
     * holds since it is first used from fetchDataTask.
     */
    val trackerViewModel: TrackerViewModel by viewModels {
        ViewModelFactory(
            "tbl_tracker",
            (application as CommonDisease).trackerRepo
        )
    }

    /**
     * Same factory with a null second repository and the data repository third; fetchDataTask uses
     * it to look up stored child and child-option entries.
     */
    val trackerViewDataModel: TrackerDataViewModel by viewModels {
        ViewModelFactory(
            "tbl_tracker_data",
            null, (application as CommonDisease).trackerDataRepo
        )
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Sets up the header, banner and date, then takes tracker data from the intent or starts
     * loading it, and finally binds the click codes for the screen's buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.header.tvPage.text = getString(R.string.tracker)
        binding.header.ivBack.visible()
        binding.header.ivBack.setOnClickListener(ActivityClickListener(this, 8))
        binding.header.ivAddPost.gone()
        // The date string is shown unchanged in idTvDate; a missing extra leaves it null.
        intent?.let {
            selectedDate = it.getStringExtra("date")
        }
        // The banner is created only when the banner_screen_ad preference is true; otherwise the
        // container is hidden and adView stays null, which the null-safe calls in onResume and
        // onDestroy rely on.
        if (SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")) {
            binding.adContainerView.visible()
            adView = CommonDisease.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e(logTag, "onAdFailedToLoad : " + adError.message)
                }
            }
        } else {
            binding.adContainerView.gone()
        }
        // From API 33 the typed getSerializableExtra is used. Earlier versions use the untyped
        // call with a safe cast, so an extra of another type becomes null instead of throwing.
        val extraData: TrackerEventModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("trackerData", TrackerEventModel::class.java)
        } else {
            intent.getSerializableExtra("trackerData") as? TrackerEventModel
        }
        // A present but empty trackerData list is treated like no extra, so the data is fetched
        // from storage instead.
        if (extraData != null && extraData.trackerData != null && extraData.trackerData!!.isNotEmpty()) {
            trackerList = extraData.trackerData!!
            selectedChild = extraData.selectedChild
        }
        binding.idTvDate.text = selectedDate
        userName = SharedPrefManager.getInstance(this).getStringPref("user_name")
        val currentDate = Calendar.getInstance()
        currentDate[Calendar.MONTH]
        currentDate[Calendar.YEAR]
        // Three start paths. A list plus selectedChild jumps to the matching screen in edit mode.
        // A list alone shows index 0. No list loads asynchronously. If no screen matches
        // selectedChild, currentIndex stays -1 and nothing is rendered.
        if (trackerList.isNotEmpty()) {
            if (selectedChild != null) {
                for (i in trackerList.indices) {
                    if (selectedChild!!.childViewType == trackerList[i].typeOfView) {
                        binding.idllSaveReturn.visible()
                        binding.idllBottomView.gone()
                        binding.idllReturnCalendar.gone()
                        binding.idllFinish.gone()
                        currentIndex = i
                        showCurrentTracker()
                        break
                    }
                }
            } else {
                currentIndex++
                showCurrentTracker()
            }
        } else {
            // Runs in lifecycleScope so the load is cancelled with the activity. fetchDataTask
            // shows the first screen itself when it finishes.
            lifecycleScope.launch { fetchDataTask() }
        }
        // Each control gets an ActivityClickListener with its own integer code (0 to 8, counting
        // the back arrow above), and the code is what tells the views apart.
        binding.idIvBadView.setOnClickListener(
            ActivityClickListener(
                this,
                0
            )
        )
        binding.idIvGoodView.setOnClickListener(
            ActivityClickListener(
                this,
                1
            )
        )
        binding.idTvNext.setOnClickListener(ActivityClickListener(this, 2))
        binding.idTvBack.setOnClickListener(ActivityClickListener(this, 3))
        binding.idllSaveReturn.setOnClickListener(
            ActivityClickListener(this,
                4))
        binding.idllFinish.setOnClickListener(ActivityClickListener(this, 5))
        binding.idllReturnCalendar.setOnClickListener(
            ActivityClickListener(this,
                6)
        )
        binding.idIvChildCancel.setOnClickListener(
            ActivityClickListener(this,
                7))
    }


    /**
     * Renders trackerList[currentIndex]: the icon, which layout sections are visible, the status,
     * and either an option grid or a dropdown. Callers move currentIndex first and call this
     * afterwards.
     */
    fun showCurrentTracker() {
        // An out-of-range index is undone in the else branch. For example, with 13 screens and
        // currentIndex moved from 12 to 13, the index goes back to 12 and the last screen stays as
        // it was.
        if (currentIndex in trackerList.indices && trackerList.size > 0) {
            Log.e(logTag, "trackerList size : " + trackerList.size)
            Log.e(logTag, "formCount : $currentIndex")
            val trackerData = trackerList[currentIndex]
            if (trackerData.typeOfView != null) {
                // Picks the header icon from typeOfView. Types 1, 11 and 12 show good_icon only
                // when goodDayOrBadDay is 1 and bad_icon otherwise. A type not listed leaves the
                // previous image in place.
                when (trackerData.typeOfView) {
                    2 -> binding.idIvView.setImageResource(R.mipmap.ic_symptoms)
                    3 -> binding.idIvView.setImageResource(R.mipmap.ic_sex_today)
                    4 -> binding.idIvView.setImageResource(R.mipmap.ic_bowel)
                    11 -> if (trackerData.goodDayOrBadDay == 1) {
                        binding.idIvView.setImageResource(R.mipmap.good_icon)
                    } else {
                        binding.idIvView.setImageResource(R.mipmap.bad_icon)
                    }

                    1 -> if (trackerData.goodDayOrBadDay == 1) {
                        binding.idIvView.setImageResource(R.mipmap.good_icon)
                    } else {
                        binding.idIvView.setImageResource(R.mipmap.bad_icon)
                    }

                    12 -> if (trackerData.goodDayOrBadDay == 1) {
                        binding.idIvView.setImageResource(R.mipmap.good_icon)
                    } else {
                        binding.idIvView.setImageResource(R.mipmap.bad_icon)
                    }

                    5 -> binding.idIvView.setImageResource(R.mipmap.ic_diatery_suppliments)
                    9 -> binding.idIvView.setImageResource(R.mipmap.ic_water_glass)
                    13 -> binding.idIvView.setImageResource(R.mipmap.ic_blood)
                    6 -> binding.idIvView.setImageResource(R.mipmap.ic_infections)
                    7 -> binding.idIvView.setImageResource(R.mipmap.ic_exercising)
                    8 -> binding.idIvView.setImageResource(R.mipmap.ic_food_drinks)
                    10 -> binding.idIvView.setImageResource(R.mipmap.ic_notes)
                }
            }
            // Three layouts: type 1 is the intro greeting, 11 and 12 are closing screens with a
            // single button, and every other type is a standard question with the bottom
            // navigation.
            if (trackerData.typeOfView != 1 && trackerData.typeOfView != 11 && trackerData.typeOfView != 12) {
                binding.idllIntro.gone()
                binding.idllBaseView.visible()
                binding.idllBottomView.visible()
                binding.idllStaus.visible()
                binding.idllFinish.gone()
                binding.idllReturnCalendar.gone()
                // In edit mode the save/return button replaces the next/back bar and the closing
                // buttons.
                if (selectedChild != null) {
                    if (selectedChild!!.childViewType == trackerList[currentIndex].typeOfView) {
                        binding.idllSaveReturn.visible()
                        binding.idllBottomView.gone()
                        binding.idllReturnCalendar.gone()
                        binding.idllFinish.gone()
                    }
                }
                childInfectionType = ""
            } else if (trackerData.typeOfView == 1) {
                binding.idllIntro.visible()
                binding.idllBaseView.gone()
                binding.idllBottomView.gone()
                binding.idllChildView.gone()
                binding.idllFinish.gone()
                binding.idllReturnCalendar.gone()
                // Uses the stored name only when it is non-null and its text does not contain
                // "null"; otherwise the greeting is just "Hi".
                binding.idTvName.text = if (userName!= null && !userName.toString().contains("null")) {
                    "Hi, $userName!"
                }else{
                    "Hi"
                }
                binding.idTvIntroInfo.text = trackerData.title
            } else {
                binding.idllIntro.gone()
                binding.idllBottomView.gone()
                binding.idllChildView.gone()
                binding.idllFinish.visible()
                // Type 11 shows the finish label. Type 12 shows the finish-review label and also
                // the return-to-calendar button.
                if (trackerData.typeOfView != null) {
                    when (trackerData.typeOfView) {
                        11 -> {
                            binding.idTvSingleBtn.text = getString(R.string.finish)
                            binding.idllStaus.visible()
                        }
                        12 -> {
                            binding.idTvSingleBtn.text = getString(R.string.finish_review)
                            binding.idllStaus.visible()
                            binding.idllReturnCalendar.visible()
                        }
                    }
                }
            }
            // 1 is good and 2 is bad. Any other value leaves the status text and icon from the
            // previous screen.
            if (trackerData.goodDayOrBadDay == 1) {
                binding.idTvStatus.text = getString(R.string.good)
                binding.idIvStatus.setImageResource(R.mipmap.good_icon)
            } else if (trackerData.goodDayOrBadDay == 2) {
                binding.idTvStatus.text = getString(R.string.bad)
                binding.idIvStatus.setImageResource(R.mipmap.bad_icon)
            }
            binding.idTvView.text = trackerData.title
            Log.e(logTag, "trackerData : " + Gson().toJson(trackerData))


            // With base options, a two-column grid is shown and the dropdown is hidden. Without
            // them, a dropdown appears only when typeOfOption is 3.
            if (trackerData.baseOptionData != null && trackerData.baseOptionData!!.isNotEmpty()) {
                binding.idRlBaseDropDown.gone()
                binding.idRvView.visible()
                val trackerOptionAdapter =
                    TrackerOptionAdapter(
                        this,
                        trackerData.baseOptionData!!,
                        this,
                        trackerData
                    )
                // Two columns, except that an odd trailing item spans both. For 5 options,
                // positions 0 to 3 take one span each and position 4 takes 2.
                val spanCount = 2
                val layoutManager = GridLayoutManager(this, spanCount)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A trailing item of an odd-sized list takes the whole row
                        return if (trackerOptionAdapter.itemCount % 2 != 0 && position == trackerOptionAdapter.itemCount - 1) {
                            layoutManager.spanCount
                        } else {
                            1
                        }
                    }
                }
                binding.idRvView.layoutManager = layoutManager
                binding.idRvView.adapter = trackerOptionAdapter
            } else {
                binding.idRlBaseDropDown.gone()
                binding.idRvView.gone()
                if (trackerData.typeOfOption != null && trackerData.typeOfOption == 3) {
                    binding.idRlBaseDropDown.visible()
                    // Shows the stored valueOfData, or "0" when it is the text "null" or empty.
                    // The choice made later comes back through onDropDownClick.
                    binding.idTvBaseDropDown.text =
                        if (trackerData.valueOfData != "null" && trackerData.valueOfData!!.isNotEmpty()) {
                            trackerData.valueOfData
                        } else {
                            "0"
                        }
                    binding.idRlBaseDropDown.setOnClickListener(
                        ClickActionListener(
                            3,
                            this,
                            trackerData
                        )
                    )
                }
            }
        } else {
            // Restores the index the caller advanced, so currentIndex always stays on a valid
            // screen once one has been shown.
            currentIndex--
        }
    }


    /**
     * Handles a tap on base option `position` of the current screen. Type 11 advances immediately.
     * An option with optionValue 1 and child questions opens the child view at question 0.
     * Otherwise the option's child answers are reset to "0".
     */
    override fun onBaseOption(data: List<TrackerOptionModel>, position: Int) {
        val baseModel = data[position]
        Log.e(logTag, "onBaseOption Model : " + Gson().toJson(baseModel))
        // Stores the tapped model back at the same slot; the adapter is given trackerData itself,
        // so this keeps the screen's list holding the updated object.
        trackerList[currentIndex].baseOptionData?.set(position, baseModel)
        Log.e(
            logTag,
            "onBaseOption TrackerModel : " + Gson().toJson(trackerList[currentIndex])
        )
        if (trackerList[currentIndex].typeOfView == 11) {
            currentIndex++
            showCurrentTracker()
        } else {
            if (baseModel.optionValue == 1) {
                if (baseModel.childData != null && baseModel.childData!!.size > 0) {
                    // The done button gets the option's childData, base position and code 0.
                    // onChildOption later swaps in a listener with code 1.
                    binding.idRlChildDone.setOnClickListener(
                        ChildOptionClickListener(baseModel.childData,
                            this,
                            position,
                            0)
                    )
                    // Gives childIndex 0 after the increment below, so the child flow always
                    // starts at the first question.
                    childIndex = INITIAL_INDEX - 1
                    binding.idllBaseView.gone()
                    binding.idllBottomView.gone()
                    binding.idllChildView.visible()
                    binding.idEdtNotes.gone()
                    childIndex++
                    val childModel = baseModel.childData!![childIndex]
                    val childTitle = childModel.title
                    binding.idTvChildView.text = childTitle
                    if (childModel.childOption != null && !childModel.childOption!!.isEmpty()) {
                        // Child types 1 and 3 do not advance on tap (onChildOption only logs for
                        // them), so the done button is shown to move on.
                        if (childModel.typeOfChildOption == 1 || childModel.typeOfChildOption == 3) {
                            binding.idRlChildDone.visible()
                        } else {
                            binding.idRlChildDone.gone()
                        }
                        setChildAdapter(childModel.childOption!!, position, childModel)
                    } else {

                        // A question without options shows the notes field. Type 4 gets a done
                        // button labelled finish; other types hide it.
                        if (childModel.typeOfChildOption == 4) {
                            binding.idRlChildDone.visible()
                            binding.idTvChildDone.text = getString(R.string.finish)
                        } else {
                            binding.idRlChildDone.gone()
                        }
                        binding.idEdtNotes.visible()
                        binding.idRvChildView.gone()
                    }
                }
            } else {
                // Clears childOptionValue and every cOptionValue to "0" under this option, so
                // answers from an earlier selection are not kept.
                if (baseModel.childData != null && !baseModel.childData!!.isEmpty()) {
                    for (childModel in baseModel.childData!!) {
                        childModel.childOptionValue = "0"
                        if (childModel.childOption != null && !childModel.childOption!!.isEmpty()) {
                            for (childOptionModel in childModel.childOption!!) {
                                childOptionModel.cOptionValue = "0"
                            }
                        }
                    }
                    trackerList[currentIndex].baseOptionData?.set(position, baseModel)
                }
                Log.e(
                    logTag,
                    "onBaseOption baseOptionData : " + Gson().toJson(baseModel)
                )
            }
        }

        // Runs after the branches above for any screen type. A title containing the
        // none_of_the_above string (case-insensitive on the title side) clears every child option
        // answer across all options in data, though childOptionValue is left as it is.
        if (baseModel.title.isNotEmpty() && baseModel.title.lowercase(Locale.ROOT).contains(getString(R.string.none_of_the_above))
            && data.isNotEmpty()
        ) {
            for (baseOptionModel in data) {
                if (baseOptionModel.childData != null && !baseOptionModel.childData!!.isEmpty()) {
                    for (childModel in baseOptionModel.childData!!) {
                        if (childModel.childOption != null && !childModel.childOption!!.isEmpty()) {
                            for (childOptionModel in childModel.childOption!!) {
                                childOptionModel.cOptionValue = "0"
                            }
                        }
                    }
                }
            }
            // The new list holds the same option objects as data, so adapter and screen still
            // share elements.
            trackerList[currentIndex].baseOptionData = data.toMutableList()
            Log.e(
                logTag,
                "onBaseOption TrackerModel UpdateData: " + Gson().toJson(trackerList[currentIndex].baseOptionData)
            )
        }
    }

    /**
     * Binds a child option list to idRvChildView. The base position and child model are passed
     * through to the adapter, so onChildOption can find where to store the answer.
     */
    fun setChildAdapter(
        model: MutableList<TrackerChildOptionModel>,
        baseOptionPosition: Int,
        childModel: TrackerChildDataModel
    ) {
        val trackerOptionAdapter =
            TrackerChildOptionAdapter(
                this,
                model,
                this,
                baseOptionPosition,
                childModel
            )
        // One column up to 4 options, two above that. For example, 5 options give two columns with
        // the fifth spanning both. With 3 options the odd rule returns a span of 1, which already
        // fills the single column.
        val spanCount = if (trackerOptionAdapter.itemCount > 4) {
            2
        } else {
            1
        }
        val layoutManager = GridLayoutManager(this, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A trailing item of an odd-sized list takes the whole row
                return if (trackerOptionAdapter.itemCount % 2 != 0 && position == trackerOptionAdapter.itemCount - 1) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        binding.idRvChildView.visible()
        binding.idRvChildView.layoutManager = layoutManager
        binding.idRvChildView.adapter = trackerOptionAdapter
    }

    /**
     * With the full_screen_ad preference set, an interstitial is shown and super.onBackPressed is
     * not called here. Only with the flag off does this method itself leave the screen.
     */
    override fun onBackPressed() {
        fullScreenAdEnabled =
            SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad")
        CommonDisease.logBackPressedEvent(this)
        if (fullScreenAdEnabled) {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            CommonDisease.showLogError(logTag, "onBackPressed")
        }
    }

    /**
     * Handles a tap on child option `position` of question childIndex under base option
     * baseOptionPos. It stores the answer, may close the child view, records the test type, and
     * for single-tap question types moves to the next applicable question.
     */
    override fun onChildOption(
        data: MutableList<TrackerChildOptionModel>,
        position: Int,
        baseOptionPos: Int
    ) {
        val childOptionModel = data[position]
        Log.e(logTag, "onChildOption Model: " + Gson().toJson(childOptionModel))
        // Safe calls make the write a no-op when any level of the path is null; indices out of
        // range would still throw.
        trackerList[currentIndex].baseOptionData?.get(baseOptionPos)
            ?.childData?.get(childIndex)?.childOption
            ?.set(position, childOptionModel)
        val childModelData =
            trackerList[currentIndex].baseOptionData?.get(baseOptionPos)?.childData
        Log.e(
            logTag,
            "onChildOption trackerModel: " + Gson().toJson(trackerList[currentIndex])
        )
        // A "no" answer (lowercased title equal to the no string) closes the child view at once
        // and skips the rest of the questions.
        if (childOptionModel.title.lowercase(Locale.ROOT) == getString(R.string.no)) {
            binding.idllChildView.gone()
            binding.idllBaseView.visible()
            binding.idllBottomView.visible()
            if (selectedChild != null) {
                if (selectedChild!!.childViewType == trackerList[currentIndex].typeOfView) {
                    binding.idllSaveReturn.visible()
                    binding.idllBottomView.gone()
                    binding.idllReturnCalendar.gone()
                    binding.idllFinish.gone()
                }
            }
            childInfectionType = ""
        } else {
            if (childModelData != null && !childModelData.isEmpty()) {
                // Only the which_did_get question sets the test type. The contains checks run
                // dip_stick first, then urine_culture, then both, so a title containing several of
                // these texts takes the first match.
                if (childModelData[childIndex].title == getString(R.string.which_did_get)) {
                    Log.e(
                        logTag,
                        "onChildOption BaseModel: " + Gson().toJson(childModelData[childIndex])
                    )
                    if (childOptionModel.title.contains(getString(R.string.dip_stick))) {
                        childInfectionType = getString(R.string.dip_stick)
                    } else if (childOptionModel.title.contains(getString(R.string.urine_culture))) {
                        childInfectionType = getString(R.string.urine_culture)
                    } else if (childOptionModel.title.contains(getString(R.string.both))) {
                        childInfectionType = getString(R.string.both)
                    }
                }
            }

            if (childModelData != null && childModelData.size > 0) {
                val childFormListModel = childModelData[childIndex]
                // Types 1 and 3 allow several picks, so childIndex stays put and advancing is left
                // to the done button.
                if (childFormListModel.typeOfChildOption == 1 || childFormListModel.typeOfChildOption == 3) {
                    Log.e(logTag, "onChildOption multipleSelection or dropdownView")
                } else {
                    childIndex++
                    if (childIndex < childModelData.size && childModelData[childIndex].title != getString(R.string.which_did_get)) {
                        skipMatchedChildren(childModelData, childModelData[childIndex])
                    }
                    if (childIndex < childModelData.size) {
                        var childFormModel = childModelData[childIndex]
                        Log.e(logTag, "onChildOption typeOfChildInfect: " + childInfectionType)
                        Log.e(logTag, "onChildOption formTitle: " + childFormModel.title)
                        Log.e(logTag, "onChildOption before: $childIndex : " + childFormModel.title)
                        // skipMatchedChildren may already have moved childIndex, so the check runs
                        // again on the question now at that index and childFormModel is re-read.
                        if (!childModelData.isEmpty() && childModelData[childIndex].title != getString(
                                R.string.which_did_get
                            )
                        ) {
                            skipMatchedChildren(childModelData, childFormModel)
                            childFormModel = childModelData[childIndex]
                        }
                        Log.e(logTag, "onChildOption after: $childIndex : " + childFormModel.title)
                        Log.e(
                            logTag,
                            "onChildOption childFormCount: " + childIndex + " : " + childModelData.size
                        )
                        binding.idTvChildView.text = childFormModel.title
                        if (childFormModel.childOption != null && !childFormModel.childOption!!.isEmpty()) {
                            binding.idEdtNotes.gone()
                            binding.idRvChildView.visible()
                            if (childFormModel.typeOfChildOption == 1 || childFormModel.typeOfChildOption == 3) {
                                binding.idRlChildDone.visible()
                                binding.idTvChildDone.text = getString(R.string.next)
                            } else {
                                binding.idRlChildDone.gone()
                            }
                            setChildAdapter(
                                childFormModel.childOption!!,
                                baseOptionPos,
                                childFormModel
                            )
                        } else {
                            // Same notes-field rule as onBaseOption, with type 4 getting the
                            // finish label.
                            if (childFormModel.typeOfChildOption == 4) {
                                binding.idRlChildDone.visible()
                                binding.idTvChildDone.text = getString(R.string.finish)
                            } else {
                                binding.idRlChildDone.gone()
                            }
                            binding.idEdtNotes.visible()
                            binding.idRvChildView.gone()
                        }
                    } else {
                        // Past the last question the child view closes and the base screen
                        // returns, keeping edit mode when selectedChild matches.
                        binding.idllChildView.gone()
                        binding.idllBaseView.visible()
                        binding.idllBottomView.visible()
                        if (selectedChild != null) {
                            if (selectedChild!!.childViewType == trackerList[currentIndex].typeOfView) {
                                binding.idllSaveReturn.visible()
                                binding.idllBottomView.gone()
                                binding.idllReturnCalendar.gone()
                                binding.idllFinish.gone()
                            }
                        }
                        childInfectionType = ""
                    }
                }
            }
            // Re-bound on every non-"no" answer with code 1 and the current childData, replacing
            // the code 0 listener set when the flow opened.
            binding.idRlChildDone.setOnClickListener(
                ChildOptionClickListener(
                    childModelData,
                    this,
                    baseOptionPos,
                    1
                )
            )
        }
    }

    // Moves childIndex past the child questions that do not apply to the chosen test type
    fun skipMatchedChildren(
        childModelData: List<TrackerChildDataModel>,
        childFormModel: TrackerChildDataModel
    ) {
        // Becomes true when the question at childIndex applies; otherwise childIndex moves on by
        // one and the method recurses on the new question.
        var isExist = false;
        // For dip_stick, only questions whose title contains the dip_stick or antibiotics text
        // (case-insensitive) are kept.
        if (childInfectionType == getString(R.string.dip_stick)) {
            if (childFormModel.title.lowercase(Locale.ROOT).contains(
                    getString(
                        R.string.dip_stick
                    ).lowercase(Locale.ROOT)
                )
            ) {
                isExist = true
                Log.e(logTag, "onChildOption dipstick  contain: ${childFormModel.title}")
            } else if (childFormModel.title.lowercase(Locale.ROOT).contains(
                    getString(
                        R.string.antibiotics
                    ).lowercase(Locale.ROOT))){
                isExist = true
                Log.e(logTag, "onChildOption dipstick  contain: ${childFormModel.title}")
            }else{
                childIndex++
            }
        } else if (childInfectionType == getString(R.string.urine_culture)) {
            // For urine_culture, any question without the dip_stick text is kept. This check is
            // case-sensitive, unlike the dip_stick branch.
            if (!childFormModel.title.contains(getString(R.string.dip_stick))) {
                isExist = true
            } else {
                childIndex++
            }
        } else {
            // With no type, or the both type, every question applies.
            isExist = true
            Log.e(logTag, "onChildOption typeOfChildInfect: $childInfectionType")
        }
        // Recursion stops at the end of the list, which can leave childIndex equal to
        // childModelData.size; onChildOption treats that as the end of the questions. For example,
        // with type dip_stick and remaining titles [culture, antibiotics], the culture question
        // moves the index up once and the recursion stops on antibiotics.
        if (childIndex < childModelData.size) {
            Log.e(logTag, "onChildOption isExist: $isExist $childIndex ${childFormModel.title} ")
            if (!isExist) {
                skipMatchedChildren(childModelData, childModelData[childIndex])
            }
        }
    }

    /**
     * Releases the banner with the activity; adView is null when banners are off.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Loads an interstitial on every resume, so one can be ready when onBackPressed wants to show
     * it.
     */
    override fun onResume() {
        super.onResume()
        adView?.resume()
        InterstitialAdManager.loadAd(this, TrackerInterstitialCallback(this))
    }

    /**
     * Loads all tracker screens and, for each answered child question, attaches its stored
     * entries, then hides the progress bar and shows screen 0. With an empty result, currentIndex
     * goes to 0, is out of range, and drops back to -1, so nothing is shown.
     */
    suspend fun fetchDataTask() {
        binding.progressBar.visible()
        var updatedTrackerChildList: MutableList<TrackerChildDataModel> = ArrayList()
        // This local shadows the field; only the assignment through this.trackerList replaces the
        // activity's list.
        val trackerList = trackerViewModel.getAllTracker()
        if (trackerList != null && trackerList.isNotEmpty()) {
            this.trackerList = trackerList
            Log.e(logTag, "Tracker List Size : " + trackerList.size)
            Log.e(logTag, "Tracker List Data : " + Gson().toJson(trackerList))
            Log.e(logTag, "Tracker List BaseOptionData : $updatedTrackerChildList")
            for (trackerModel in this.trackerList) {
                // Intro screens (type 1) carry no answers, so they are skipped.
                if (trackerModel.typeOfView != 1) {
                    if (trackerModel.baseOptionData != null &&
                        !trackerModel.baseOptionData!!.isEmpty()
                    ) {
                        for (baseOptionModel in trackerModel.baseOptionData!!) {
                            if (baseOptionModel != null) {
                                if (baseOptionModel.optionValue == 1) {
                                    val childList = baseOptionModel.childData
                                    if (childList != null && !childList.isEmpty()) {

                                        for (childModel in childList) {
                                            if (childModel != null) {

                                                // Only child questions whose stored childOptionValue
                                                // parses to 1 get their saved entities attached.
                                                if (Integer.valueOf(childModel.childOptionValue) == 1) {

                                                    val childOption = childModel.childOption
                                                    var childModels: TrackerChildDataModel? = null
                                                    childModels =
                                                        trackerViewDataModel.getChildList(childModel.id)
                                                    // Links the stored child entry to its screen by id,
                                                    // and the option entries below to the child by id.
                                                    childModels?.parentId = trackerModel.id
                                                    childModel.entity = childModels
                                                    if (childOption != null && !childOption.isEmpty()) {
                                                        for (childOptionModel in childOption) {
                                                            if (childOptionModel != null) {
                                                                // Each option's saved record is looked up by the
                                                                // child's id together with the option title, so two
                                                                // options with the same title under one child would
                                                                // resolve to the same record.
                                                                val childOptionData =
                                                                    trackerViewDataModel.getChildOption(
                                                                        childModel.id,
                                                                        childOptionModel.title
                                                                    )
                                                                childOptionModel.entity =
                                                                    childOptionData
                                                                childOptionData?.parentId =
                                                                    childModel.id
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Log.e(logTag, "Tracker List Data : " + Gson().toJson(this.trackerList))
            Log.e(logTag, "Tracker List BaseOptionData : $updatedTrackerChildList")
        }
        binding.progressBar.gone()
        // Advances from -1 to 0 so the first screen is rendered once loading is done.
        currentIndex++
        showCurrentTracker()
    }

    /**
     * Closes the dropdown popup and stores the chosen text as the current screen's valueOfData;
     * showCurrentTracker shows this value when the screen is drawn again.
     */
    override fun onDropDownClick(dropDownModel: String, position: Int, childPosition: Int) {
        popupWindow?.dismiss()
        binding.idTvBaseDropDown.text = dropDownModel
        trackerList[currentIndex].valueOfData = dropDownModel
    }
}
