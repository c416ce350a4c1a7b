package com.privovia.sweety.repository.bean

/** The account as the server keeps it; [member] is null for a user without VIP. */
data class CenterInfoBean(
    val nickname: String? = null,
    val avatar: String? = null,
    val paid: Boolean = false,
    val member: MemberInfoBean? = null,
)
