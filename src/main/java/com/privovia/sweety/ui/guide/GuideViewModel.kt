/*
 * Gives GuideActivity its view model type, adding nothing to BaseViewModel over BaseRepository.
 */
package com.privovia.sweety.ui.guide

import com.cssq.base.base.BaseViewModel
import unnamed.BaseRepository

class GuideViewModel : BaseViewModel<BaseRepository>()
