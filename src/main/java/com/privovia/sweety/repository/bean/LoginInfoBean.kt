/*
 * Login reply in which the token defaults to empty and the user may be null.
 */
package com.privovia.sweety.repository.bean

data class LoginInfoBean(val token: String = "", val user: CenterInfoBean? = null)
