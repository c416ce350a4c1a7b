/*
 * Runs the app's main camera screen. At creation it queues a startup task chain of optional
 * interstitial ads, a VIP or free-use gate and a one-time privacy dialog. It then either wires the
 * camera controls, when camera and read-storage permissions are held, or points the controls at
 * the permission request. The shutter path goes checkAndCapture, takePhotoWithDelay, an optional
 * countdown dialog, takePicture, then CameraCaptureListener, which writes the snapshot under
 * createOutputPath and updates photoPath and the thumbnail. Picking a device runs applyDevice,
 * which rebuilds the preview filter chain from currentDevice; the brightness popup edits that same
 * object and reapplies it. A screen-capture path in onActivityResult crops mirrored screen images
 * to the preview's bounds and saves them the same way, while EventBus handlers reset the cached
 * device dialog or toggle the ad-feed flag.
 */
package com.privovia.sweety.ui.main

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cssq.ad.SQAdManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.event.PhotoRefreshEvent
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.taskchain.TaskType
import com.gyf.immersionbar.ImmersionBar
import com.privovia.sweety.base.BusinessBaseActivity
import com.privovia.sweety.databinding.ActivityMainBinding
import com.privovia.sweety.event.AddAdStartFeed
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.event.RemoveAdStartFeed
import com.privovia.sweety.event.WeChatAuthEvent
import com.privovia.sweety.event.ZFBResultEvent
import com.privovia.sweety.repository.bean.DeviceBean
import com.privovia.sweety.ui.mine.activity.SetActivity
import com.privovia.sweety.ui.vip.VipActivity
import com.privovia.sweety.util.dp
import com.hnfyoldcamera.retro.R
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.album.event.PhotoDeleteEventCallBack
import com.yalantis.album.ui.fragment.PictureSelectorFragment
import com.yalantis.ucrop.util.GlobalUtil
import com.yalantis.ucrop.util.OnFreeListener
import com.yalantis.ucrop.util.UCropGlobalInterface

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode

import unnamed.AlbumLauncher
import unnamed.AppDialogs
import unnamed.AppSettings
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.filter.Filter
import com.otaliastudios.cameraview.filter.MultiFilter
import com.otaliastudios.cameraview.filters.ContrastFilter
import com.otaliastudios.cameraview.filters.SaturationFilter
import com.otaliastudios.cameraview.filters.SharpnessFilter
import com.otaliastudios.cameraview.filters.TintFilter
import com.otaliastudios.cameraview.filters.VignetteFilter
import org.greenrobot.eventbus.EventBus
import unnamed.GallerySaver
import unnamed.ImagePicker
import unnamed.LogoutEvent
import unnamed.PermissionRequester
import unnamed.PermissionUtil
import unnamed.SaveBitmapTask
import unnamed.SaveResult
import org.greenrobot.eventbus.Subscribe
import unnamed.TaskChainListener
import unnamed.TaskChainManager
import unnamed.WaterDevice
import unnamed.setThrottleClick

/**
 * Serves as the TaskChainListener for the startup chain, the album's delete callback and the crop
 * module's VIP-dialog host, all on this one activity instance.
 */
class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>(),
    TaskChainListener, PhotoDeleteEventCallBack, UCropGlobalInterface {

    /**
     * Elapsed-realtime stamp of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private var lastBackPressTime = 0L
    /**
     * Countdown before a photo, set by the delay popup to 0, 3 or 10; ignored in video mode.
     */
    private var delaySeconds = 0

    /**
     * Device-picker dialog, built on the first click and reused; login and logout events clear it
     * so the next click builds a new one.
     */
    private var vipDialog: Dialog? = null
    /**
     * Copied from device.isVideo in applyDevice; when true the shutter toggles the recording timer
     * instead of taking a photo.
     */
    private var isVideoMode = false
    private var isRecording = false

    /**
     * Popups are built lazily and kept, so values read in their constructors, such as the initial
     * brightness, are read only once.
     */
    private var delayPopup: DelayPopup? = null
    private var brightnessPopup: BrightnessPopup? = null
    private var zoomPopup: ZoomPopup? = null

    /**
     * Used together by onActivityResult for the screen-capture path.
     */
    private var projectionManager: MediaProjectionManager? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var screenDensity = 0
    /**
     * Starts with color -1, so applyDevice would leave out the tint, and with every filter
     * parameter at 0; applyDevice replaces it with whatever device the dialog hands over.
     */
    private var currentDevice: DeviceBean = DeviceBean(
        false, false, "Fujifilm Astia 100F",
        R.drawable.icon_camera_00, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1, 0
    )
    private var isBackCamera = false
    /**
     * Replaced on each recording start and cancelled on stop and in onDestroy.
     */
    private var timer = Timer()
    /**
     * Request code matched in onActivityResult to recognize the screen-capture consent result.
     */
    private val screenCaptureRequestCode = 33333
    /**
     * Absolute path of the last photo saved by either capture path; empty until then, which
     * callBackDeleteInfo treats as no match.
     */
    var photoPath = ""

    override fun initVar() {}

    override fun regEvent(): Boolean = true

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .init()
        // The object registered is this activity, so showVipDialog below is the implementation
        // GlobalUtil holds.
        GlobalUtil.setGlobal(this)
        // Binding the camera to this activity's lifecycle lets CameraView open and close it with
        // resume and pause; applyCameraViewSize still opens it directly when it is closed.
        getMDataBinding().cameraView.setLifecycleOwner(this)
        getMDataBinding().cameraView.addCameraListener(CameraCaptureListener())
        // The delete callback is set on the fragment class rather than an instance, so
        // callBackDeleteInfo hears deletions from that fragment.
        PictureSelectorFragment.setPhotoDeleteCallBack(this)
        // The task chain starts before the permission check, so the privacy dialog and ads can run
        // while the permission layout is still shown.
        runStartupTasks()
        // Only CAMERA and READ_EXTERNAL_STORAGE are checked here; capturing also needs
        // WRITE_EXTERNAL_STORAGE, which checkAndCapture tests separately.
        if (PermissionUtil.isGranted(this, Manifest.permission.CAMERA) &&
            PermissionUtil.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            initCameraControls()
        } else {
            // Settings and instructions still open their screens; the other controls only ask for
            // permissions, and initCameraControls replaces these listeners once they are granted.
            getMDataBinding().btnPermission.setOnClickListener {
                requestCameraPermissions()
            }
            getMDataBinding().btnSetting.setOnClickListener {
                startActivity(Intent(this, SetActivity::class.java))
            }
            getMDataBinding().btnInstructions.setOnClickListener {
                startActivity(Intent(this, CameraInstructionsActivity::class.java))
            }
            getMDataBinding().btnSwitchCamera.setOnClickListener {
                requestCameraPermissions()
            }
            getMDataBinding().ivCamera.setOnClickListener {
                requestCameraPermissions()
            }
            getMDataBinding().ivPhoto.setOnClickListener {
                requestCameraPermissions()
            }
            getMDataBinding().ivDevice.setOnClickListener {
                requestCameraPermissions()
            }
        }
    }

    override fun loadData() {
        if (AppSettings.shouldLoadData()) {
            getMViewModel().getVipInfo()
        }
    }

    override fun initDataObserver() {
        ProjectConfig.getConfig().isShowAdIcon()
    }

    /**
     * Called by TaskChainManager for each queued task; only PRIVACY and CUSTOM_1 get work here,
     * and each of their paths ends in completeTask so the chain can move on.
     */
    override fun onTask(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                AppDialogs.showPrivacyDialog(requireActivity() as AdBaseActivity<*, *>, true) {
                    // Saving this flag is what makes runStartupTasks leave PRIVACY out of the
                    // queue on later launches.
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChainManager.completeTask(requireActivity(), type)
                }

            }

            TaskType.CUSTOM_1 -> {
                // Members and users with active free use pass the gate at once.
                if (ProjectConfig.getConfig().isMember() || AppSettings.hasFreeUse()) {
                    TaskChainManager.completeTask(requireActivity(), type)

                } else {
                    // The first callback grants free use only after the reward ad loads; the
                    // second completes the task with no grant, so the chain advances either way.
                    AppDialogs.showTyVipDialog(this, {
                        //看广告，免费使用vip功能
                        startRewardVideoAD(onAdLoaded = {
                            AppSettings.enableFreeUse()
                            AppSettings.recordFreeUseTime()
                            AppSettings.enableFreeDevices()
                            AppSettings.enableFreeFilters()
                            // 完成当前任务,进入下一个任务
                            TaskChainManager.completeTask(requireActivity(), type)

                        })
                    }, {
                        TaskChainManager.completeTask(requireActivity(), type)
                    })

                }

            }

            else -> {}
        }
    }

    override fun onChainFinished() {}

    override fun fromBack() {
        super.fromBack()
        adStartInterstitial()
    }

    /**
     * Reached from initView when permissions are already held, or from the permission callback;
     * each call reattaches every listener, replacing the placeholder ones set in initView.
     */
    private fun initCameraControls() {
        val binding = getMDataBinding()
        // Hiding the permission prompt is also the signal onResume uses to tell whether the
        // controls were set up yet.
        binding.layoutPermission.visibility = View.GONE
        binding.layoutControls.visibility = View.VISIBLE
        binding.btnSetting.setOnClickListener { startActivity(Intent(this, SetActivity::class.java)) }

        bindDelayButton()

        binding.btnSwitchCamera.setOnClickListener {
            // toggleFacing returns the new facing; isBackCamera follows it, and other values are
            // ignored.
            val mode = binding.cameraView.toggleFacing()
            when (mode) {
                Facing.BACK -> isBackCamera = true
                Facing.FRONT -> isBackCamera = false
                else -> {}
            }

        }

        binding.btnInstructions.setOnClickListener {
            startActivity(Intent(this, CameraInstructionsActivity::class.java))

        }

        binding.ivCamera.setThrottleClick(1000L) {
            checkAndCapture()
        }

        binding.ivPhoto.setThrottleClick {
            // Action 2 opens the album after a storage-permission check.
            handleMenuAction(2)
        }

        binding.ivDevice.setOnClickListener {
            // Both device callbacks apply the chosen device and the third saves the WaterDevice in
            // AppSettings.
            if (vipDialog == null) {
                vipDialog = AppDialogs.showChooseDeviceDialog(
                    this,
                    { device: DeviceBean ->
                        applyDevice(device)
                    },
                    { device: DeviceBean ->
                        applyDevice(device)
                    },
                    { water: WaterDevice ->
                        AppSettings.saveWaterDevice(water)
                    },
                )
            }
            vipDialog?.show()
        }

        // The brightness and zoom popups are created and given ranges here but shown only when
        // their buttons are clicked.
        bindBrightnessButton()
        showBrightnessPopup()
        bindZoomButton()
        showZoomPopup()
        // Sizing runs last and is skipped unless all three permissions are held.
        applyCameraViewSize()
    }

    private fun bindBrightnessButton() {
        val binding = getMDataBinding()
        binding.btnBrightness.setOnClickListener { view ->
            val popup = brightnessPopup
            // A click while the popup is open is ignored rather than stacking another dropdown.
            if (popup != null && popup.isShowing) return@setOnClickListener
            ensureBrightnessPopup()
            // Anchored under the controls bar, shifted 20 dp left.
            brightnessPopup?.showAsDropDown(binding.layoutControls, dp(-20), 0)
        }
    }

    private fun applyDevice(device: DeviceBean) {
        // Filters need the GL surface preview; on any other preview the call returns before
        // currentDevice or isVideoMode change, so the selection is not recorded.
        if (getMDataBinding().cameraView.getPreview() !== Preview.GL_SURFACE) return
        this.currentDevice = device
        // The device choice also picks the shutter mode: a video device makes later shutter clicks
        // toggle the timer.
        this.isVideoMode = device.isVideo
        getMDataBinding().ivDevice.setImageResource(device.icon)
        val filters = ArrayList<Filter>()
        // Example: a device with dbd 0.2 and bhd 0.6 gives a contrast parameter of 0.2 and a
        // saturation parameter of 0.6; the brightness slider writes bhd, so it drives saturation.
        filters.add(ContrastFilter().apply { setParameter1(device.dbd) })
        filters.add(SaturationFilter().apply { setParameter1(device.bhd) })
        // A color of -1 means no tint, so TintFilter is left out of the group. The default
        // device uses -1.
        if (device.color != -1) {
            filters.add(TintFilter().apply { setTint(device.color) })
        }
        filters.add(SharpnessFilter().apply { setParameter1(device.rd) })
        filters.add(VignetteFilter().apply { setParameter1(device.aj) })
        // The group is rebuilt from scratch on each call. The order is contrast (dbd), saturation
        // (bhd), optional tint, sharpness (rd), then vignette (aj).
        getMDataBinding().cameraView.setFilter(MultiFilter(filters))
    }

    private fun checkAndCapture() {
        // All three permissions are needed before a capture; missing any sends the user to the
        // permission request.
        val granted = PermissionUtil.isGranted(this, Manifest.permission.CAMERA) &&
                PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionUtil.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (granted) {
            takePhotoWithDelay()
        } else {
            requestCameraPermissions()
        }
    }

    private fun takePhotoWithDelay() {
        // In video mode the delay is skipped and each click flips isRecording, starting the timer
        // on the first click and stopping it on the next.
        if (isVideoMode) {
            if (isRecording) {
                stopTimer()
            } else {
                startTimer()
            }
            isRecording = !isRecording
            return
        }

        // Example: with delaySeconds 3 the countdown dialog gets 3 and calls takePicture from its
        // callback; with 0 the picture is taken at once.
        if (delaySeconds > 0) {
            AppDialogs.showCameraDelayDialog(this, delaySeconds) {
                takePicture()
            }
        } else {
            takePicture()
        }
    }

    private fun showBrightnessPopup() {
        // Builds the popup if needed and passes it a range; it is not shown here.
        ensureBrightnessPopup()
        brightnessPopup?.setBrightnessRange(100, 50)
    }

    private fun ensureBrightnessPopup() {
        if (brightnessPopup == null) {
            // The initial slider value is bhd scaled to a percent: bhd 0.5 gives 50, and the
            // default device gives 0.
            val initialBrightness = (currentDevice.bhd * 100).toInt()
            brightnessPopup = BrightnessPopup(
                this,
                initialBrightness,
                object : BrightnessPopup.BrightnessChangeListener {
                    override fun onBrightnessChanged(value: Int) {
                        // Writes back the inverse: slider 75 sets bhd to 0.75, then applyDevice
                        // rebuilds the whole filter group; the change lands on the DeviceBean
                        // object last passed to applyDevice.
                        currentDevice.bhd = value * 1.0f / 100
                        applyDevice(currentDevice)
                    }
                }
            )
        }
    }

    private fun bindDelayButton() {
        val binding = getMDataBinding()
        binding.ivDelay.setOnClickListener { view ->
            val existing = delayPopup
            if (existing != null && existing.isShowing) return@setOnClickListener
            // Built on the first click only; the listener maps each choice to delaySeconds and a
            // matching icon.
            if (delayPopup == null) {
                delayPopup = DelayPopup(this, object : DelayPopup.DelayListener {
                    override fun onDelayTen() {
                        delaySeconds = 10
                        binding.ivDelay.setImageResource(R.drawable.icon_delay_10)
                    }

                    override fun onDelayThree() {
                        delaySeconds = 3
                        binding.ivDelay.setImageResource(R.drawable.icon_delay_3)
                    }

                    override fun onDelayZero() {
                        delaySeconds = 0
                        binding.ivDelay.setImageResource(R.drawable.icon_delay)
                    }
                })
            }
            // Shown under the controls bar with a 45 dp left shift.
            delayPopup?.showAsDropDown(binding.layoutControls, dp(-45), 0)
        }
    }

    private fun showZoomPopup() {
        ensureZoomPopup()
        zoomPopup?.setZoomRange(100, 0)
    }

    private fun ensureZoomPopup() {
        if (zoomPopup == null) {
            zoomPopup = ZoomPopup(this, object : ZoomPopup.ZoomListener {
                override fun onZoomProgress(progress: Int) {
                    // Slider progress 0 to 100 maps linearly to zoom: 35 sets 0.35.
                    getMDataBinding().cameraView.setZoom(progress * 1.0f / 100)
                }

                override fun getZoomInProgress(): Int {
                    // Steps zoom up by 0.1 and returns the new value as a percent truncated by
                    // toInt, so 0.5 becomes 0.6 and returns 60.
                    getMDataBinding().cameraView.setZoom(getMDataBinding().cameraView.getZoom() + 0.1f)
                    return (getMDataBinding().cameraView.getZoom() * 100).toInt()
                }

                override fun onZoomOut(): Int {
                    // Mirror of zoom in: 0.6 steps down to 0.5 and returns 50.
                    getMDataBinding().cameraView.setZoom(getMDataBinding().cameraView.getZoom() - 0.1f)
                    return (getMDataBinding().cameraView.getZoom() * 100).toInt()
                }
            })
        }
    }

    private fun bindZoomButton() {
        val binding = getMDataBinding()
        binding.btnZoom.setOnClickListener { view ->
            if (zoomPopup?.isShowing == true) return@setOnClickListener
            ensureZoomPopup()
            zoomPopup?.showAsDropDown(binding.layoutControls, dp(-20), 0)
        }
    }

    private fun applyCameraViewSize() {
        val hasCamera = PermissionUtil.isGranted(this, Manifest.permission.CAMERA)
        val hasStorage = PermissionUtil.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val hasWrite = PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!hasCamera || !hasStorage || !hasWrite) return

        // Opens the camera if the lifecycle binding has not already done so.
        if (!getMDataBinding().cameraView.isOpened()) getMDataBinding().cameraView.open()
        // Screens 1080 px wide or more use MATCH_PARENT on both axes, while narrower ones use
        // WRAP_CONTENT.
        if (getScreenWidth(this) >= 1080) {
            getMDataBinding().cameraView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
            getMDataBinding().cameraView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT
            // Setting the same params object back is what makes the view lay itself out again with
            // the new size.
            getMDataBinding().cameraView.setLayoutParams(getMDataBinding().cameraView.getLayoutParams())
        } else {
            getMDataBinding().cameraView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
            getMDataBinding().cameraView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            getMDataBinding().cameraView.setLayoutParams(getMDataBinding().cameraView.getLayoutParams())
        }
        // Snapshots are capped at the screen size: on a 1080 by 2400 screen, takePictureSnapshot
        // output is at most 1080 by 2400 pixels.
        getMDataBinding().cameraView.setSnapshotMaxWidth(getScreenWidth(this))
        getMDataBinding().cameraView.setSnapshotMaxHeight(getScreenHeight(this))
    }

    override fun onResume() {
        super.onResume()
        AppSettings.refresh()
        val hasCamera = PermissionUtil.isGranted(this, Manifest.permission.CAMERA)
        val hasStorage = PermissionUtil.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Only when permissions are now held but the permission layout is still showing, as after
        // granting them in system settings, is the request re-run, and its callback then calls
        // initCameraControls.
        val shouldRequest = hasCamera && hasStorage && (getMDataBinding().layoutPermission.visibility == View.VISIBLE)
        if (shouldRequest) {
            requestCameraPermissions()
        }
    }

    override fun onBackPressed() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Example: a press at 5000 ms shows the toast; another at 6500 ms is within 2000 ms and
        // finishes; one at 7600 ms instead shows the toast again and restarts the window.
        if (elapsedRealtime - lastBackPressTime > 2000L) {
            ToastUtil.showShort("再按一次退出应用")
            lastBackPressTime = elapsedRealtime
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10001 only re-runs the permission request; the screen-capture result is
        // used only when the user approved it.
        if (requestCode == 10001) {
            requestCameraPermissions()
        } else if (requestCode == screenCaptureRequestCode && resultCode == RESULT_OK) {
            // The projection mirrors the screen into an ImageReader sized to the display metrics
            // and holding at most two images.
            mediaProjection = projectionManager!!.getMediaProjection(resultCode, data!!)
            val metrics = resources.displayMetrics
            screenDensity = metrics.densityDpi
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            val reader = ImageReader.newInstance(width, height, ImageFormat.FLEX_RGBA_8888, 2)
            virtualDisplay = mediaProjection!!.createVirtualDisplay(
                "ScreenCapture",
                width,
                height,
                screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.surface,
                null,
                null
            )
            // With no handler given, the listener runs on this thread's looper; every image the
            // reader delivers is cropped and saved.
            reader.setOnImageAvailableListener({ imageReader: ImageReader ->
                captureScreenImage(width, height, this, imageReader)
            }, null)
        }
    }

    // Crops the captured screen to the camera preview area and saves it.
    private fun captureScreenImage(width: Int, height: Int, activity: MainActivity, reader: ImageReader) {
        var screenBitmap: Bitmap? = null
        var image: Image? = null
        try {
            // acquireLatestImage skips older queued frames and may return null, in which case
            // nothing happens.
            image = reader.acquireLatestImage()
            if (image != null) {
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Plane 0 is copied straight into a screen-sized ARGB_8888 bitmap.
                val fullBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                fullBitmap.copyPixelsFromBuffer(buffer)
                // The crop rectangle is the camera view's left, top, width and height, so a view
                // at (0, 200) sized 1080 by 1440 keeps rows 200 to 1639.
                screenBitmap = Bitmap.createBitmap(
                    fullBitmap,
                    activity.getMDataBinding().cameraView.getLeft(),
                    activity.getMDataBinding().cameraView.getTop(),
                    activity.getMDataBinding().cameraView.getWidth(),
                    activity.getMDataBinding().cameraView.getHeight()
                )
                // Saved into the same Sandbox folder as camera shots.
                val outputPath = activity.createOutputPath()
                SaveBitmapTask(File(outputPath)) { result: SaveResult ->
                    activity.getMDataBinding().ivPhoto.post {
                        activity.photoPath = result.filePath
                        Glide.with(activity.getMDataBinding().ivPhoto)
                            .load(result.filePath)
                            .into(activity.getMDataBinding().ivPhoto)
                        if (AppSettings.isSaveToAlbum()) {
                            GallerySaver.saveToGallery(activity, result.filePath)
                        }
                    }
                }.execute(screenBitmap)
                image.close()
            }
        } catch (e: Exception) {
            // Any failure, such as a crop rectangle that falls outside the bitmap, is only logged
            // and nothing is saved.
            e.printStackTrace()
        } finally {
            // Closing in finally returns the buffer to the reader, which holds only two images, so
            // later frames can arrive.
            image?.close()
        }
    }

    /**
     * All three permissions are asked together, each with a label and a reason paired by index;
     * only full approval sets up the controls, and a partial grant leaves the permission layout
     * showing.
     */
    private fun requestCameraPermissions() {
        val permissions = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val explains = arrayListOf(
            "相机权限",
            "读取文件权限",
            "写文件权限"
        )
        val details = arrayListOf(
            "允许后才能进行拍摄照片和视频",
            "用于选择本地照片进行编辑",
            "用于将你拍摄的照片保存到手机相册"
        )
        PermissionRequester.request(this, permissions, explains, details) { allGranted, _, _ ->
            if (allGranted) {
                initCameraControls()
            }
        }
    }

    private fun takePicture() {
        // Returns if a snapshot is already in progress or the preview is not the GL surface, so
        // quick repeat clicks do not start overlapping captures.
        if (getMDataBinding().cameraView.isTakingPicture()) return
        if (getMDataBinding().cameraView.getPreview() !== Preview.GL_SURFACE) return
        // The result arrives in CameraCaptureListener.onPictureTaken.
        getMDataBinding().cameraView.takePictureSnapshot()
    }

    private fun startTimer() {
        // A new Timer is made on each start because a cancelled java.util.Timer cannot schedule
        // again. The first tick runs at once, so the label shows 00:01 right away and then counts
        // up each second. The Timer it replaces is cancelled, so its thread ends.
        timer.cancel()
        timer = Timer()
        var seconds = 0
        getMDataBinding().tvTimer.visibility = View.VISIBLE
        val binding = getMDataBinding()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // seconds lives in the closure and is bumped on the timer thread; the post moves
                // the label update to the UI thread, so after 75 ticks the label reads 01:15.
                seconds++
                binding.tvTimer.post {
                    binding.tvTimer.text = formatDuration(seconds)
                }
            }
        }, 0L, 1000L)
    }

    private fun stopTimer() {
        // Cancelling only stops the ticks; startTimer makes a fresh Timer next time.
        timer.cancel()
        getMDataBinding().tvTimer.visibility = View.INVISIBLE
        getMDataBinding().tvTimer.text = ""
    }

    private fun runStartupTasks() {
        // PRIVACY is queued only until the agreement flag is saved.
        val shouldShowPrivacy = !MMKVUtil.get("has_show_agreement", false)
        val taskQueue = ArrayList<TaskType>()
        val config = ProjectConfig
        // Example: a user who is not ad-free, has neither splash-only ads nor the remove-feed flag
        // and has not accepted the agreement gets INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2,
        // PRIVACY in that order; an ad-free user who has accepted gets only CUSTOM_1.
        if (!config.getConfig().isADFree() && !SQAdManager.INSTANCE.isOnlySplashAd() && !config.getRemoveAdFeed()) {
            taskQueue.add(TaskType.INTERSTITIAL_1)
        }
        taskQueue.add(TaskType.CUSTOM_1)
        if (!config.getConfig().isADFree() && !SQAdManager.INSTANCE.isOnlySplashAd() && !config.getRemoveAdFeed()) {
            taskQueue.add(TaskType.INTERSTITIAL_2)
        }
        if (shouldShowPrivacy) {
            taskQueue.add(TaskType.PRIVACY)
        }
        // setup must come before start; the chain reports back through onTask and onChainFinished
        // on this activity.
        TaskChainManager.setup(requireActivity(), taskQueue, this)
        TaskChainManager.start(requireActivity())
    }

    private fun handleMenuAction(type: Int) {
        // Both storage permissions are needed; without them the full permission request runs
        // instead.
        if (!PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
            !PermissionUtil.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestCameraPermissions()
            return
        }

        // Action 1 picks a single image, 2 opens the album, and any other value does nothing.
        when (type) {
            1 -> pickImage()
            2 -> openAlbum()
            else -> {}
        }
    }

    private fun pickImage() {
        // The picked image only updates the thumbnail; photoPath is left unchanged.
        ImagePicker.pick(this) { selectedPath: String ->
            Glide.with(getMDataBinding().ivPhoto)
                .load(selectedPath)
                .into(getMDataBinding().ivPhoto)
        }
    }

    private fun openAlbum() {
        AlbumLauncher.open(this) { imagePath: String ->
            lifecycleScope.launch {
                delay(1000L)
                EventBus.getDefault().post(PhotoRefreshEvent())
                openAlbum()
            }
            Glide.with(getMDataBinding().ivPhoto)
                .load(imagePath)
                .into(getMDataBinding().ivPhoto)
        }
    }

    /**
     * Reads the default display's metrics in pixels; used for the 1080 px threshold and the
     * snapshot caps.
     */
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics.heightPixels
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Dropping the cached dialog makes the next device click build a new one.
        vipDialog = null
    }

    private fun createOutputPath(): String {
        // The path is the external files dir, then Sandbox, then the device name, then
        // createFileName(), so shots are grouped by device name; the folder is created on demand.
        val dir = getExternalFilesDir("")
        val device = currentDevice
        val folderName = if (device == null) "normal" else device.name
        val folder = File(
            "${dir?.absolutePath}${File.separator}Sandbox",
            folderName
        )
        if (!folder.exists()) folder.mkdirs()
        return "${folder.absolutePath}/${createFileName()}"
    }

    private fun createFileName(): String {
        // The name is img_ plus a 14-digit local timestamp from year down to second, then .jpg.
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val date = formatter.format(Date())
        return "img_$date.jpg"
    }

    private fun extractFileName(path: String): String {
        return File(path).name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // runStartupTasks leaves out both interstitial tasks while getRemoveAdFeed is true.
        ProjectConfig.setRemoveAdFeed(true)

    }

    /**
     * Deleted items are matched against the file name of the last saved photo; before one is saved,
     * none match. On the first match,
     * the thumbnail shows the given media or the default icon, and the scan stops.
     */
    override fun callBackDeleteInfo(list: ArrayList<LocalMedia>?, media: LocalMedia?) {
        list?.forEach {
            // Matching is a substring test of each deleted item's path against the saved file's
            // name.
            if (photoPath.isNotEmpty() && it.realPath.contains(
                    extractFileName(photoPath)
                )
            ) {
                //删除了相册里的图片。
                if (media != null) {
                    Glide.with(getMDataBinding().ivPhoto).load(media.realPath)
                        .into(getMDataBinding().ivPhoto)
                } else {
                    Glide.with(getMDataBinding().ivPhoto)
                        .load(R.drawable.icon_photo_normal)
                        .into(getMDataBinding().ivPhoto)
                }

                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so its thread does not outlive the activity.
        timer.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        if (event.type == 3) {
            when (event.errCode) {
                0 -> {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        vipDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // Reverses onRemoveAdStartFeedEvent so interstitials are queued again on the next startup
        // chain.
        ProjectConfig.setRemoveAdFeed(false)
    }

    override fun getLayoutId(): Int = com.cssq.base.R.layout.activity_main

    override fun showVipDialog(activity: AppCompatActivity, onFreeListener: OnFreeListener) {
        // The first callback opens VipActivity with from set to false; the second plays a reward
        // ad and calls onFree once it loads.
        AppDialogs.showVipFreeDialogImpl(activity, {
            //开通vip会员
            startActivity(Intent(this, VipActivity::class.java).apply { putExtra("from", false) })
        }, {
            //看广告，免费使用vip功能
            startRewardVideoAD(onAdLoaded = {
                onFreeListener.onFree()
            })
        }, this)
    }

    /**
     * Example: 75 gives 01:15; minutes do not wrap into hours, so 3725 gives 62:05.
     */
    fun formatDuration(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Handles CameraView callbacks; only picture results are acted on.
     */
    private inner class CameraCaptureListener : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // Results that arrive while a video is recording are ignored.
            if (getMDataBinding().cameraView.isTakingVideo()) {
                return
            }
            val path = createOutputPath()
            // A result with no data throws IllegalArgumentException here.
            val data = requireNotNull(result.data)
            // writeToFile hands back the file, or null when writing fails, in which case the
            // thumbnail and photoPath stay as they were.
            CameraUtils.writeToFile(data, File(path)) { file: File? ->
                file?.let {
                    photoPath = it.absolutePath
                    // Thumbnail corners are rounded by 8 dp here, unlike the screen-capture path.
                    Glide.with(getMDataBinding().ivPhoto)
                        .load(it)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(dp(8))))
                        .into(getMDataBinding().ivPhoto)
                    if (AppSettings.isSaveToAlbum()) {
                        GallerySaver.saveToGallery(this@MainActivity, it.absolutePath)
                    }
                }
            }
        }

        override fun onCameraOpened(options: CameraOptions) {
        }
    }


}
