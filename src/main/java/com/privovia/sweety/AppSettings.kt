package com.privovia.sweety

import com.privovia.sweety.repository.bean.CenterInfoBean

/** The main screen's name for [unnamed.AppSettings]. */
object AppSettings {
    fun setCenterInfo(info: CenterInfoBean) = unnamed.AppSettings.saveCenterInfo(info)
}
