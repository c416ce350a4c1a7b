// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.net

import com.cssq.base.util.ToastUtil

/** A server call's outcome: the data, or the failure code and message. */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()
    class Failure(val code: Int, val msg: String) : ApiResult<Nothing>()
}

/** Runs [block] with the data when the call succeeded. */
fun <T> ApiResult<T>.onSuccess(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) block(data)
    return this
}

/** Runs [block] only when the call failed; by default it shows the server's message. */
fun <T> ApiResult<T>.handle(needLoading: Boolean = true, block: () -> Unit = { ToastUtil.showShort((this as ApiResult.Failure).msg) }) {
    if (this is ApiResult.Failure) block()
}
