package com.privovia.sweety.event

/** WeChat SDK answer: [type] 1 = auth (with [code]), 3 = pay; [errCode] 0 = success. */
class WeChatAuthEvent(val code: String, val type: Int, val errCode: Int)
