package app.common.core.features.exitdialog

/** Shows the dialog that confirms leaving the app (Back at a tab root). */
interface ExitDialogFeature {
    fun show()
}
