package unnamed

/** How the agreement dialog's exit button leaves the app. */
object ExitMode {
    /** False: exit closes every activity of the app, not only the current one. */
    fun isFinishSelfOnly(): Boolean = false
}
