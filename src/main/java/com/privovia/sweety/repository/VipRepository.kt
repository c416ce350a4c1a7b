/*
 * Wraps the VIP endpoints as suspend POST calls with typed results; both order calls hit one
 * endpoint and differ only in the payType they add.
 */
package com.privovia.sweety.repository

import com.privovia.sweety.repository.bean.CenterInfoBean
import com.privovia.sweety.repository.bean.VipComboModel
import com.privovia.sweety.repository.bean.WeChatPayBean
import unnamed.BaseRepository

/** VIP calls: the user's VIP info, the combos, and orders paid by WeChat or Alipay. */
class VipRepository : BaseRepository() {
    suspend fun getVipInfo(params: HashMap<String, Any>) = post<CenterInfoBean>("/user/center", params)

    suspend fun getCombos() = post<List<VipComboModel>>("/vip/combos")

    /**
     * Adding payType builds a new map, so the caller's params stay unchanged and any payType
     * already in them is overridden.
     */
    suspend fun weChatOrder(params: Map<String, Any>) = post<WeChatPayBean>("/vip/order", params + ("payType" to "wechat"))

    /** The answer is the order string that Alipay's PayTask takes. */
    suspend fun aliPayOrder(params: Map<String, Any>) = post<String>("/vip/order", params + ("payType" to "alipay"))
}
