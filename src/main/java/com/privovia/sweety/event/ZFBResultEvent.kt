package com.privovia.sweety.event

/** Posted when an Alipay payment has returned. */
class ZFBResultEvent
