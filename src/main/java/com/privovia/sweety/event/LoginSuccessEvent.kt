/*
 * Event that holds an Int type set by whoever posts it.
 */
package com.privovia.sweety.event

class LoginSuccessEvent(val type: Int)
