/*
 * Each call posts to a fixed path through BaseRepository.post. The login calls decode
 * LoginInfoBean, center info decodes CenterInfoBean, and the rest use Any. logout and
 * cancelAccount send an empty body, so the user is known only from the token header.
 */
package unnamed

import com.privovia.sweety.repository.bean.CenterInfoBean
import com.privovia.sweety.repository.bean.LoginInfoBean

/** Account calls: SMS codes, the three logins, center info, mobile, password, logout, cancel. */
class SetRepository : BaseRepository() {
    suspend fun sendSmsCode(params: Map<String, Any>) = post<Any>("/sms/send", params)

    suspend fun smsLogin(params: Map<String, Any>) = post<LoginInfoBean>("/login/sms", params)

    suspend fun oneClickLogin(params: Map<String, Any>) = post<LoginInfoBean>("/login/oneClick", params)

    suspend fun weChatLogin(params: Map<String, Any>) = post<LoginInfoBean>("/login/wechat", params)

    suspend fun fetchCenterInfo(params: Map<String, Any>) = post<CenterInfoBean>("/user/center", params)

    suspend fun bindMobile(params: Map<String, Any>) = post<Any>("/user/bindMobile", params)

    suspend fun changePassword(params: Map<String, Any>) = post<Any>("/user/changePassword", params)

    suspend fun logout() = post<Any>("/user/logout")

    suspend fun cancelAccount() = post<Any>("/user/cancel")
}
