/*
 * Builds, shows and returns the app's dialogs from one object that keeps no state between calls.
 * Each public show function inflates a view binding or layout and wires its buttons to small
 * private handlers. Those handlers run a caller-supplied callback and dismiss the dialog. The
 * function then sizes the window, shows the dialog and hands it back so the caller can dismiss it
 * as well. The two agreement dialogs build clickable text with buildSpan, where each link opens
 * WebViewActivity on an agreement url tagged with AppInfo.channel. Locked devices in the device
 * chooser go through showVipFreeDialogImpl before the camera callback may run. Shared state is
 * only read, never kept: ProjectConfig flags and activity list, and AppSettings nickname and ad
 * setting.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.privovia.sweety.App
import com.privovia.sweety.base.BusinessBaseActivity
import com.privovia.sweety.databinding.DialogAgreementStrictModeBinding
import com.privovia.sweety.databinding.DialogCameraDelayBinding
import com.privovia.sweety.databinding.DialogChooseDeviceBinding
import com.privovia.sweety.databinding.DialogNewVipBinding
import com.privovia.sweety.databinding.DialogPermissionTipsBinding
import com.privovia.sweety.databinding.DialogToSetOpenBinding
import com.privovia.sweety.databinding.DialogTyVipBinding
import com.privovia.sweety.databinding.DialogVipFreeBinding
import com.privovia.sweety.databinding.DialogYinsiNewBinding
import com.privovia.sweety.repository.bean.DeviceBean
import com.privovia.sweety.repository.bean.VipComboModel
import com.privovia.sweety.ui.adapter.DeviceItemAdapter
import com.privovia.sweety.ui.vip.VipActivity
import com.privovia.sweety.ui.web.WebViewActivity
import com.privovia.sweety.util.dp
import com.hnfyoldcamera.retro.R
import java.util.Timer
import java.util.TimerTask

/**
 * Lint's warning about setting concatenated text is silenced for the whole object, since many
 * dialogs here fill TextViews from string templates.
 */
@SuppressLint("SetTextI18n")
object AppDialogs {

    /**
     * 显示隐私弹窗
     */
    fun showPrivacyDialog(
        activity: AdBaseActivity<*, *>,
        isMainProcess: Boolean,
        onAllowClick: () -> Unit,
    ): Dialog {
        // The privacy dialog shows full screen and cannot be closed by back or outside taps, so
        // the user must choose agree or exit.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogYinsiNewBinding.inflate(activity.layoutInflater)
        // The title is personalised only when a nickname is stored; with an empty nickname the
        // title from the layout is left as it is.
        val userName = AppSettings.getUserNickname()
        if (userName.isNotEmpty()) {
            binding.titleText.text = "${activity.resources.getString(com.qq.e.R.string.app_name)}小伙伴! ($userName)："
        }
        // buildSpan joins plain and styled runs into one text; each appendStyled run gets its own
        // colour and click action.
        binding.privacyText.text = buildSpan {
            appendText("请充分阅读并同意 以下的全部内容，并将基于您的真实需求而使用${activity.resources.getString(com.qq.e.R.string.app_name)}应用服务。阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n我们依据最新的监管要求更新了")
            appendStyled("《隐私政策》") {
                color(Color.parseColor("#FFE2504F"))
                // Both agreement links start WebViewActivity with the target passed under the
                // "url" extra, and the channel is appended so the page can vary by distribution
                // channel.
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }

            appendText("和")

            appendStyled("《用户协议》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }

            appendText("特向您说明如下:\n1.为向您提供xxx的基本功能，我们会收集、使用您的个人信息:\n2.基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号与交易安全) 等信息，您有权选择拒绝或取消授权:\n3.未经您同意，我们不会从第三方处获取共享或向其提供您的信息，\n4，您可以查询、更正、删除您的个人信息")
        }
        // Without LinkMovementMethod the TextView would not pass touches to the click spans, so
        // the links would do nothing.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped link from being painted with the default
        // selection colour.
        binding.privacyText.highlightColor = Color.TRANSPARENT
        // A second, shorter link line offers the same two agreements again, coloured from the
        // R.color.color_FF3349 resource instead of a literal.
        binding.serviceText.text = buildSpan {
            appendText("查看完整版")
            appendStyled("《服务协议》") {
                color(resColor(R.color.color_FF3349))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }
            appendText("及")
            appendStyled("《隐私协议》") {
                color(resColor(R.color.color_FF3349))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }
        }
        binding.serviceText.movementMethod = LinkMovementMethod.getInstance()
        binding.serviceText.highlightColor = Color.TRANSPARENT
        // Agreeing does not look at the check box first; onPrivacyAllowClick ticks it itself.
        binding.agreeButton.setOnClickListener { onPrivacyAllowClick(binding, onAllowClick, dialog, it) }
        // Tapping the check box acts exactly like tapping agree, so it also starts the delayed
        // accept and close.
        binding.checkBox.setOnClickListener { triggerCheckClick(binding, it) }
        // Exit finishes every tracked activity, not just the host.
        binding.exitButton.setOnClickListener { exitAllActivities(dialog, it) }
        // Outside the main process only the button label changes; the exit action stays the same.
        if (!isMainProcess) {
            binding.exitButton.text = "退出"
        }
        // The feed ad is requested from the host activity only when ads are not blocked; otherwise
        // adContainer stays empty.
        if (!AppSettings.isAdBlocked()) {
            activity.adStartFeed(binding.adContainer)
        }


        dialog.setContentView(binding.root)
        // The full-screen size is applied in the show listener, once the window exists and the
        // style's own sizing has been applied.
        dialog.setOnShowListener { fullScreenOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Ticks the check box with animation, removes the agree listener so the accept can't be queued
     * twice, then posts the accept on the check box's handler.
     */
    private fun onPrivacyAllowClick(
        binding: DialogYinsiNewBinding,
        onAllowClick: () -> Unit,
        dialog: Dialog,
        v: View,
    ) {
        binding.checkBox.setChecked(true, true)
        // The box is shown checked for 700 ms before onAllowClick runs and the dialog closes;
        // further taps in that time do nothing.
        binding.agreeButton.setOnClickListener(null)
        binding.checkBox.postDelayed({ invokeAllowAndDismiss(onAllowClick, dialog) }, 700)
    }

    /**
     * onAllowClick runs before dismiss, so the callback still sees the dialog as showing.
     */
    private fun invokeAllowAndDismiss(
        onAllowClick: () -> Unit,
        dialog: Dialog,
    ) {
        onAllowClick.invoke()
        dialog.dismiss()
    }

    /**
     * Forwards a check box tap to the agree button's listener, which at that point may already be
     * null after a first tap.
     */
    private fun triggerCheckClick(
        binding: DialogYinsiNewBinding,
        it: View,
    ) {
        binding.agreeButton.performClick()
    }

    /**
     * toList() takes a snapshot first, so changes to ProjectConfig.activityList while activities
     * finish cannot disturb the loop; the dialog is dismissed after all finish calls.
     */
    private fun exitAllActivities(
        dialog: Dialog,
        it: View,
    ) {
        ProjectConfig.activityList.toList().forEach { activity ->
            activity.finish()
        }
        dialog.dismiss()
    }

    /**
     * Stretches the window to match parent in both directions, making the dialog cover the screen.
     */
    private fun fullScreenOnShow(
        dialog: Dialog,
        it: DialogInterface?,
    ) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // =========================================================================================
    // 摄像头延迟拍照弹窗
    // =========================================================================================

    fun showCameraDelayDialog(
        activity: FragmentActivity,
        delaySeconds: Int,
        onEnd: () -> Unit,
    ): Dialog {
        // Shows a wrap-content countdown that cannot be cancelled and calls onEnd when the count
        // reaches zero.
        val dialog = Dialog(activity, R.style.customDialogStyle)
        val binding = DialogCameraDelayBinding.inflate(activity.layoutInflater)
        // The starting number is set before showing, so the first frame already shows
        // delaySeconds.
        binding.countdownText.text = delaySeconds.toString()
        dialog.setContentView(binding.root)
        dialog.window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        // A java.util.Timer fires first at once, then every 1000 ms on its own background thread;
        // onEnd, dismiss and cancel below all run on that thread.
        val timer = Timer()
        var countdown = delaySeconds
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Only the text change is posted to the view's thread, with the value read now:
                // the decrement below may happen before the post runs.
                val shown = countdown
                binding.countdownText.post { updateCountdownText(binding, shown) }
                // With delaySeconds = 3 the ticks show 3, 2, 1, 0 about one second apart; on the
                // fourth tick, about 3 s after showing, onEnd runs, the dialog closes and the
                // timer stops. With delaySeconds = 0 this happens on the first tick.
                if (countdown == 0) {
                    onEnd.invoke()
                    dialog.dismiss()
                    timer.cancel()
                }
                // The decrement runs after the zero check, so the tick that reads 0 is the one
                // that ends the countdown.
                countdown--
            }
        }, 0, 1000)
        return dialog
    }

    /**
     * Runs on the view's thread through post and writes the value captured by the tick that posted
     * it.
     */
    private fun updateCountdownText(
        binding: DialogCameraDelayBinding,
        countdown: Int,
    ) {
        binding.countdownText.text = countdown.toString()
    }

    // =========================================================================================
    // 选择机型弹窗
    // =========================================================================================

    fun showChooseDeviceDialog(
        activity: FragmentActivity,
        video: (DeviceBean) -> Unit,
        camera: (DeviceBean) -> Unit,
        water: (WaterDevice) -> Unit,
    ): Dialog {
        // Shows the device chooser as a full-width sheet pinned to the bottom, which back or an
        // outside tap can close.
        val dialog = Dialog(activity, R.style.customDialogStyle)
        val binding = DialogChooseDeviceBinding.inflate(activity.layoutInflater)

        // 可选机型及其胶片参数
        val list = arrayListOf(
            DeviceBean(
                false,
                false,
                "Fujifilm Astia 100F",
                R.drawable.ic_fujifilm_astia,
                0.22f,
                0.95f,
                0.0f,
                0.78f,
                0.28f,
                Color.WHITE,
                0,
            ),
            DeviceBean(
                false,
                true,
                "Agfa Scala",
                R.drawable.ic_agfa_scala,
                0.09f,
                0.52f,
                0.82f,
                0.58f,
                0.26f,
                Color.parseColor("#dd00ff"),
                0,
            ),
            DeviceBean(
                false,
                true,
                "Tri-X Pan",
                R.drawable.ic_tri_x_pan,
                0.28f,
                1.0f,
                0.0f,
                0.88f,
                0.38f,
                Color.WHITE,
                0,
            ),
            DeviceBean(
                false,
                false,
                "Kodak Portra",
                R.drawable.ic_kodak_portra,
                0.2f,
                0.7f,
                0.75f,
                0.6f,
                0.25f,
                Color.parseColor("#f7ff00"),
                0,
            ),
            DeviceBean(
                false,
                true,
                "Kodak Ektachrome",
                R.drawable.ic_kodak_ektachrome,
                0.05f,
                0.65f,
                0.8f,
                0.75f,
                0.1f,
                Color.parseColor("#007aff"),
                0,
            ),
            DeviceBean(
                false,
                true,
                "MINI X",
                R.drawable.ic_mini_x,
                0.15f,
                0.45f,
                0.5f,
                0.45f,
                0.2f,
                Color.parseColor("#ffc900"),
                0,
            ),
        )
        // Three columns with a fixed size and a small view cache suit this fixed list of six
        // entries, which fill two rows.
        binding.deviceList.apply {
            setItemViewCacheSize(5)
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
        }
        // DeviceItemAdapter receives the list once; items never change while the dialog is open.
        val adapter = DeviceItemAdapter()
        adapter.setList(list)
        binding.deviceList.adapter = adapter

        // Only the camera callback is passed on, so a tap always leads to camera, or to the
        // paywall before it.
        adapter.setOnItemClickListener { itemAdapter, view, position ->
            onDeviceItemClick(activity, camera, dialog, binding.deviceList, itemAdapter, view, position)
        }
        dialog.setContentView(binding.root)
        dialog.window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            it.attributes = layoutParams
        }
        // The dismiss listener does nothing, so closing the sheet without a pick invokes no
        // callback.
        dialog.setOnDismissListener { onChooseDialogDismiss(it) }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * The tapped item is read back from the adapter by position and cast to DeviceBean; every
     * entry in the list above is one.
     */
    private fun onDeviceItemClick(
        activity: FragmentActivity,
        camera: (DeviceBean) -> Unit,
        dialog: Dialog,
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val bean = adapter.getItem(position) as DeviceBean
        // Members, and items whose needVip is false, go straight to camera. Everyone else gets the
        // VIP or free-trial dialog first.
        if (!ProjectConfig.config.isMember && bean.needVip) {
            // The first action opens VipActivity with "from" set to false. The second action casts
            // the activity to BusinessBaseActivity, which is therefore required, and plays a
            // reward video whose onAdLoaded runs camera with the same bean.
            showVipFreeDialogImpl(activity, {
                val intent = Intent(recyclerView.context,VipActivity::class.java).apply {
                    putExtra("from",false)
                }
                recyclerView.context.startActivity(intent)
            }, {
                (activity as BusinessBaseActivity<*, *>).startRewardVideoAD(onAdLoaded = {
                    camera.invoke(bean)
                })
            })
        } else {
            camera.invoke(bean)
        }
        // The chooser closes in every case, even while the VIP dialog it opened stays on screen as
        // a separate dialog.
        dialog.dismiss()
    }

    private fun onChooseDialogDismiss(it: DialogInterface?) {}
    // =========================================================================================
    // ConfirmDialog 相关弹窗
    // =========================================================================================

    fun showConfirmDialog(
        activity: Activity,
        title: String?,
        hasContent: Boolean = true,
        onCompleted: () -> Unit,
    ): Dialog {
        // A confirm dialog that back cannot close; only its two buttons dismiss it.
        val dialog = ConfirmDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_confirm, null)
        val tvTitle = view.findViewById<TextView>(com.cssq.ad.R.id.tv_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv)
        val tvOk = view.findViewById<TextView>(R.id.tv_sure)
        val tvCancel = view.findViewById<TextView>(com.cssq.ad.R.id.tv_cancel)
        // A null title keeps the layout's own title text.
        title?.let { tvTitle.text = it }
        // With hasContent false the description is removed with GONE, so it takes no space.
        tvDesc.visibility = if (hasContent) View.VISIBLE else View.GONE
        // Confirm dismisses and then runs onCompleted, while cancel only dismisses, so onCompleted
        // never runs on cancel.
        tvOk.setOnClickListener { onConfirmClick(dialog, onCompleted, it) }
        tvCancel.setOnClickListener { onCancelConfirmClick(dialog, it) }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun onConfirmClick(
        dialog: ConfirmDialog,
        onCompleted: () -> Unit,
        it: View,
    ) {
        dialog.dismiss()
        onCompleted.invoke()
    }

    private fun onCancelConfirmClick(
        dialog: ConfirmDialog,
        it: View,
    ) {
        dialog.dismiss()
    }

    /**
     * Shows a contact card with the fixed number in qq; back cannot close it.
     */
    fun showContactServiceDialog(activity: Activity): Dialog {
        val qq = "123456789"
        val dialog = ConfirmDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_service, null)
        val tvCommit = view.findViewById<View>(R.id.bt_commit)
        val tvQq = view.findViewById<TextView>(R.id.tv_qq)
        val ivClose = view.findViewById<View>(com.cssq.base.R.id.iv_close)
        tvQq.text = "官方客服QQ：$qq"
        // Taps anywhere on the root view also dismiss, so the close icon is not the only way out.
        view.setOnClickListener { onContactDialogClick(dialog, it) }
        ivClose.setOnClickListener { onContactCloseClick(dialog, it) }
        // The commit button copies qq rather than the displayed text, so the clipboard gets the
        // bare number without its label.
        tvCommit.setOnClickListener { copyQqOnClick(dialog, qq, it) }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun onContactDialogClick(
        dialog: ConfirmDialog,
        it: View,
    ) {
        dialog.dismiss()
    }

    private fun onContactCloseClick(
        dialog: ConfirmDialog,
        it: View,
    ) {
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed before the copy, so it stays closed even if copying throws; the
     * exception is only printed and no success toast appears.
     */
    private fun copyQqOnClick(
        dialog: ConfirmDialog,
        qq: String,
        it: View,
    ) {
        dialog.dismiss()
        try {
            ClipboardUtils.copyText(qq)
            ToastUtil.showShort("复制成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // =========================================================================================
    // VipComboDialog 相关函数
    // =========================================================================================

    fun showVipComboDialog(
        activity: FragmentActivity,
        vipComboModel: VipComboModel,
        sure: () -> Unit,
        cancel: () -> Unit,
    ): Dialog {
        // Shows a package offer; its title and the price on the pay button come from
        // vipComboModel.
        val dialog = Dialog(activity, com.cssq.base.R.style.NormalDialogStyle)
        val binding = DialogNewVipBinding.inflate(activity.layoutInflater)
        binding.closeButton.setOnClickListener { onCancelClick(cancel, dialog, it) }
        binding.titleText.text = vipComboModel.title
        // The price is placed between a currency sign and a suffix: a price of 30 gives "¥30元
        // 立即开通".
        binding.payButton.text = "¥${vipComboModel.price}元 立即开通"
        binding.payButton.setOnClickListener { onSureClick(sure, dialog, it) }
        // The member button opens the member agreement page and leaves the dialog open.
        binding.memberButton.setOnClickListener { openMemberPage(activity, it) }
        dialog.setContentView(binding.root)
        dialog.window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
        // The dismiss listener is empty, so closing by back or by an outside tap does not invoke
        // cancel; cancel runs only from the close button.
        dialog.setOnDismissListener { onComboDialogDismiss(it) }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * cancel runs before dismiss.
     */
    private fun onCancelClick(
        cancel: () -> Unit,
        dialog: Dialog,
        it: View,
    ) {
        cancel.invoke()
        dialog.dismiss()
    }

    /**
     * sure runs before dismiss.
     */
    private fun onSureClick(
        sure: () -> Unit,
        dialog: Dialog,
        it: View,
    ) {
        sure.invoke()
        dialog.dismiss()
    }

    /**
     * WebViewActivity.start receives the member page url with the channel appended.
     */
    private fun openMemberPage(
        activity: FragmentActivity,
        v: View,
    ) {
        WebViewActivity.start(activity, "http://agreement.example/member?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
    }

    private fun onComboDialogDismiss(it: DialogInterface?) {}

    // =========================================================================================
    // AgreementStrictMode 相关函数
    // =========================================================================================

    fun showAgreementDialog(
        activity: AdBaseActivity<*, *>,
        isMainProcess: Boolean,
        onAllowClick: () -> Unit,
    ): Dialog {
        // A stricter form of the privacy dialog: agree works only after the user ticks the box,
        // and exit may close just the host activity.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)
        val userName = AppSettings.getUserNickname()
        if (userName.isNotEmpty()) {
            binding.titleText.text = "${activity.resources.getString(com.qq.e.R.string.app_name)}小伙伴! ($userName)："
        }
        binding.privacyText.text = buildSpan {
            appendText("请充分阅读并同意 以下的全部内容，并将基于您的真实需求而使用${activity.resources.getString(com.qq.e.R.string.app_name)}应用服务。阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n我们依据最新的监管要求更新了")
            appendStyled("《隐私政策》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }
            appendText("和")
            appendStyled("《用户协议》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }
            appendText("特向您说明如下:\n1.为向您提供xxx的基本功能，我们会收集、使用您的个人信息:\n2.基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号与交易安全) 等信息，您有权选择拒绝或取消授权:\n3.未经您同意，我们不会从第三方处获取共享或向其提供您的信息，\n4，您可以查询、更正、删除您的个人信息")
        }
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.highlightColor = Color.TRANSPARENT
        // Tapping the words "read and agree" toggles the box with animation, so the whole phrase
        // works as a label for it.
        binding.agreementText.text = buildSpan {
            appendStyled("阅读并同意") {
                onClick {
                    binding.checkBox.setChecked(!binding.checkBox.isChecked, true)
                }
            }
            appendStyled("《用户协议》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }
            appendText("和")
            appendStyled("《隐私协议》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                        activity.startActivity(this)
                    }
                }
            }
        }
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.highlightColor = Color.TRANSPARENT
        // Unlike the privacy dialog, agree here never ticks the box itself; onAgreeClick checks
        // it.
        binding.agreeButton.setOnClickListener { onAgreeClick(binding, onAllowClick, dialog, it) }
        binding.exitButton.setOnClickListener { onExitClick(activity, dialog, it) }
        if (!isMainProcess) {
            binding.exitButton.text = "退出"
        }
        if (!AppSettings.isAdBlocked()) {
            // The feed ad appears only when ads are not blocked, as in the privacy dialog.
            activity.adStartFeed(binding.adContainer)
        }
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { fullScreenOnAgreementShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * With the box unticked it shows a toast asking the user to read and agree first, and the
     * dialog stays open; once it is ticked, onAllowClick runs and then the dialog closes.
     */
    private fun onAgreeClick(
        binding: DialogAgreementStrictModeBinding,
        onAllowClick: () -> Unit,
        dialog: Dialog,
        v: View,
    ) {
        if (!binding.checkBox.isChecked) {
            ToastUtil.showShort("请先阅读并同意协议")
            return
        }
        onAllowClick.invoke()
        dialog.dismiss()
    }

    /**
     * ExitMode decides the scope: true finishes only the host activity, otherwise every activity
     * in a snapshot of ProjectConfig.activityList is finished. The dialog is dismissed either way.
     */
    private fun onExitClick(
        activity: AdBaseActivity<*, *>,
        dialog: Dialog,
        it: View,
    ) {
        if (ExitMode.isFinishSelfOnly()) {
            activity.finish()
        } else {
            ProjectConfig.activityList.toList().forEach { activity ->
                activity.finish()
            }
        }
        dialog.dismiss()
    }


    /**
     * Makes the agreement dialog fill the screen once it is shown, the same way fullScreenOnShow
     * does for the privacy dialog.
     */
    private fun fullScreenOnAgreementShow(
        dialog: Dialog,
        it: DialogInterface?,
    ) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // =========================================================================================
// 权限说明弹窗
// =========================================================================================

    fun showPermissionTipsDialog(
        context: Activity,
        pArr: List<String>,
        titleArr: List<String>,
        tipsArr: List<String>,
    ): Dialog {
        // Explains why permissions are needed, as a top-anchored card without dimming that back or
        // an outside tap can close.
        val customDialog = Dialog(context)
        val binding = DialogPermissionTipsBinding.inflate(context.layoutInflater)
        binding.tipsText.text = buildSpan {
            // titleArr and tipsArr are read in parallel by index, so tipsArr needs at least as
            // many entries as titleArr or the lookup throws. An empty titleArr leaves the text
            // empty.
            titleArr.forEachIndexed { index, name ->
                appendSegment {
                    // Each permission becomes a darker 16dp heading line followed by a lighter
                    // 14dp explanation line.
                    appendStyled("$name 权限使用说明:\n") {
                        color(Color.parseColor("#333333"))
                        textSize(dp(16))
                    }

                    appendStyled("${tipsArr[index]}\n") {
                        color(Color.parseColor("#999999"))
                        textSize(dp(14))
                    }
                }
            }
        }
        // A transparent window background lets the layout's own shape show, and a dim amount of 0
        // leaves the screen behind undarkened.
        customDialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        customDialog.window?.setDimAmount(0f)
        customDialog.setContentView(binding.root)
        customDialog.setCanceledOnTouchOutside(true)
        customDialog.setCancelable(true)
        customDialog.show()
        // Gravity, width and animation are set after show, when the window attributes in use can
        // be read and replaced.
        val lp = customDialog.window?.attributes
        lp?.gravity = Gravity.TOP
        // The width is the screen width less 80, so on a 1080-wide screen the card is 1000 wide.
        lp?.width = ScreenUtils.getScreenWidth() - 80
        lp?.windowAnimations = R.style.MyDialogAnimationCenter
        customDialog.window?.setAttributes(lp)
        return customDialog
    }

    // =========================================================================================
// 去设置中心弹窗
// =========================================================================================

    fun showSetOpenDialog(
        context: FragmentActivity,
        titleArr: List<String>,
        sure: () -> Unit,
    ): Dialog {
        // Asks the user to open settings for the permissions named in titleArr; it is closed by
        // back, by an outside tap or by either button.
        val customDialog = Dialog(context)
        val binding = DialogToSetOpenBinding.inflate(context.layoutInflater)
        // Each name gets its own line: for ["A", "B"] the text is "A 已关闭，是否前往设置中打开" and then the
        // same for B on the next line. An empty list leaves the text empty.
        binding.messageText.text = titleArr.map { it + " 已关闭，是否前往设置中打开" }.joinToString("\n")
        binding.confirmButton.setOnClickListener { onConfirmSureClick(sure, customDialog, it) }
        binding.cancelButton.setOnClickListener { dismissDialog(customDialog, it) }
        customDialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        customDialog.setContentView(binding.root)
        customDialog.setCanceledOnTouchOutside(true)
        customDialog.setCancelable(true)
        customDialog.show()
        return customDialog
    }

    /**
     * Only dismisses; no callback runs on cancel.
     */
    private fun dismissDialog(
        customDialog: Dialog?,
        it: View,
    ) {
        customDialog?.dismiss()
    }

    /**
     * sure runs before the dialog closes.
     */
    private fun onConfirmSureClick(
        sure: () -> Unit,
        customDialog: Dialog?,
        it: View,
    ) {
        sure.invoke()
        customDialog?.dismiss()
    }

    /**
     * 会员提示弹窗，未免广告时先倒计时，结束后再显示关闭按钮
     */
    fun showTyVipDialog(
        activity: FragmentActivity,
        sure: () -> Unit,
        cancel: () -> Unit,
    ): Dialog {
        // Back and outside taps cannot close this dialog, so the close button, which may appear
        // only after a delay, is the only way out other than sure.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogTyVipBinding.inflate(activity.layoutInflater)
        // Ad-free users can close at once. Everyone else sees a tip and a countdown in place of
        // the close button.
        if (ProjectConfig.config.isADFree) {
            binding.countdownText.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.tipText.visibility = View.GONE
        } else {
            binding.tipText.visibility = View.VISIBLE
            binding.countdownText.visibility = View.VISIBLE
            binding.closeButton.visibility = View.GONE
            // CountDownTimer runs for 3000 ms and ticks every 1000 ms on the main thread; onFinish
            // hides the countdown and reveals close.
            object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 2500 ms left shows 2 and 999 ms left shows 0.
                    binding.countdownText.text = (millisUntilFinished / 1000).toString()
                }

                override fun onFinish() {
                    binding.countdownText.visibility = View.GONE
                    binding.closeButton.visibility = View.VISIBLE
                }
            }.start()
        }
        // Close runs cancel and sure runs sure, and each then dismisses the dialog.
        binding.closeButton.setOnClickListener { onVipCancelClick(cancel, dialog, it) }
        binding.sureButton.setOnClickListener { onVipSureClick(sure, dialog, it) }
        // The feed ad is requested even for ad-free users, and it is passed an empty string and an
        // empty map as its last two arguments.
        AdManager.loadFeedAd(activity, binding.adContainer, "", linkedMapOf())
        dialog.setContentView(binding.root)
        dialog.window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
        // The dismiss listener is empty; callbacks come only from the two buttons.
        dialog.setOnDismissListener { onTyVipDialogDismiss(it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * cancel runs before dismiss.
     */
    private fun onVipCancelClick(
        cancel: () -> Unit,
        dialog: Dialog,
        it: View,
    ) {
        cancel.invoke()
        dialog.dismiss()
    }

    /**
     * sure runs before dismiss.
     */
    private fun onVipSureClick(
        sure: () -> Unit,
        dialog: Dialog,
        it: View,
    ) {
        sure.invoke()
        dialog.dismiss()
    }

    private fun onTyVipDialogDismiss(it: DialogInterface?) {}

    /**
     * 开通会员或看广告免费使用弹窗
     */
    fun showVipFreeDialogImpl(
        context: FragmentActivity,
        openVip: () -> Unit,
        onFree: () -> Unit,
        activity: FragmentActivity? = null,
    ): Dialog {
        // Offers either opening VIP or a free use after an ad; closed by back, an outside tap or
        // the close button.
        val dialog = Dialog(context)
        val binding = DialogVipFreeBinding.inflate(context.layoutInflater)
        // The small ad marker is shown or hidden according to the application-wide isShowAdIcon
        // flag.
        binding.adIcon.visibility = if (App.getInstance().isShowAdIcon) View.VISIBLE else View.GONE
        // Close only dismisses, so neither openVip nor onFree runs.
        binding.closeButton.setOnClickListener { dismissVipDialog(dialog, it) }
        // Both action buttons dismiss first and then run their callback, so the callback starts
        // with this dialog already gone.
        binding.openVipButton.setOnClickListener { onOpenVipClick(dialog, openVip, it) }
        binding.freeButton.setOnClickListener { onFreeClick(dialog, onFree, it) }
        ((activity ?: context) as BusinessBaseActivity<*, *>).adStartFeed(binding.adContainer)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * Dismisses without invoking either callback.
     */
    private fun dismissVipDialog(
        dialog: Dialog,
        it: View,
    ) {
        dialog.dismiss()
    }

    /**
     * openVip runs after the dialog is gone.
     */
    private fun onOpenVipClick(
        dialog: Dialog,
        openVip: () -> Unit,
        it: View,
    ) {
        dialog.dismiss()
        openVip.invoke()
    }

    /**
     * onFree runs after the dialog is gone; from the device chooser it starts the reward video.
     */
    private fun onFreeClick(
        dialog: Dialog,
        onFree: () -> Unit,
        it: View,
    ) {
        dialog.dismiss()
        onFree.invoke()
    }
}
