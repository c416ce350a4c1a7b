/*
 * onSuccess returns its receiver so it can be chained, while onResult returns Unit and so ends a
 * chain.
 */
package unnamed

import com.cssq.base.net.ApiResult
import com.cssq.base.util.ToastUtil

/** Runs [block] with the data when the call succeeded. */
fun <T> ApiResult<T>.onSuccess(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) block(data)
    return this
}

/** Runs [block] only when the call failed; by default it shows the server's message. */
fun <T> ApiResult<T>.onResult(needLoading: Boolean = true, block: () -> Unit = { ToastUtil.showShort((this as ApiResult.Failure).msg) }) {
    // The default block's cast to Failure holds because the block only runs after this check.
    if (this is ApiResult.Failure) block()
}
