package com.privovia.sweety.repository.bean

/** A film device: the album module's FilterBean under the name the camera screen uses. */
typealias DeviceBean = com.yalantis.ucrop.model.FilterBean
