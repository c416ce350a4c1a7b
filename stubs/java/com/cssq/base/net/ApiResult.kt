// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.net

/** A server call's outcome: the data, or the failure code and message. */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()
    class Failure(val code: Int, val msg: String) : ApiResult<Nothing>()
}
