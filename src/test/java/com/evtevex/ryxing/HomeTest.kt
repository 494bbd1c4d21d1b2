/*
 * Robolectric tests that launch RyxIndexAct and take the home page as the first child of the
 * fragment at android.R.id.content. They drive that page with clicks and sensor events. Each test
 * writes the PrivacyPreferences storage keys before start, because the page reads them when it is
 * created, and checks the same keys afterwards. Every UI action goes through main, so the
 * assertions see the main thread after it has gone idle. Shadow sensors supply step events, and
 * the shadow clock moves the date forward.
 */
package com.evtevex.ryxing

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.evtevex.ryxing.core.DateUtils2
import com.evtevex.ryxing.core.FormatUtils
import com.evtevex.ryxing.core.StepCounter
import com.evtevex.ryxing.ui.RyxHomeFragment
import com.evtevex.ryxing.ui.RyxNlgFragment
import com.evtevex.ryxing.ui.dialog.PermisstionDialog
import com.mm.ui.utils.BaseActivity
import com.mm.ui.utils.CrashGuard
import com.mm.ui.utils.PageRouter
import com.mm.ui.utils.PrivacyPreferences
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.util.Date

/** The home page under the index tabs: steps, sport countdown, goal popup, permission, nlg pages. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val ins = InstrumentationRegistry.getInstrumentation()
    private val app = ins.targetContext.applicationContext as Application
    /**
     * This is the storage the page reads and writes. Values put here before start are what the
     * page loads.
     */
    private val store = PrivacyPreferences.getStorage()
    /**
     * The shadow lets a test add sensors and push events to every registered listener.
     */
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private lateinit var act: RyxIndexAct
    private lateinit var home: RyxHomeFragment

    /**
     * granted gives ACTIVITY_RECOGNITION before launch so the page can register its step sensors
     * at once. false leaves it missing, so the permission dialog path runs.
     */
    private fun start(granted: Boolean) {
        if (granted) shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION)
        CrashGuard.awaitRunning()
        act = ins.startActivitySync(Intent(app, RyxIndexAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) as RyxIndexAct
        ins.waitForIdleSync()
        // This assumes home is the first child, as tab 0 is added first.
        home = main { act.supportFragmentManager.findFragmentById(android.R.id.content)!!.childFragmentManager.fragments[0] as RyxHomeFragment }
    }

    /**
     * runOnMainSync blocks until the block has run, and waitForIdleSync then lets posted work
     * finish. The cast is unchecked, so a wrong T fails at the caller.
     */
    private fun <T> main(block: () -> T): T {
        var r: Any? = null
        ins.runOnMainSync { r = block() }
        ins.waitForIdleSync()
        @Suppress("UNCHECKED_CAST") return r as T
    }

    private fun text(root: View, id: Int): String = main { root.findViewById<TextView>(id)!!.text.toString() }
    private fun click(root: View, id: Int) = main { root.findViewById<View>(id)!!.performClick() }
    /**
     * Each event carries one value and timestamp 1.
     */
    private fun step(sensor: Sensor, value: Float) = main {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(value)).setTimestamp(1).build())
    }
    /**
     * Today as a yyyyMMdd number, the format the test compares sport_last_time against.
     */
    private fun today() = SimpleDateFormat("yyyyMMdd").format(Date()).toLong()

    @Test
    fun stepEventsUpdateStepsDistanceKcalAndPersistTodayAndTheWeekList() {
        // Both sensor types are added before start so the page finds them when it registers.
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { sensors.addSensor(it) }
        val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR).also { sensors.addSensor(it) }
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis())) // framework clock to today
        // Seeds the seven days before today, oldest first, with sum_step values 7 down to 1, so
        // the list is already full.
        store.putString("runnning_sum_step", JSONArray((7 downTo 1).map {
            JSONObject().put("date", LocalDate.now().minusDays(it.toLong()).toString()).put("sum_step", it)
        }).toString())
        start(true)
        val v = home.requireView()
        val before = text(v, R.id.tv_step).toInt()
        // The first count comes from the stored total for today, not from 0.
        assertEquals(StepCounter.readTodaySteps(), before)
        step(counter, 120f) // the counter's first total since boot is its base
        step(counter, 123f) // a batched event: three steps
        step(detector, 1f)
        step(counter, 124f) // once the detector has counted, counter events add nothing (no other test sends events)
        // 3 steps come from the counter going from 120 to 123 and 1 from the detector; the counter
        // event at 124 is ignored.
        val total = before + 4
        assertEquals("$total", text(v, R.id.tv_step))
        assertEquals(FormatUtils.instance.formatDistance(total.toLong()), text(v, R.id.tv_distance))
        assertEquals(FormatUtils.instance.formatCalories(total.toLong()), text(v, R.id.tv_kll))
        assertEquals(total, StepCounter.readTodaySteps())
        // the 7-day list drops its oldest day only when today is added
        val week = JSONArray(store.getString("runnning_sum_step", ""))
        // Adding today removed the day seven days back, so the entries now run from six days ago
        // to today.
        assertEquals(7, week.length())
        assertEquals(LocalDate.now().minusDays(6).toString(), week.getJSONObject(0).getString("date"))
        assertEquals(DateUtils2.instance.today(), week.getJSONObject(6).getString("date"))
        assertEquals(total, week.getJSONObject(6).getInt("sum_step"))
        assertEquals("7", text(v, R.id.tv_day))
        // a page made again (as on rotation) goes on from today's total
        main { act.recreate() }
        // After recreate, act points to the old activity, so the current one is fetched through
        // BaseActivity.companion.activity.
        val again = main { (BaseActivity.companion.activity as RyxIndexAct).supportFragmentManager.findFragmentById(android.R.id.content)!!.childFragmentManager.fragments[0].requireView() }
        assertEquals("$total", text(again, R.id.tv_step))
        step(detector, 1f)
        assertEquals("${total + 1}", text(again, R.id.tv_step))
        ShadowSystemClock.advanceBy(Duration.ofDays(1)) // past midnight today's count starts from 0
        step(detector, 1f)
        // The count shows 1 and not the total plus 2, because the new day starts from zero.
        assertEquals("1", text(again, R.id.tv_step))
    }

    @Test
    fun countdownAddsElapsedTimeAndCountsTheSportDayOnce() {
        // Old week kept out of the day count, and the sport goal stored as 420.
        store.putLong("sport_last_time", 0L) // a new week
        store.putInt("sport_guide_num", 420)
        start(false)
        val v = home.requireView()
        assertEquals("0", text(v, R.id.day))
        // With an hour between ticks, the display stays at the first second counted after start.
        main { home.tickDelay = 3_600_000L }
        click(v, R.id.start)
        // Starting counts one second at once, so 10:00 shows as 09:59.
        assertEquals("09:59", text(v, R.id.cd_time))
        click(v, R.id.start)
        assertEquals("请先结束再开始", ShadowToast.getTextOfLatestToast())
        click(v, R.id.end)
        assertEquals("10:00", text(v, R.id.cd_time))
        // sport_sum_time is in seconds, and the 1 second run so far is stored when the run ends.
        assertEquals(1L, store.getLong("sport_sum_time", -1))
        assertEquals("1", text(v, R.id.day))
        // Ending a run marks today as the last sport day.
        assertEquals(today(), store.getLong("sport_last_time", 0))
        click(v, R.id.start)
        click(v, R.id.ywqz) // 20 minutes; the switch stops the run, so end adds nothing
        assertEquals("20:00", text(v, R.id.cd_time))
        click(v, R.id.end)
        assertEquals(1L, store.getLong("sport_sum_time", -1))
        // With zero delay the 20 minute run goes to its end in the next run.
        main { home.tickDelay = 0L } // run to the end
        click(v, R.id.start)
        assertEquals("20:00", text(v, R.id.cd_time))
        // 1 earlier second plus the 1200 seconds of the full 20 minute run.
        assertEquals(1201L, store.getLong("sport_sum_time", -1))
        // The day count stays at 1 because today was already counted.
        assertEquals("1", text(v, R.id.day))
        // 1201 out of 25200 seconds is 4.77 percent, shown truncated.
        assertEquals("4", text(v, R.id.percent)) // 1201 s of 420 min
    }

    @Test
    fun goalPopupStaysWithin100To2000AndSavesWhatItShows() {
        store.putLong("sport_last_time", today())
        store.putLong("sport_sum_time", 2520L)
        store.putInt("sport_guide_num", 420)
        start(false)
        val v = home.requireView()
        assertEquals("420", text(v, R.id.time))
        // 2520 out of 420 times 60, or 25200, seconds is exactly 10 percent.
        assertEquals("10", text(v, R.id.percent))
        click(v, R.id.setting)
        val pop = home.guidePopup!!.contentView
        assertTrue(main { home.guidePopup!!.isShowing })
        assertEquals("420", text(pop, R.id.guide))
        // The window is dimmed to alpha 0.5 while the popup shows and restored to 1 when it is
        // saved.
        assertEquals(0.5f, main { act.window.attributes.alpha })
        repeat(4) { click(pop, R.id.deal) } // 320, 220, 120, then not 20
        // The goal steps by 100 and stops at the floor of 100 instead of going below it.
        assertEquals("100", text(pop, R.id.guide))
        assertEquals("请设置合理的目标", ShadowToast.getTextOfLatestToast())
        repeat(20) { click(pop, R.id.add) }
        // 100 plus 20 steps of 100 would be 2100, so it is held at 2000.
        assertEquals("2000", text(pop, R.id.guide))
        click(pop, R.id.deal)
        click(pop, R.id.save)
        assertFalse(main { home.guidePopup!!.isShowing })
        assertEquals(1f, main { act.window.attributes.alpha })
        // The saved value is the 1900 shown after one step down from 2000.
        assertEquals(1900, store.getInt("sport_guide_num", 0))
        assertEquals("1900", text(v, R.id.time))
        assertEquals("2", text(v, R.id.percent)) // 2520 s of 1900 min
        store.putLong("sport_last_time", 0L) // a new goal alone neither counts nor marks a sport day
        val days = text(v, R.id.day)
        click(v, R.id.setting)
        click(pop, R.id.save)
        assertEquals(days, text(v, R.id.day))
        assertEquals(0L, store.getLong("sport_last_time", -1))
    }

    @Test
    fun withoutPermissionTheDialogAsksAndAGrantStartsTheStepCounter() {
        start(false)
        // The permission check runs about half a second after start, so the looper is moved on by
        // 500 ms.
        main { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val dialog = main { act.supportFragmentManager.findFragmentByTag("PermisstionDialog") as PermisstionDialog }
        assertTrue(main { dialog.dialog!!.isShowing })
        // The button closes the dialog and asks for the permission.
        click(dialog.requireView(), R.id.ang_btn)
        assertFalse(main { dialog.isAdded })
        val request = shadowOf(act).lastRequestedPermission
        assertEquals(listOf(ACTIVITY_RECOGNITION), request.requestedPermissions.toList())
        // No step sensor has a listener until the permission is granted.
        assertTrue(sensors.listeners.isEmpty())
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION)
        // The test delivers the permission result itself, after granting the permission.
        main { act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)) }
        assertFalse(sensors.listeners.isEmpty())
    }

    @Test
    fun leavingWithinHalfASecondSkipsThePermissionCheck() {
        start(false)
        // Removing the page before the half second has passed means the delayed check never shows
        // its dialog.
        main { home.parentFragmentManager.beginTransaction().remove(home).commitNow() }
        main { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertEquals(null, main { act.supportFragmentManager.findFragmentByTag("PermisstionDialog") })
    }

    @Test
    fun eachImageOpensItsNlgTextAndClosePops() {
        start(true)
        val texts = listOf(R.string.top_nlg, R.string.nlg_btm_1, R.string.nlg_btm_2).map { app.getString(it) }
        listOf(R.id.top_image, R.id.nlg_1, R.id.nlg_2).forEachIndexed { i, image ->
            Thread.sleep(600) // PageRouter drops a push within 500 ms of the last
            click(home.requireView(), image)
            val nlg = main { PageRouter.getTopFragment() as RyxNlgFragment }
            assertEquals(texts[i], text(nlg.requireView(), R.id.content))
            click(nlg.requireView(), R.id.close)
            // Closing pops the text page, so the back stack is empty and home is visible again on
            // each turn of the loop.
            assertEquals(0, main { act.supportFragmentManager.backStackEntryCount })
            assertFalse(main { nlg.isAdded })
            assertTrue(main { home.isVisible })
        }
    }
}
