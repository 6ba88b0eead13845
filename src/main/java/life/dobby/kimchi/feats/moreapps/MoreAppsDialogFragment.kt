/*
 * Shows an inflated layout inside a Material alert dialog. onCreateDialog builds an empty dialog,
 * onCreateView inflates the content, and onActivityCreated attaches that view to the dialog.
 * onViewCreated wires each button to a listener holding this fragment.
 */
package life.dobby.kimchi.feats.moreapps

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import life.dobby.kimchi.R

class MoreAppsDialogFragment : DialogFragment() {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated, so reading either button before then throws.
     */
    lateinit var baroSaveInstallButton: View
    lateinit var closeButton: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .create()
    }

    /**
     * When showsDialog is false the fragment is embedded like an ordinary one, so there is no
     * dialog to receive the view and requireDialog would throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Use the inflated layout as the alert dialog's content
        if (showsDialog) {
            (requireDialog() as AlertDialog).setView(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_more_apps_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        baroSaveInstallButton = view.findViewById(R.id.barosave_install_btn)
        closeButton = view.findViewById(R.id.close_button)

        // DEFAULT_INDEX is 0, which the listener maps to the install action, and 1 maps to
        // dismiss.
        baroSaveInstallButton.setOnClickListener(MoreAppsClickListener(DEFAULT_INDEX, this))
        closeButton.setOnClickListener(MoreAppsClickListener(1, this))
    }
}
