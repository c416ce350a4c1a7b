/*
 * An empty marker that AppSettings.clearLogin posts on EventBus after the login and account data
 * are cleared.
 */
package unnamed

class LogoutEvent
