package unnamed

import com.cssq.base.net.ApiResult
import com.cssq.base.net.handle
import com.cssq.base.net.onSuccess as netOnSuccess

fun <T> ApiResult<T>.onSuccess(block: (T) -> Unit): ApiResult<T> = netOnSuccess(block)

fun <T> ApiResult<T>.onResult(needLoading: Boolean = true, block: () -> Unit) = handle(needLoading, block)

fun ApiResult<*>.handleFailure() = handle()
