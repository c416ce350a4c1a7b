/*
 * Returns whether the code holds any non-whitespace text, and shows a short toast when it does
 * not.
 */
package unnamed

import com.cssq.base.util.ToastUtil

object CodeValidator {
    fun isValid(code: String): Boolean {
        if (code.isBlank()) ToastUtil.showShort("请输入验证码")
        return code.isNotBlank()
    }
}
