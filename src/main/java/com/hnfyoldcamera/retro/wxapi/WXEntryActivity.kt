/*
 * Converts WeChat SDK responses delivered by intent into WeChatAuthEvent posts on the default
 * EventBus, then closes. onCreate and onNewIntent both hand the current intent to the lazy API
 * object, which calls back onResp.
 */
package com.hnfyoldcamera.retro.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.privovia.sweety.event.WeChatAuthEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.WECHAT_APP_ID

/** WeChat hands its login answers to this class by name; they reach the app as [WeChatAuthEvent]. */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val api by lazy { WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates the stored intent so getIntent reflects this delivery.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when {
            // A null auth code is posted as an empty string, with type 1 and the response's
            // errCode.
            resp is SendAuth.Resp -> EventBus.getDefault().post(WeChatAuthEvent(resp.code ?: "", 1, resp.errCode))
            resp.type == ConstantsAPI.COMMAND_PAY_BY_WX -> EventBus.getDefault().post(WeChatAuthEvent("", 3, resp.errCode))
        }
        // Finishes for every response, including those matching neither branch.
        finish()
    }
}
