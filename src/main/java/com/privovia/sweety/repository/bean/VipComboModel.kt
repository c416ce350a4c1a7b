package com.privovia.sweety.repository.bean

/** A VIP offer; [retain] marks the one offered when the user leaves the VIP page. */
data class VipComboModel(
    val id: String = "",
    val title: String? = null,
    val price: String? = null,
    val fake_price: String? = null,
    val retain: Boolean = false,
)
