/*
 * A SendAuth.Resp goes to WXEntryActivity and any other response to WXPayEntryActivity. The
 * response is written into the intent's extras along with the sender fields, and Robolectric
 * creates, starts and resumes the entry, which is returned for assertions.
 */
package com.hnfyoldcamera.retro.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.tencent.mm.opensdk.channel.a.a as MMessage

/** Does WeChat's part: starts the app's entry with [resp] in an intent made as WeChat makes it (the SDK's checksum). */
fun answerFromWeChat(resp: BaseResp): Activity {
    val entry = if (resp is SendAuth.Resp) WXEntryActivity::class.java else WXPayEntryActivity::class.java
    val intent = Intent(RuntimeEnvironment.getApplication(), entry).putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", MMessage.a(null, 0, "com.tencent.mm"))
    return Robolectric.buildActivity(entry, intent).setup().get()
}
