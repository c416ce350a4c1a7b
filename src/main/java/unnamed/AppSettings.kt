/*
 * Wraps MMKV keys behind typed getters. The token marks the login, center_info holds the account
 * JSON from the server, and free_use with free_use_time grants the one-day trial. Every account
 * read goes through centerInfo, so with no token they all report null, false or empty even if JSON
 * is still stored. Free use needs both enableFreeUse and recordFreeUseTime, and refresh resets the
 * trial flags once the day is over.
 */
package unnamed

import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.repository.bean.CenterInfoBean
import com.privovia.sweety.repository.bean.LoginInfoBean
import com.privovia.sweety.repository.bean.MemberInfoBean
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's one settings store: login, the server's center info (VIP), free use, camera and privacy switches. */
object AppSettings {
    /** A free use granted by a reward ad lasts one day. */
    private const val FREE_USE_MILLIS = 24 * 60 * 60 * 1000L
    private val gson = Gson()

    /** Keeps the login and posts [LoginSuccessEvent] with [type] (0 WeChat, 1 SMS, 2 one-tap). */
    fun saveLoginInfo(info: LoginInfoBean, type: Int) {
        // The token is saved first, so subscribers to LoginSuccessEvent already see isLogin() true
        // and can read the center info saved next.
        MMKVUtil.save("token", info.token)
        info.user?.let { saveCenterInfo(it) }
        EventBus.getDefault().post(LoginSuccessEvent(type))
    }

    /**
     * An empty stored token means logged out, which is how clearLogin ends a login.
     */
    fun getToken(): String? = MMKVUtil.get("token", "").ifEmpty { null }

    fun isLogin(): Boolean = getToken() != null

    /** Forgets the login and the account's data, then posts [LogoutEvent]. */
    fun clearLogin() {
        MMKVUtil.save("token", "")
        MMKVUtil.save("center_info", "")
        EventBus.getDefault().post(LogoutEvent())
    }

    fun saveCenterInfo(info: CenterInfoBean) = MMKVUtil.save("center_info", gson.toJson(info))

    private fun centerInfo(): CenterInfoBean? =
        if (isLogin()) MMKVUtil.get("center_info", "").ifEmpty { null }?.let { gson.fromJson(it, CenterInfoBean::class.java) } else null

    fun getMemberInfo(): MemberInfoBean? = centerInfo()?.member

    /** VIP only as the server last answered: a type, and an expiry not yet passed (none = permanent). */
    fun isVip(): Boolean {
        val member = getMemberInfo() ?: return false
        // A missing expiry counts as Long.MAX_VALUE and so never passes; vipType set with an
        // expiry one second in the past gives false.
        return !member.vipType.isNullOrEmpty() && (member.vipExpireTime ?: Long.MAX_VALUE) > System.currentTimeMillis()
    }

    fun getVipType(): String? = if (isVip()) getMemberInfo()?.vipType else null

    /**
     * Reads the expiry even when isVip() is false, so a lapsed membership still shows its date;
     * the result is empty when there is no member or no expiry.
     */
    fun getVipExpireText(): CharSequence =
        getMemberInfo()?.vipExpireTime?.let { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(it)) + "到期" } ?: ""

    fun isPaidUser(): Boolean = centerInfo()?.paid == true

    fun getUserNickname(): String = centerInfo()?.nickname.orEmpty()

    fun getAvatar(): String? = centerInfo()?.avatar

    fun isAdBlocked(): Boolean = isVip()

    fun shouldLoadData(): Boolean = isLogin()

    /**
     * The flag and the clock must both agree. If free_use_time was never recorded, its default of
     * 0 makes the gap huge and the answer false. If it was recorded at noon, free use holds until
     * noon the next day (86,400,000 ms).
     */
    fun hasFreeUse(): Boolean =
        MMKVUtil.get("free_use", false) && System.currentTimeMillis() - MMKVUtil.get("free_use_time", 0L) < FREE_USE_MILLIS

    fun isTrialMember(): Boolean = hasFreeUse()

    fun enableFreeUse() = MMKVUtil.save("free_use", true)

    fun recordFreeUseTime() = MMKVUtil.save("free_use_time", System.currentTimeMillis())

    fun enableFreeDevices() = MMKVUtil.save("free_devices", true)

    /** Whether a trial's free devices still last ([refresh] clears them when free use ends). */
    fun hasFreeDevices(): Boolean = MMKVUtil.get("free_devices", false)

    fun enableFreeFilters() = MMKVUtil.save("free_filters", true)

    /** Ends a free use whose day has passed. */
    fun refresh() {
        // Runs only when hasFreeUse() is false, and then also clears free_devices and
        // free_filters, which nothing else resets.
        if (!hasFreeUse()) listOf("free_use", "free_devices", "free_filters").forEach { MMKVUtil.save(it, false) }
    }

    fun saveWaterDevice(device: WaterDevice) = MMKVUtil.save("water_device", gson.toJson(device))

    /**
     * Album saving, auto play, privacy and push all default to on when they were never set.
     */
    fun isSaveToAlbum(): Boolean = MMKVUtil.get("save_to_album", true)

    fun setSaveToAlbum(on: Boolean) = MMKVUtil.save("save_to_album", on)

    fun autoPlay(): Boolean = MMKVUtil.get("auto_play", true)

    fun privacy(): Boolean = MMKVUtil.get("privacy", true)

    fun push(): Boolean = MMKVUtil.get("push", true)
}
