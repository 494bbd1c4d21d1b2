/*
 * Runs a home screen that times exercise sessions, counts the days exercised this week, shows
 * progress toward a minute goal and displays live step counts. Session seconds, the goal, the last
 * exercise day and the weekly day count live in PrivacyPreferences storage; initData reads them at
 * setup, and refreshSportView recomputes the percentage and day count after a session ends or the
 * goal is saved. A Runnable on a Handler ticks the countdown once a second and shares counting and
 * remainingSeconds with the Start, End and mode buttons. Step totals arrive through a StepCounter
 * callback once the activity-recognition permission is held, and are kept as a JSON list of daily
 * totals trimmed to seven.
 */
package com.evtevex.ryxing.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.ui.utils.BaseFragment
import com.mm.ui.utils.PrivacyPreferences
import com.mm.ui.utils.ResourceUtils
import com.evtevex.ryxing.R
import com.evtevex.ryxing.core.DateUtils2
import com.evtevex.ryxing.core.FormatUtils
import com.evtevex.ryxing.core.StepCounter
import com.evtevex.ryxing.core.ToastUtils
import com.evtevex.ryxing.ui.dialog.PermisstionDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * View fields are filled in initData and used through safe calls, so a missing view id skips that
 * update instead of failing.
 */
@Route(path = "/module_flavors/home")
class RyxHomeFragment : BaseFragment() {
    /**
     * Shows how many daily step entries are stored, as set by updateSavedCount.
     */
    private var dayText: AppCompatTextView? = null
    private var startButton: AppCompatTextView? = null
    private var endButton: AppCompatTextView? = null

    /**
     * The highlighted mode label; selectMode compares against it so that picking the same label
     * again changes nothing.
     */
    private var selectedView: TextView? = null
    private var mode0View: TextView? = null
    private var mode1View: TextView? = null
    private var mode2View: TextView? = null
    private var mode3View: TextView? = null
    private var mode4View: TextView? = null
    private var mode5View: TextView? = null

    private var countdownText: TextView? = null
    /**
     * Shows the goal in minutes; percentText shows session time as a percentage of that goal, and
     * weekDayText shows sportDay.
     */
    private var timeText: TextView? = null
    private var weekDayText: TextView? = null
    private var percentText: TextView? = null
    private var rootView: View? = null

    /**
     * Goal in minutes; the 800 start value is replaced in initData from storage (default 420), and
     * the popup buttons keep it between 100 and 2000.
     */
    private var guideNum = 800
    var guidePopup: PopupWindow? = null
    private var permissionDialog: PermisstionDialog? = null
    /**
     * Monday and Sunday of the current week as eight-digit yyyyMMdd numbers, so numeric order
     * matches calendar order when compared with the stored last exercise day.
     */
    private var startWeek = 0L
    private var endWeek = 0L


    /**
     * Index of the chosen mode label, 0 to 5; it picks the countdown length: 0 is 600 s, 1 is 1200
     * s, 2 is 1800 s and 3 to 5 are 3600 s.
     */
    private var selectedMode = 0
    /**
     * True while a countdown runs; Start refuses to begin a second one until End or the
     * countdown's own finish clears it.
     */
    var counting = false
    /**
     * Copies the countdown's remaining seconds after each tick and is 0 when idle; End uses it to
     * work out how long was actually exercised.
     */
    var remainingSeconds = 0
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; the
     * countdown ticks are posted to it.
     */
    var handler = Handler()
    var countdownTask: Runnable? = null
    var tickDelay = 1000L
    private var stepText: AppCompatTextView? = null
    private var distanceText: AppCompatTextView? = null
    private var kcalText: AppCompatTextView? = null

    // 本周运动天数
    private var sportDay = 0

    /**
     * The attributes must be assigned back to the window for the new alpha to apply; the popup
     * dims with 0.5 and its dismiss listener restores 1.
     */
    private fun setWindowAlpha(alpha: Float) {
        val layoutParams = activity?.window?.attributes
        layoutParams?.alpha = alpha
        activity?.window?.attributes = layoutParams
    }

    /**
     * Switching mode cancels any running countdown without crediting its time, since
     * remainingSeconds is cleared here before End could read it.
     */
    private fun selectMode(view: TextView?, timeText: String) {
        if (selectedView != view) {
            // 取消上一个选定的视图
            selectedView?.setTextColor(0xFF999999.toInt())
            selectedView?.setBackgroundResource(R.drawable.task_item_bg)

            // 选定新视图
            view?.setTextColor(0xFF333333.toInt())
            view?.setBackgroundResource(R.drawable.task_item_bg_click)

            // 更新选定的视图
            selectedView = view

            // 停止计时
            countdownTask?.let { handler.removeCallbacks(it) }
            // Shows the new mode's full length, such as "20:00", so the display matches what Start
            // will run.
            countdownText?.text = timeText
            counting = false
            remainingSeconds = 0
        }
    }

    /**
     * Finds the views, restores the weekly totals from storage, draws the goal and percentage, and
     * attaches every click listener; the mode-0 label starts highlighted to match selectedMode's
     * initial 0.
     */
    override fun initData() {
        super.initData()
        delayedPermissionCheck()
        stepText = view?.findViewById(R.id.tv_step)
        distanceText = view?.findViewById(R.id.tv_distance)
        kcalText = view?.findViewById(R.id.tv_kll)
        dayText = view?.findViewById(R.id.tv_day)
        // Does nothing without the permission; a later grant calls it again from
        // onRequestPermissionsResult.
        initStepCounter()
        // 2.初始化视图
        mode0View = rootView?.findViewById(R.id.fwc)
        mode0View?.setBackgroundResource(R.drawable.task_item_bg_click)
        selectedView = mode0View

        mode1View = rootView?.findViewById(R.id.ywqz)
        mode2View = rootView?.findViewById(R.id.mp)
        mode3View = rootView?.findViewById(R.id.yj)
        mode4View = rootView?.findViewById(R.id.jsc)
        mode5View = rootView?.findViewById(R.id.qt)
        startButton = rootView?.findViewById(R.id.start)
        endButton = rootView?.findViewById(R.id.end)

        countdownText = rootView?.findViewById(R.id.cd_time)
        timeText = rootView?.findViewById(R.id.time)
        weekDayText = rootView?.findViewById(R.id.day)
        percentText = rootView?.findViewById(R.id.percent)
        // 获取
        val lastTime = PrivacyPreferences.getStorage().getLong("sport_last_time", 0L)
        Log.e("-------->", "---------->lastTime=$lastTime")
        // The yyyyMMdd strings are turned into numbers for a plain range check against lastTime.
        startWeek = getWeekStartDate().toLong()
        endWeek = getWeekEndDate().toLong()
        Log.e("-------->", "---------->startWeek=$startWeek")
        Log.e("-------->", "---------->endWeek=$endWeek")
        // A last exercise day outside this Monday-to-Sunday range, including the 0 stored before
        // any exercise, starts a new week: both the day count and the summed session seconds go
        // back to 0.
        if (startWeek > lastTime || endWeek < lastTime) {
            sportDay = 0
            PrivacyPreferences.getStorage().putInt("sport_nmu_week", sportDay)
            PrivacyPreferences.getStorage().putLong("sport_sum_time", 0L)
        } else {
            sportDay = PrivacyPreferences.getStorage().getInt("sport_nmu_week", 0)
        }
        weekDayText?.text = "$sportDay"
        // 开始
        startButton?.setOnClickListener(object : View.OnClickListener {
            // 根据选中的模式决定倒计时时长
            override fun onClick(v: View?) {
                // The lengths here must match the labels passed to selectMode and the resets in
                // End, since all three describe the same modes.
                if (!counting) {
                    val seconds = when (selectedMode) {
                        0 -> 600
                        1 -> 1200
                        2 -> 1800
                        else -> 3600
                    }
                    startCountdown(seconds)
                } else {
                    ToastUtils.toast("请先结束再开始")
                }
            }
        })
        // 结束
        endButton?.setOnClickListener(object : View.OnClickListener {
            // Stops ticking first, so no tick can change remainingSeconds while the elapsed time
            // is worked out.
            override fun onClick(v: View?) {
                counting = false
                countdownTask?.let { handler.removeCallbacks(it) }
                // remainingSeconds is above 0 only for a countdown stopped early; a finished
                // countdown already added its full length and zeroed counting. Example: mode 1
                // stopped with 900 s left adds 1200 - 900 = 300 s.
                if (remainingSeconds > 0) {
                    var numTime = PrivacyPreferences.getStorage().getLong("sport_sum_time", 0L)
                    var seconds = 0
                    when (selectedMode) {
                        0 -> {
                            seconds = 600
                            countdownText?.text = "10:00"
                        }

                        1 -> {
                            seconds = 1200
                            countdownText?.text = "20:00"
                        }

                        2 -> {
                            seconds = 1800
                            countdownText?.text = "30:00"
                        }

                        else -> {
                            seconds = 3600
                            countdownText?.text = "60:00"
                        }
                    }
                    Log.e("-------->", "---------->${seconds - remainingSeconds}")
                    PrivacyPreferences.getStorage()
                        .putLong(
                            "sport_sum_time",
                            numTime + seconds - remainingSeconds.toLong()
                        )
                    // Clearing it stops a second End tap from adding the same time twice.
                    remainingSeconds = 0
                    // 刷新sporeView
                    refreshSportView()
                }
            }
        })
        // 模式选择
        mode0View?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returning early means tapping the current mode again leaves a running countdown
                // alone.
                if (selectedMode == 0) return
                selectedMode = 0
                selectMode(mode0View, "10:00")
            }
        })
        mode1View?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedMode == 1) return
                selectedMode = 1
                selectMode(mode1View, "20:00")
            }
        })
        mode2View?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedMode == 2) return
                selectedMode = 2
                selectMode(mode2View, "30:00")
            }
        })
        mode3View?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedMode == 3) return
                selectedMode = 3
                // Modes 3, 4 and 5 all show 60:00, matching the 3600 s that Start uses for every
                // mode above 2.
                selectMode(mode3View, "60:00")
            }
        })
        mode4View?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedMode == 4) return
                selectedMode = 4
                selectMode(mode4View, "60:00")
            }
        })
        mode5View?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedMode == 5) return
                selectedMode = 5
                selectMode(mode5View, "60:00")
            }
        })
        // 设置运动目标
        guideNum = PrivacyPreferences.getStorage().getInt("sport_guide_num", 420)
        // A stored goal of 0 is displayed as 420, the same as the default.
        if (guideNum == 0) {
            timeText?.text = "420" + ""
        } else {
            timeText?.text = guideNum.toString() + ""
        }

        val guideText = timeText?.text.toString()

        var sum = PrivacyPreferences.getStorage().getLong("sport_sum_time", 0L)
        if (guideText == "X") {
            percentText?.text = "0"
        } else {
            // Session time is in seconds and the goal in minutes, so the goal is multiplied by 60;
            // integer division truncates. Example: 12600 s against 420 minutes gives 12600 * 100 /
            // 25200 = 50.
            percentText?.text = "${(sum * 100 / (guideNum * 60)).toInt()}"
        }
        rootView?.findViewById<ImageView>(R.id.top_image)?.setOnClickListener {
            // Each image opens the same route and differs only in the nlg_id value, 0, 1 or 2.
            router.push("/hw/nlg", mapOf("nlg_id" to 0))
        }

        rootView?.findViewById<ImageView>(R.id.nlg_1)?.setOnClickListener {
            router.push("/hw/nlg", mapOf("nlg_id" to 1))
        }
        rootView?.findViewById<ImageView>(R.id.nlg_2)?.setOnClickListener {
            router.push("/hw/nlg", mapOf("nlg_id" to 2))
        }
        rootView?.findViewById<LinearLayout>(R.id.setting)?.setOnClickListener {
            Log.e("-------->", "---------->setting")
            showSetTimePopup()
        }
    }

    /**
     * Shows a centred popup for changing the goal in steps of 100 minutes; the PopupWindow is
     * built on the first call and kept in guidePopup for later calls.
     */
    private fun showSetTimePopup() {
        val popLayoutResId = ResourceUtils.getLayoutId(context, "pop_set_time")
        val popView = layoutInflater.inflate(popLayoutResId, null)
        if (guidePopup == null) {
            // The popup spans the screen width less 50 dp, converted to pixels with dp2px.
            val width = resources.displayMetrics.widthPixels - dp2px(50)
            guidePopup = PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
            guidePopup?.isTouchable = true
            guidePopup?.isOutsideTouchable = true
        }
        setWindowAlpha(0.5f) // make background darker
        // Focusable is set before showing so the popup takes focus when it appears.
        guidePopup?.isFocusable = true
        guidePopup?.showAtLocation(
            view?.findViewById<View?>(ResourceUtils.getViewId(context, "ll_container")),
            Gravity.CENTER,
            0,
            0
        )
        val tvGuide =
            popView.findViewById<View?>(ResourceUtils.getViewId(context, "guide")) as TextView
        // The plus and minus buttons change guideNum itself; because refreshSportView and initData
        // reload it from storage, an unsaved change lasts only until one of them runs.
        tvGuide.text = "$guideNum"

        val llDeal =
            popView.findViewById<View?>(ResourceUtils.getViewId(context, "deal")) as ImageView
        popView.findViewById<TextView>(ResourceUtils.getViewId(context, "close")).setOnClickListener {
            guidePopup?.dismiss()
        }
        llDeal.setOnClickListener {
            // Each tap lowers the goal by 100 minutes; going below 100 snaps back to 100, so the
            // lowest goal is 100.
            guideNum -= 100
            if (guideNum < 100) {
                guideNum = 100
                ToastUtils.toast("请设置合理的目标")
            }
            tvGuide.text = "$guideNum"

        }
        val add =
            popView.findViewById<View?>(ResourceUtils.getViewId(context, "add")) as ImageView
        // Example: 1900 + 100 reaches 2000, which is kept at 2000 and a toast is shown.
        add.setOnClickListener {
            guideNum += 100
            if (guideNum >= 2000) {
                guideNum = 2000
                ToastUtils.toast("请设置合理的目标")
            }
            tvGuide.text = "$guideNum"
        }
        popView.findViewById<TextView>(ResourceUtils.getViewId(context, "save"))?.setOnClickListener {
            try {
                // The goal saved is the number shown in the popup; if it cannot be parsed a toast
                // is shown, and the popup closes either way.
                var num = tvGuide.text.toString().toInt()
                PrivacyPreferences.getStorage().putInt("sport_guide_num", num)
                // Passing false updates the goal and percentage without counting today as an
                // exercise day.
                refreshSportView(false)
            } catch (e: Exception) {
                ToastUtils.toast("请输入数字")
                e.printStackTrace()
            }

            guidePopup?.dismiss()

        }
        // Runs on every dismissal, whether by close, save or an outside touch, so the dimmed
        // window is always restored.
        guidePopup?.setOnDismissListener { setWindowAlpha(1f) }
    }

    fun logDebug(msg: String) {
    }

    private fun dp2px(dp: Int): Int {
        val scale = requireContext().resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. Example: 50 dp at density 2.75 gives 137.5 +
        // 0.5, which becomes 138.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * The count lives in the local remaining, captured by the Runnable, and is copied to
     * remainingSeconds after each tick so End can read it.
     */
    private fun startCountdown(seconds: Int) {
        var remaining = seconds
        counting = true
        countdownTask = object : Runnable {
            override fun run() {
                // The next tick is posted before any work, so the loop keeps going until callbacks
                // are removed.
                handler.postDelayed(countdownTask!!, tickDelay)
                if (remaining > 0) {
                    remaining--
                    remainingSeconds = remaining
                    if (remaining <= 0) {
                        // Removing callbacks here cancels the tick posted at the top of this run,
                        // which ends the loop.
                        countdownTask?.let { handler.removeCallbacks(it) }
                        // The display goes back to the mode's full length, ready for the next
                        // start.
                        remaining = seconds
                        countdownText?.text = FormatUtils.instance.formatDuration(remaining.toLong())
                        counting = false

                        // 累加本地保存的运动时长
                        val numTime = PrivacyPreferences.getStorage()
                            .getLong("sport_sum_time", 0L) + seconds
                        PrivacyPreferences.getStorage().putLong("sport_sum_time", numTime)
                        refreshSportView()
                    } else {
                        countdownText?.text = FormatUtils.instance.formatDuration(remaining.toLong())
                    }
                }
            }
        }
        // The first run is posted without delay, so remaining drops from, say, 600 to 599 at once.
        countdownTask?.let { handler.post(it) }
    }

    /**
     * Redraws the goal and percentage from storage and, when exercised is true, counts today as an
     * exercise day at most once.
     */
    private fun refreshSportView(exercised: Boolean = true) {
        guideNum = PrivacyPreferences.getStorage().getInt("sport_guide_num", 420)
        var numTime = PrivacyPreferences.getStorage().getLong("sport_sum_time", 0L)
        Log.e("-------->", "---------->numTime=$numTime")
        val guideText = timeText?.text.toString()
        if (guideText == "X") {
            if (guideNum == 0) {
                percentText?.text = "0"
            } else {
                percentText?.text = "${(numTime * 100 / (guideNum * 60)).toInt()}"
                timeText?.text = guideNum.toString() + ""
            }

        } else {
            // Same percentage rule as in initData: stored seconds times 100 divided by the goal in
            // minutes times 60.
            percentText?.text = "${(numTime * 100 / (guideNum * 60)).toInt()}"
            timeText?.text = guideNum.toString() + ""
        }
        // A new goal alone is no exercise, so it neither counts nor marks the day.
        if (!exercised) return

        // 一天一次
        val lastTime = PrivacyPreferences.getStorage().getLong("sport_last_time", 0L)
        val formatter = SimpleDateFormat("yyyyMMdd")
        // Today becomes an eight-digit number so it can be compared with the stored last exercise
        // day.
        val oldTime = formatter.format(Date()).toLong()
        Log.e("-------->", "---------->lastTime=$lastTime")
        Log.e("-------->", "---------->oldTime=$oldTime")
        // Equal values mean today was already counted, so only the first session of a day raises
        // the weekly count.
        if (lastTime == oldTime) {
            Log.e("-------->", "---------->1111111111")
        } else {
            Log.e("-------->", "---------->2222222222")
            sportDay += 1
            PrivacyPreferences.getStorage().putInt("sport_nmu_week", sportDay)
            sportDay = PrivacyPreferences.getStorage().getInt("sport_nmu_week", 0)
            Log.e("-------->", "------1---->sportDay=$sportDay")
        }

        // 保存数据
        val formate = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = Calendar.getInstance()
        val format = formate.format(date.getTime())
        // Storing today makes later sessions on the same day hit the equal branch above.
        PrivacyPreferences.getStorage().putLong("sport_last_time", format.toLong())
        Log.e(
            "-------->",
            "---------->LAST_TIME=${PrivacyPreferences.getStorage().getLong("sport_last_time", 0L)}"
        )

        // The displayed count is read back from storage so it matches what was saved.
        sportDay = PrivacyPreferences.getStorage().getInt("sport_nmu_week", 0)
        Log.e("-------->", "-----2----->sportDay=$sportDay")
        weekDayText?.text = "$sportDay"
        Log.e("-------->", "---------->Date().getTime()=${Date().getTime()}")
    }

    /**
     * The result callback compares against this value to pick out its own request.
     */
    private val permissionRequestCode = 10012

    private fun showPermissionDialog() {
        // The dialog's callback closes the dialog and then asks the system for the permission.
        permissionDialog = PermisstionDialog.Companion.show(requireActivity()) {
            permissionDialog?.dismissAllowingStateLoss()
            requestActivityPermission()
        }
    }

    private fun delayedPermissionCheck() {
        // The check runs 500 ms after the view is set up rather than at once, if the page is
        // still there by then.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // isAdded stops the check from reaching requireContext or requireActivity after
                // the fragment has left its activity.
                if (isAdded && !hasActivityPermission()) {
                    showPermissionDialog()
                }
            }
        }, 500)
    }

    private fun hasActivityPermission(): Boolean {
        // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (Q), so on earlier
        // versions it counts as held.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestActivityPermission() {
        activity?.let {
            // Calling the fragment's requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                permissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // An empty result array also leads to initStepCounter, which checks the permission
                // again before starting anything.
                if (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已授予，初始化 StepCounter 和传感器
                    initStepCounter()
                } else {
                    // 权限被拒绝，向用户说明
                    Toast.makeText(
                        requireContext(),
                        "部分功能不可用，请自行打开健康运动权限！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is what initData searches for most of its views.
        rootView = inflater.inflate(R.layout.ryx_home_fragment, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        Log.e("-------------->", "----------->onBackStackChanged")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any pending tick so the countdown stops touching views after they are gone.
        countdownTask?.let { handler.removeCallbacks(it) }
    }

    companion object {
        fun recordStepCount(counts: Long) {
            onStepUpdate(counts)
        }

        private fun onStepUpdate(counts: Long) {
        }
    }

    /**
     * Starts the step counter, shows today's stored steps at once, and from then on updates steps,
     * distance and calories and saves the daily total on each callback.
     */
    private fun initStepCounter() {
        if (hasActivityPermission()) {
            StepCounter.start(requireContext())
            stepText?.text = StepCounter.readTodaySteps().toString() + ""
            StepCounter.setTotalStepCallback { counts ->
                recordStepCount(counts.toLong())
                // Each callback value overwrites today's entry in the stored list.
                saveStepRecord(counts.toLong())
                distanceText?.text = FormatUtils.instance.formatDistance(counts.toLong()) + ""
                kcalText?.text = FormatUtils.instance.formatCalories(counts.toLong()) + ""
                stepText?.text = counts.toString() + ""
            }
        }
    }


    /**
     * 这个方法只需要保存当天最新一条数据，在第二天的时候，再保存一条，当保存的时候，再检查是否大于7天,然后移除第
     * 一条，然后再添加新的一条
     */
    private fun saveStepRecord(step: Long) {
        // Keeps one entry per day in the stored JSON array, updating today's entry in place or
        // appending a new one.
        logDebug("saveEveryStep:" + step)
        try {
            // A missing or empty string starts a new list holding only today's entry.
            val value: String? = PrivacyPreferences.getStorage().getString("runnning_sum_step", "")

            logDebug("获取到本地保存的数据" + value)
            var array: JSONArray? = null
            if (value.isNullOrEmpty()) {
                logDebug("本地没有数据，新建保存")
                array = JSONArray()
                appendStepRecord(array, step)
                return
            } else {
                array = JSONArray(value)
                val formatNow = DateUtils2.instance.today()

                // The scan stops at today's entry once it is updated; appending happens only on
                // reaching the last index without a match.
                for (i in 0..array.length() - 1) {
                    val itemObj = array.get(i) as JSONObject
                    if (itemObj.getString("date") == formatNow) {

                        logDebug("获取到当天上次保存的时间数据" + itemObj + "===当前步数" + step)
                        itemObj.put("sum_step", step)
                        updateSavedCount(array)
                        PrivacyPreferences.getStorage().putString("runnning_sum_step", array.toString())
                        break
                    } else {
                        // Today is appended only after the last entry proves not to be today,
                        // dropping the oldest entry first when seven are kept.
                        if (i == array.length() - 1) {
                            logDebug("当天第一次保存数据" + itemObj)
                            if (array.length() >= 7) {
                                // Removing index 0 before appending keeps the list at seven
                                // entries once it is full.
                                array.remove(0)
                            }
                            appendStepRecord(array, step)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logDebug("获取数据失败" + e)
        }
    }

    /**
     * Adds one entry for today, then shows the new length and writes the whole array back to
     * storage.
     */
    private fun appendStepRecord(array: JSONArray, step: Long) {
        val itemObj = JSONObject()
        itemObj.put("sum_step", step)
        itemObj.put("time", DateUtils2.instance.formatNow("yyyy.MM.dd"))
        // Two formats are stored; the "date" field in yyyy-MM-dd is the one compared with
        // DateUtils2.instance.today() to find today's entry.
        itemObj.put("date", DateUtils2.instance.formatNow("yyyy-MM-dd"))
        array.put(itemObj)
        logDebug("当前保存的时间数据" + itemObj)
        updateSavedCount(array)
        PrivacyPreferences.getStorage().putString("runnning_sum_step", array.toString())
    }

    /**
     * The count shown is the number of days stored, which the trimming in saveStepRecord holds at
     * seven once the list fills.
     */
    private fun updateSavedCount(array: JSONArray) {
        dayText?.text = "${array.length()}"
    }

    // 获取本周开始日期
    fun getWeekStartDate(): String {
        // Finds Monday of the current week and returns it as yyyyMMdd.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val cal = Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7; subtracting 1 and mapping Sunday's 0
        // to 7 makes Monday 1 and Sunday 7. Example: Wednesday gives 3, so the date moves 1 - 3 =
        // -2 days back to Monday; Sunday gives 7 and moves back 6 days.
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1
        val offset = if (dayOfWeek == 0) 7 else dayOfWeek
        val distance = 1 - offset
        cal.add(Calendar.DAY_OF_MONTH, distance)
        val newDate = cal.time
        return sdf.format(newDate)

    }

    // 获取本周结束日期
    fun getWeekEndDate(): String {
        // Finds Sunday of the current week with the same Monday-first numbering and returns it as
        // yyyyMMdd.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val cal = Calendar.getInstance()
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1
        val offset = if (dayOfWeek == 0) 7 else dayOfWeek
        // Example: Wednesday, numbered 3, moves 7 - 3 = 4 days ahead to Sunday; on a Sunday the
        // distance is 0.
        val distance = 7 - offset
        cal.add(Calendar.DAY_OF_MONTH, distance)
        val newDate = cal.time
        return sdf.format(newDate)
    }

}
