package com.privovia.sweety.repository.bean

/** WeChat pay request parameters made and signed by the server. */
data class WeChatPayBean(
    val appid: String = "",
    val noncestr: String = "",
    val `package`: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val sign: String = "",
    val timestamp: String = "",
)
