/*
 * Row data for AgreementAdapter; icon takes any source Glide loads.
 */
package com.privovia.sweety.ui.main

import androidx.annotation.Keep

@Keep
data class AgreementModel(
    val icon: Any,
    val content: String
)
