/*
 * Base class for the data-layer tests. Before each test it points Dispatchers.Main at a private
 * single thread, hands Utils the application context and resets and initialises Settings. After
 * each test it stops the server, clears the server property and restores the main dispatcher.
 * Subclasses use the companion helpers to set Settings flags and add sensors.
 */
package com.briletec.liveart.data

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.presentation.activities.StandInServerRule
import com.briletec.utils.Utils
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

/**
 * Sets the app up as ApplicationEx does, with the main dispatcher on a thread of its own (the
 * tests block the Android main thread), and starts the stand-in server on demand.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class DataLayerTest {
    protected val context: Application = RuntimeEnvironment.getApplication()
    /**
     * One thread serves Dispatchers.Main, so main-dispatcher work runs in order and off the
     * Robolectric main thread.
     */
    private val main = Executors.newSingleThreadExecutor()
    private val server = StandInServerRule()

    @Before
    fun setUpApp() {
        Dispatchers.setMain(main.asCoroutineDispatcher())
        Utils.setContext(context)
        resetSettings()
        Settings.init(context)
    }

    @After
    fun tearDownApp() {
        // Runs whether or not the test started the server.
        stopServer()
        System.clearProperty("liveart.server")
        Dispatchers.resetMain()
        // Main is reset before its thread shuts down, so nothing is dispatched to an executor that
        // has stopped.
        main.shutdown()
    }

    /** The stand-in server, started on demand; tearDownApp stops it. */
    protected fun startServer() = server.start()

    protected fun stopServer() = server.stop()

    companion object {
        /** Settings is one object for the whole test run: back to its defaults, as a new process has it. */
        fun resetSettings() = Settings.apply {
            wallpaperId = -1; wallpaperType = -1; skuPurchases = null; fps = Fps.defaultConstrained()
            preferences.clear(); lastAppliedTime = 0; playListPeriod = 0; playListEnabled = false
            theme = ThemeType.FOLLOW_SYSTEM; isMaterialYouEnabled = false
        }

        /** Whether the drawables show their first-run help over the picture. */
        fun setHelp(show: Boolean) = Settings.apply {
            needShowParallaxHelp = show; needShowTwoSquaresHelp = show
            needShowSeveralCirclesHelp = show; needShowKanagawaHelp = show
        }

        fun addSensors(vararg types: Int) {
            // Sensors are added through Robolectric's shadow of the system SensorManager.
            val sensorManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
            types.forEach { sensorManager.addSensor(ShadowSensor.newInstance(it)) }
        }

        /** The gravity, gyroscope and linear-acceleration sensors, which the kinds that move need. */
        fun addAllSensors() = addSensors(Sensor.TYPE_GRAVITY, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LINEAR_ACCELERATION)
    }
}
