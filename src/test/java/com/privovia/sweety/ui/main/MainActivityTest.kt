/*
 * Drives the camera screen under Robolectric, always entering it the way a user does: through the
 * guide's enter button. Permission requests are caught by a PermissionCompatDelegate and answered
 * by the test. CameraView log lines are captured to count picture snapshots, and picture results
 * are pushed through CameraView's private engine callback by reflection. MMKVUtil and AppSettings
 * values, the AdBaseActivity reward flag, ProjectConfig and the default time zone are
 * process-wide, so setUp and tearDown install and reset what the tests change.
 */
package com.privovia.sweety.ui.main

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager.*
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.hnfyoldcamera.retro.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.otaliastudios.cameraview.*
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.filter.MultiFilter
import com.otaliastudios.cameraview.filter.OneParameterFilter
import com.otaliastudios.cameraview.filters.TintFilter
import com.privovia.sweety.event.*
import com.privovia.sweety.ui.adapter.DeviceItemAdapter
import com.privovia.sweety.ui.guide.GuideActivity
import com.privovia.sweety.ui.login.viewmodel.LoginActivityViewModel
import com.privovia.sweety.ui.mine.activity.SetActivity
import com.privovia.sweety.ui.vip.VipActivity
import com.yalantis.album.ui.activity.PictureSelectorSupporterActivity
import com.yalantis.ucrop.util.OnFreeListener
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppDialogs
import unnamed.AppSettings
import unnamed.LogoutEvent
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Read through a getter each time because Robolectric provides a new application for every
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val perms = arrayOf(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    private val shots = CopyOnWriteArrayList<String>()
    /**
     * Gains one entry per scheduled picture snapshot, matched by CameraView's exact log message. A
     * CopyOnWriteArrayList tolerates appends from another thread while the test reads it.
     */
    private val logger = CameraLogger.Logger { _, _, msg, _ -> if (msg == "TAKE PICTURE SNAPSHOT - Scheduling.") shots += msg }
    /**
     * The last permission request, as permissions and request code, which answer() replays.
     */
    private lateinit var asked: Pair<Array<String>, Int>

    /** Stands in for the system permission dialog: keeps the request for the test to answer. */
    private val system = object : ActivityCompat.PermissionCompatDelegate {
        // Returning true tells ActivityCompat the request was handled, so no system dialog appears
        // and the test decides the result.
        override fun requestPermissions(activity: Activity, permissions: Array<String>, code: Int) = true.also { asked = permissions to code }
        // Returning false leaves activity results to the normal path.
        override fun onActivityResult(activity: Activity, code: Int, result: Int, data: Intent?) = false
    }

    @Before fun setUp() {
        // Messages at INFO level and above reach the registered logger.
        CameraLogger.setLogLevel(CameraLogger.LEVEL_INFO)
        CameraLogger.registerLogger(logger)
        ActivityCompat.setPermissionCompatDelegate(system)
    }

    @After fun tearDown() {
        CameraLogger.unregisterLogger(logger)
        ActivityCompat.setPermissionCompatDelegate(null)
        AdBaseActivity.rewardWatchedForTest = false
        // Passing null restores the JVM's original default zone after the picture test changed it.
        TimeZone.setDefault(null)
    }

    /**
     * idleFor advances the looper clock by ms and runs everything then due. With 0 it runs only
     * work already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Polls done() for up to ten seconds of real time, idling between 10 ms sleeps, so work
     * finished on background threads can land. On timeout it simply returns.
     */
    private fun settle(done: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!done() && System.currentTimeMillis() < end) idle().also { Thread.sleep(10) } }

    /** From the launcher: the guide's enter button opens the camera screen. */
    private fun launch(quiet: Boolean = true, granted: Boolean = true): MainActivity {
        // A quiet launch stores the agreement as shown and starts a free-use trial, so the startup
        // dialogs stay away. quiet = false lets the trial and privacy dialogs run.
        if (quiet) MMKVUtil.save("has_show_agreement", true).also { AppSettings.enableFreeUse(); AppSettings.recordFreeUseTime() }
        if (granted) shadowOf(app).grantPermissions(*perms)
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.views[0].findViewById<View>(R.id.stvJumpIn).performClick()
        // The guide's started intent launches the camera screen, and a final idle runs the startup
        // work it posted.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get().also { idle() }
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Activity.visible(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }
    /**
     * Replays the recorded request with the same result for all three permissions.
     */
    private fun MainActivity.answer(result: Int) = onRequestPermissionsResult(asked.second, asked.first, IntArray(3) { result }).also { idle() }
    private val dialog get() = ShadowDialog.getLatestDialog()
    /**
     * Content view of the last popup shown; the delay, brightness and zoom controls each open one.
     */
    private val popup get() = shadowOf(app).latestPopupWindow.contentView
    private fun Activity.started() = shadowOf(this).nextStartedActivity
    private fun Activity.res(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
    /**
     * Glide keeps its request under this tag. Its text contains model= followed by the source
     * being shown, which the tests match on.
     */
    private fun Activity.thumb() = findViewById<View>(R.id.iv_photo).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
    private val MainActivity.camera get() = findViewById<CameraView>(R.id.camera_view)
    /**
     * Reads MultiFilter's private filters list and renders each filter as a name plus a value.
     * Tints are hex ARGB and the others show parameter1 to two decimals, e.g. "Contrast 0.70,
     * Saturation 0.75, Tint fff7ff00".
     */
    private fun MainActivity.group() = (MultiFilter::class.java.getDeclaredField("filters").apply { isAccessible = true }.get(camera.filter) as List<*>)
        .joinToString { it!!.javaClass.simpleName.removeSuffix("Filter") + " " + if (it is TintFilter) Integer.toHexString(it.tint) else "%.2f".format((it as OneParameterFilter).parameter1) }

    private fun MainActivity.devices(): RecyclerView {
        click(R.id.iv_device)
        // The list is measured and laid out by hand so its rows exist as children before tests
        // read them.
        return dialog.findViewById<RecyclerView>(R.id.device_list).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    /** CameraView's own dispatch of a taken picture, as its engine makes it. */
    private fun MainActivity.shoot() {
        // Builds a picture result holding three known bytes and sends it through the engine
        // callback, the same path a real capture takes.
        val result = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().apply { data = byteArrayOf(1, 2, 3) }
        (CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(camera) as CameraEngine.Callback).dispatchOnPictureTaken(result)
        // photoPath changes once the file is written, so settle waits for that rather than a fixed
        // time.
        val before = photoPath
        settle { photoPath != before }
    }

    @Test
    fun startupChainOffersTheTrialThenThePrivacyDialogUntilAgreed() {
        // Without a quiet launch, the trial dialog appears first. After its close button and the
        // privacy agree button, both dialogs are gone, the agreement is stored and no free use was
        // granted.
        launch(quiet = false)
        val trial = dialog
        idle(3000)
        trial.click(R.id.close_button)
        val privacy = dialog
        privacy.click(R.id.agree_button)
        idle(700)
        assertEquals(listOf(false, false, true, false), listOf(trial.isShowing, privacy.isShowing, MMKVUtil.get("has_show_agreement", false), AppSettings.hasFreeUse()))
        val main = launch(quiet = false)
        idle(3000)
        dialog.click(R.id.close_button)
        // The second launch shows the trial again, but with the agreement stored no privacy dialog
        // follows. That makes two dialogs from the first launch plus one, three in all.
        assertEquals(3, ShadowDialog.getShownDialogs().size)
        var allowed = 0
        // Agreeing before the checkbox is ticked does nothing. After ticking, the callback runs
        // once.
        AppDialogs.showPrivacyDialog(main, true) { allowed++ }.apply { click(R.id.agree_button); click(R.id.check_box); click(R.id.agree_button) }
        idle(700)
        assertEquals(1, allowed)
    }

    @Test
    fun trialRewardGrantsFreeUseMembersSkipTheTrialAndPrivacyExitClosesTheApp() {
        // With the reward treated as watched, the trial's sure button grants free use. The privacy
        // dialog's exit button then finishes the app.
        AdBaseActivity.rewardWatchedForTest = true
        val main = launch(quiet = false)
        dialog.click(R.id.sure_button)
        assertTrue(AppSettings.hasFreeUse())
        dialog.click(R.id.exit_button)
        assertTrue(main.isFinishing)
        MMKVUtil.save("free_use", false)
        // With free use cleared and membership forced on, the trial is skipped and only the
        // privacy dialog shows: two plus one makes three dialogs.
        ProjectConfig.config.memberSource = java.util.function.BooleanSupplier { true }
        launch(quiet = false)
        assertNotNull(dialog.findViewById(R.id.agree_button))
        assertEquals(3, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun withoutPermissionEveryControlAsksAgainAPermanentDenialLeadsToSettingsAndAGrantShowsTheControls() {
        // Without granted permissions, settings and instructions still open, while every other
        // control asks again.
        val main = launch(granted = false)
        main.click(R.id.btn_setting)
        assertEquals(SetActivity::class.java.name, main.started().component!!.className)
        main.click(R.id.btn_instructions)
        assertEquals(CameraInstructionsActivity::class.java.name, main.started().component!!.className)
        for (id in listOf(R.id.btn_permission, R.id.btn_switch_camera, R.id.iv_camera, R.id.iv_photo, R.id.iv_device)) {
            // A rationale is reported only for the permission button. Its denial therefore adds no
            // dialog, while the other denials count as permanent and offer the settings dialog.
            perms.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, id == R.id.btn_permission) }
            main.click(id)
            assertArrayEquals(perms, asked.first)
            // Every request also shows an explanatory tips dialog.
            assertTrue(dialog.findViewById<TextView>(R.id.tips_text).text.startsWith("相机权限 权限使用说明:\n允许后才能进行拍摄照片和视频"))
            main.answer(PERMISSION_DENIED)
            if (id == R.id.btn_permission) assertEquals(1, ShadowDialog.getShownDialogs().size)
            else assertTrue(dialog.findViewById<TextView>(R.id.message_text).text.startsWith("相机权限 已关闭，是否前往设置中打开\n读取文件权限"))
        }
        // After all the denials, the permission layout stays visible and the controls stay hidden.
        assertEquals(listOf(true, false), main.visible(R.id.layout_permission, R.id.layout_controls))
        dialog.click(R.id.confirm_button)
        val settings = shadowOf(main).nextStartedActivityForResult
        // Confirming opens the app's system details page for this package with request code 10001.
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:" + app.packageName, 10001), settings.intent.run { listOf(action, dataString, settings.requestCode) })
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        shadowOf(app).grantPermissions(*perms)
        // Coming back from settings with permissions granted swaps the permission layout for the
        // controls.
        main.answer(PERMISSION_GRANTED)
        assertEquals(listOf(false, true), main.visible(R.id.layout_permission, R.id.layout_controls))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun switchCameraAndThePreviewSizeRule() {
        val main = launch()
        main.click(R.id.btn_switch_camera)
        assertEquals(Facing.FRONT, main.camera.facing)
        main.click(R.id.btn_switch_camera)
        assertEquals(Facing.BACK, main.camera.facing)
        // At 360dp wide, which is 1080 px at xxhdpi, the preview keeps MATCH_PARENT (-1) and
        // snapshots are capped at 1080. At 320dp (960 px) it becomes WRAP_CONTENT (-2) with a 960
        // cap.
        assertEquals(listOf(-1, -1, 1080), main.camera.run { listOf(layoutParams.width, layoutParams.height, snapshotMaxWidth) })
        // The new qualifiers apply to activities launched afterwards.
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-xxhdpi")
        assertEquals(listOf(-2, -2, 960), launch().camera.run { listOf(layoutParams.width, layoutParams.height, snapshotMaxWidth) })
    }

    @Test
    fun deviceDialogListsSixDevicesAndAPickBuildsItsFilterGroupWithTintOnlyForAColor() {
        val main = launch()
        val rows = main.devices().run { (0 until childCount).map { getChildAt(it) } }
        assertEquals(listOf("Fujifilm Astia 100F", "Agfa Scala", "Tri-X Pan", "Kodak Portra", "Kodak Ektachrome", "MINI X"), rows.map { it.findViewById<TextView>(R.id.name).text })
        // Rows 1, 2, 4 and 5 carry the VIP badge.
        assertEquals(listOf(false, true, true, false, true, true), rows.map { it.findViewById<View>(R.id.vip).visibility == View.VISIBLE })
        // Row 3 sets its icon and a five-filter group that includes a tint. Row 0 has no tint, so
        // its group lists four filters.
        rows[3].performClick()
        assertEquals(R.drawable.ic_kodak_portra, main.res(R.id.iv_device))
        assertEquals("Contrast 0.70, Saturation 0.75, Tint fff7ff00, Sharpness 0.60, Vignette 0.25", main.group())
        rows[0].performClick()
        assertEquals("Contrast 0.95, Saturation 0.00, Sharpness 0.78, Vignette 0.28", main.group())
    }

    @Test
    fun aVipDeviceAsksNonMembersToOpenVipOrWatchTheRewardAd() {
        val main = launch()
        // A non-member choosing the free option without a watched reward keeps the default device
        // icon. With the reward watched, the VIP device is applied.
        main.devices().getChildAt(1).performClick()
        dialog.click(R.id.free_button)
        assertEquals(R.drawable.icon_camera_00, main.res(R.id.iv_device))
        AdBaseActivity.rewardWatchedForTest = true
        main.devices().getChildAt(1).performClick()
        dialog.click(R.id.free_button)
        assertEquals(R.drawable.ic_agfa_scala, main.res(R.id.iv_device))
    }

    @Test
    fun theTrialRewardLetsVipDevicesThroughUntilFreeUseEnds() {
        AdBaseActivity.rewardWatchedForTest = true
        val main = launch(quiet = false)
        dialog.click(R.id.sure_button)
        // The trial reward grants free use, and the privacy dialog is then agreed.
        dialog.click(R.id.agree_button)
        AdBaseActivity.rewardWatchedForTest = false
        // During free use a VIP device applies without any dialog, even though the reward flag is
        // off again.
        main.devices().getChildAt(1).performClick()
        assertEquals(R.drawable.ic_agfa_scala, main.res(R.id.iv_device))
        assertEquals("Contrast 0.52, Saturation 0.82, Tint ffdd00ff, Sharpness 0.58, Vignette 0.26", main.group())
        MMKVUtil.save("free_use_time", 0L) // the trial's day has passed
        // A pause and resume is enough for the expired trial to take effect. Another VIP device
        // then brings the dialog back and the previous device stays.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        main.devices().getChildAt(2).performClick()
        assertNotNull(dialog.findViewById(R.id.free_button))
        assertEquals(R.drawable.ic_agfa_scala, main.res(R.id.iv_device))
    }

    @Test
    fun delayChoicesSetTheIconAndTheShutterCountsDownThenShoots() {
        val main = launch()
        // Each choice closes the popup and swaps the delay icon. The no-delay choice is followed
        // by a shutter tap that shoots at once.
        for ((choice, icon) in listOf(R.id.tv_delay_10 to R.drawable.icon_delay_10, R.id.tv_delay_0 to R.drawable.icon_delay, R.id.tv_delay_3 to R.drawable.icon_delay_3)) {
            main.click(R.id.iv_delay)
            popup.findViewById<View>(choice).performClick()
            assertFalse(shadowOf(app).latestPopupWindow.isShowing)
            assertEquals(icon, main.res(R.id.iv_delay))
            if (choice == R.id.tv_delay_0) main.click(R.id.iv_camera)
        }
        // One snapshot so far, and no countdown dialog was ever shown.
        assertEquals(1 to null, shots.size to dialog)
        idle(1000)
        main.click(R.id.iv_camera)
        Thread.sleep(300) // the countdown's timer thread has posted its first text
        idle()
        // The three-second delay opens a countdown dialog starting at 3, before any new shot.
        assertEquals("3", dialog.findViewById<TextView>(R.id.countdown_text).text.toString())
        assertEquals(1, shots.size)
        // When the countdown ends, the second shot is scheduled and the dialog closes.
        settle { shots.size == 2 && !dialog.isShowing }
        assertEquals(2 to false, shots.size to dialog.isShowing)
    }

    @Test
    fun brightnessChangesTheSaturationAndZoomMovesTheCamera() {
        val main = launch()
        main.click(R.id.btn_brightness)
        val brightness = popup
        brightness.findViewById<View>(R.id.img_brightnessDark).performClick()
        // The dark preset gives saturation 0.25 while the other filters sit at zero. The light
        // preset gives 0.75, and seek bar progress 40 gives 0.40.
        assertEquals("Contrast 0.00, Saturation 0.25, Sharpness 0.00, Vignette 0.00", main.group())
        brightness.findViewById<View>(R.id.img_brightnessLight).performClick()
        assertTrue("Saturation 0.75" in main.group())
        brightness.findViewById<SeekBar>(R.id.seekbar_brightness).progress = 40
        assertTrue("Saturation 0.40" in main.group())
        main.click(R.id.btn_zoom)
        val zoom = popup
        repeat(2) { zoom.findViewById<View>(R.id.img_zoomIn).performClick() }
        zoom.findViewById<View>(R.id.img_zoomOut).performClick()
        // Two zoom-ins and one zoom-out leave progress 10 and zoom 0.1, so each step is 10 and
        // zoom is progress / 100. Progress 50 later gives 0.5.
        assertEquals(10 to 0.1f, zoom.findViewById<SeekBar>(R.id.seekbar_zoom).progress to main.camera.zoom)
        zoom.findViewById<SeekBar>(R.id.seekbar_zoom).progress = 50
        assertEquals(0.5f, main.camera.zoom)
    }

    @Test
    fun aTakenPictureIsSavedUnderItsDeviceShownAndCopiedToTheGalleryWhileTheSettingIsOn() {
        // Local time in the afternoon, so a 12-hour name would not parse back to now.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(18 + 9 - OffsetDateTime.now(ZoneOffset.UTC).hour, 24) - 9)))
        // The zone offset puts local time near 18:00. At 10 UTC, floorMod(18 + 9 - 10, 24) - 9 =
        // 8, and 10 + 8 = 18. The -9 keeps offsets between -9 and +14.
        val main = launch()
        main.shoot()
        val photo = File(main.photoPath)
        // Photos go into a folder named after the selected device, inside Sandbox under the app's
        // external files directory; row 0 is selected by default.
        assertEquals(File(main.getExternalFilesDir(""), "Sandbox/Fujifilm Astia 100F"), photo.parentFile)
        assertTrue(photo.name, photo.name.matches(Regex("img_\\d{14}\\.jpg")))
        // The 14 digits after img_ parse back with the 24-hour pattern to within a minute of now.
        val named = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(photo.name.substring(4, 18))!!.time
        assertTrue(photo.name, Math.abs(System.currentTimeMillis() - named) < 60_000)
        assertArrayEquals(byteArrayOf(1, 2, 3), photo.readBytes())
        // The thumbnail now loads the saved file.
        assertTrue("model=$photo" in main.thumb())
        // With save-to-album on, the photo is inserted into MediaStore once under its file name.
        // Once it is off, the next photo lands in row 3's folder and adds no insert.
        val gallery = shadowOf(main.contentResolver).insertStatements
        assertEquals(photo.name, gallery.single().contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        AppSettings.setSaveToAlbum(false)
        main.devices().getChildAt(3).performClick()
        main.shoot()
        assertEquals("Kodak Portra", File(main.photoPath).parentFile!!.name)
        assertEquals(1, shadowOf(main.contentResolver).insertStatements.size)
    }

    @Test
    fun aVideoDeviceMakesTheShutterStartAndStopTheTimer() {
        val main = launch()
        val list = main.devices()
        (list.adapter as DeviceItemAdapter).getItem(0).isVideo = true
        list.getChildAt(0).performClick()
        main.click(R.id.iv_camera)
        val timer = main.findViewById<TextView>(R.id.tv_timer)
        settle { timer.text.isNotEmpty() }
        // One second after the first tap, the timer is visible and shows 00:01.
        assertEquals(View.VISIBLE to "00:01", timer.visibility to timer.text)
        idle(1000)
        main.click(R.id.iv_camera)
        // The second tap stops it, hiding the timer and clearing its text.
        assertEquals(View.INVISIBLE to "", timer.visibility to timer.text.toString())
        assertTrue(shots.isEmpty())
        // Timer threads named Timer-N that appeared after the third tap must end once the activity
        // is destroyed.
        fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }
        val before = timerThreads()
        idle(1000)
        main.click(R.id.iv_camera)
        val running = timerThreads() - before.toSet()
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main)
        running.forEach { it.join(2000) }
        assertTrue(running.isNotEmpty() && running.none { it.isAlive })
    }

    @Test
    fun theThumbnailOpensTheAlbumShowsAPickAndDeletingTheLastPhotoResetsIt() {
        val main = launch()
        main.shoot()
        idle(1000)
        main.click(R.id.iv_photo)
        // Tapping the thumbnail starts the album screen. Building it lets the selector config's
        // callbacks run against a live activity.
        val album = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, main.started()).setup().get()
        val config = SelectorProviders.getInstance().selectorConfig
        val picked = File(main.getExternalFilesDir(""), "picked.jpg").apply { writeBytes(byteArrayOf(4)) }
        // A picked file becomes the thumbnail.
        config.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(main, picked.path)))
        assertTrue("model=$picked" in main.thumb())
        // Previewing the taken photo and deleting it there removes the file and resets the
        // thumbnail to the default icon.
        config.onPreviewInterceptListener.onPreview(album, 0, 1, 1, 0L, "", false, arrayListOf(LocalMedia.generateLocalMedia(main, main.photoPath)), false)
        idle()
        config.onExternalPreviewEventListener.onPreviewDelete(0)
        assertFalse(File(main.photoPath).exists())
        assertTrue("model=${R.drawable.icon_photo_normal}" in main.thumb())
    }

    @Test
    fun onlyDeletingTheLastSavedPhotoChangesTheThumbnail() {
        val main = launch()
        main.shoot()
        val shown = main.thumb()
        fun media(path: String) = LocalMedia.generateLocalMedia(main, "/album/$path")
        // The deleted media live under /album, so they are matched to the last photo by file name.
        // A different name leaves the thumbnail alone. A list that includes the last photo shows
        // the given next media instead.
        main.callBackDeleteInfo(arrayListOf(media("img_other.jpg")), null)
        assertEquals(shown, main.thumb())
        main.callBackDeleteInfo(arrayListOf(media("other.jpg"), media(File(main.photoPath).name)), media("next.jpg"))
        assertTrue("model=/album/next.jpg" in main.thumb())
    }

    @Test
    fun theCropModulesVipDialogAndBackPressedTwiceWithinTwoSeconds() {
        val main = launch()
        var freed = 0
        // Run 0 opens the VIP screen, run 1 asks for free without a watched reward, and run 2 asks
        // with one. Only run 2 calls the listener.
        repeat(3) {
            AdBaseActivity.rewardWatchedForTest = it == 2
            main.showVipDialog(main, OnFreeListener { freed++ })
            dialog.click(if (it == 0) R.id.open_vip_button else R.id.free_button)
        }
        assertEquals(VipActivity::class.java.name to false, main.started().run { component!!.className to getBooleanExtra("from", true) })
        assertEquals(1, freed)
        idle(3000)
        // The first back press shows a toast. A second press 2.1 s later falls outside the
        // two-second window and only re-arms it. A third 1.5 s after that finishes the app.
        main.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        idle(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        idle(1500)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun loginAndLogoutDropTheCachedDeviceDialogAndAdFeedEventsSetTheFlag() {
        val main = launch()
        // Four openings: 0 and 1 return the same cached dialog, while the login at 2 and the
        // logout at 3 each force a new one. So indexOf gives 0, 0, 2, 3.
        val shown = (0..3).map {
            if (it == 2) EventBus.getDefault().post(LoginSuccessEvent(1))
            if (it == 3) EventBus.getDefault().post(LogoutEvent())
            main.devices()
            dialog.also { d -> d.dismiss() }
        }
        assertEquals(listOf(0, 0, 2, 3), shown.map { shown.indexOf(it) })
        // The ad feed events only flip ProjectConfig.removeAdFeed on and off.
        EventBus.getDefault().post(RemoveAdStartFeed())
        assertTrue(ProjectConfig.removeAdFeed)
        EventBus.getDefault().post(AddAdStartFeed())
        assertFalse(ProjectConfig.removeAdFeed)
    }

    @Test
    fun aSignedInStartFetchesTheVipInfoIntoTheSettingsStore() {
        val server = BackendServer.start(0)
        System.setProperty("sweety.api.url", server.baseUrl())
        try {
            // Logs in through the WeChat code path against a local server before launch, so the
            // screen starts signed in.
            LoginActivityViewModel().weChatLogin("wx-code")
            settle { AppSettings.isLogin() }
            // The stored info is emptied before launch, so the nickname awaited below comes from
            // what launch fetches.
            MMKVUtil.save("center_info", "")
            launch()
            settle { AppSettings.getUserNickname().isNotEmpty() }
            assertTrue(AppSettings.getUserNickname().startsWith("微信用户"))
        } finally {
            server.stop()
            System.clearProperty("sweety.api.url")
        }
    }
}
