package com.evtevex.ryxing.core

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.format.DateUtils
import android.util.Log
import com.mm.ui.utils.PrivacyPreferences

@SuppressLint("StaticFieldLeak")
object StepCounter {
    private var localStep: Int = 0
    private lateinit var sensorManager: SensorManager
    private var sensorListener: SensorEventListener? = null

    // 本次启动以来传感器检测到的步数
    private var sensorSteps = 0
    // 记录步行检测传感器是否已回调过
    private var detectorStepSeen: Boolean = false
    private var pendingNotify: Int = -1
    private var notifyCounter: Int = 0

    var stepCallback: (step: Int) -> Unit = {}
        private set
    var totalStepCallback: (step: Int) -> Unit = {}
        private set

    private fun persistSteps() {

        // The stored total is the count saved at start plus the steps sensed since, stamped with
        // the current time; for example 1200 saved plus 35 sensed stores 1235.
        val stepRecord = StepRecord(System.currentTimeMillis(), localStep + sensorSteps)
        val desc = "desc=${localStep + sensorSteps}"
        Log.e("----------->", "----------->$desc")
        PrivacyPreferences.getStorage().putString("steps_of_day", stepRecord.toJson())
        Log.e("----------->", "----------->desc=${readTodaySteps()}")
    }

    fun readTodaySteps(): Int {
        val stepRecordJson = PrivacyPreferences.getStorage().getString("steps_of_day", null)

        return if (stepRecordJson.isNullOrEmpty()) {
            0
        } else {
            Log.e("----------->", "----------->mLocalStep=null")
            val stepRecord = StepRecord.fromJson(stepRecordJson)
            // A record stamped on an earlier day yields 0, so the daily total starts again from
            // zero.
            if (DateUtils.isToday(stepRecord.date)) {
                stepRecord.step
            } else {
                0
            }
        }
    }

    /**
     * One listener is registered for both the step detector and the step counter, so a single
     * event handler serves both sensor types.
     */
    fun start(context: Context) {
        // A page started again (as on rotation) replaces the listener of the one before.
        sensorListener?.let { sensorManager.unregisterListener(it) }
        this.sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this.sensorListener = StepListener()
        this.sensorManager.registerListener(
            this.sensorListener,
            this.sensorManager
                .getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        this.sensorManager.registerListener(
            this.sensorListener,
            this.sensorManager
                .getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // The saved count is read only here, so later sensed steps are added on top of this one
        // value; it already holds the steps sensed so far, so the sensed count starts again at 0.
        localStep = readTodaySteps()
        sensorSteps = 0
    }

    fun setTotalStepCallback(totalStepCallback: (step: Int) -> Unit) {
        Log.e("----------->","----------->mLocalStep=$localStep")
        this.totalStepCallback = totalStepCallback
    }


    class StepListener : SensorEventListener {
        // The step counter's total since boot at its last event; -1 until its first event.
        private var lastCount = -1f

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent) {
            val sensor: Sensor = event.sensor
            val value = event.values
            Log.e("-------------->", "@@@:" + sensor.type + "--18--19")
            System.out.println("@@@:" + sensor.type + "--18--19")
            // Past midnight the saved total is yesterday's, so today's count starts again from 0.
            if (readTodaySteps() == 0) {
                localStep = 0
                sensorSteps = 0
            }
            if (sensor.type == Sensor.TYPE_STEP_DETECTOR) {

                // 步行检测传感器每检测到一步回调一次
                if (value[0] == 1.0f) {
                    // Once set, this flag stays true for the life of the object, so later step
                    // counter events no longer add steps.
                    detectorStepSeen = true
                    sensorSteps++
                    if (pendingNotify == 0) {
                        notifyCounter = notifyCounter + 1
                        stepCallback(notifyCounter)
                    }

                }
            }
            // The step counter reports its total since boot: its first event sets the base and
            // each later one adds what the total grew by, several steps for a batched event.
            if (sensor.type == Sensor.TYPE_STEP_COUNTER) {
                // 仅在步行检测传感器未回调时才用计步传感器计数
                if (!detectorStepSeen) {
                    if (lastCount >= 0) sensorSteps += (value[0] - lastCount).toInt()
                    lastCount = value[0]
                    if (pendingNotify == 0) {
                        notifyCounter = notifyCounter + 1
                        stepCallback(notifyCounter)
                    }
                }
            }
            // The total is saved and reported on every event, even when no step was added.
            persistSteps()
            totalStepCallback(localStep + sensorSteps)



            val desc =
                String.format("设备检测到您当前走了%d步", sensorSteps)
            Log.e("----------->", "----------->$desc")
        }
    }

}
