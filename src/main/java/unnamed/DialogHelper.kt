/*
 * Holds the confirm button code 1, which getConfirmType returns, and the listener that receives
 * the code of a clicked button.
 */
package unnamed

/** The button codes of the app's choice dialogs and their click listener. */
class DialogHelper {
    interface OnClickListener {
        fun onClick(which: Int)
    }

    companion object {
        const val CONFIRM = 1

        fun getConfirmType(): Int = CONFIRM
    }
}
