package com.hnfyoldcamera.retro.wxapi

/** WeChat hands its pay answers to this class by name; they reach the app as a type-3 WeChatAuthEvent. */
class WXPayEntryActivity : WXEntryActivity()
