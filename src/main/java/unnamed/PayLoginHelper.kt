/*
 * Each instance builds its WeChat API object once from the App context. login and pay both go
 * through send, which checks that WeChat is installed and registers the app id before every
 * request.
 */
package unnamed

import com.cssq.base.util.ToastUtil
import com.privovia.sweety.App
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's id on the WeChat open platform: a placeholder until the app is registered there. */
const val WECHAT_APP_ID = "wx0000000000000000"

/** Sends WeChat login and payment requests; without WeChat installed it says so and sends nothing. */
class PayLoginHelper {
    private val api = WXAPIFactory.createWXAPI(App.getInstance(), WECHAT_APP_ID, true)

    fun login(state: String) = send(SendAuth.Req().apply {
        // snsapi_userinfo asks for profile access, and WeChat returns state unchanged in its
        // response so the caller can match the two.
        scope = "snsapi_userinfo"
        this.state = state
    })

    fun pay(req: PayReq) = send(req)

    private fun send(req: BaseReq) {
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("请先安装微信")
            return
        }
        api.registerApp(WECHAT_APP_ID)
        api.sendReq(req)
    }
}
