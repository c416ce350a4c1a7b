package com.privovia.sweety.repository.bean

/** VIP type "1" month, "3" year, "4" permanent, "5" trial; a null [vipExpireTime] (epoch ms) never ends. */
data class MemberInfoBean(val vipType: String? = null, val vipExpireTime: Long? = null)
