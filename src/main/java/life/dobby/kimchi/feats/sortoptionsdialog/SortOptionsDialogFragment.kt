/*
 * Shows a sort picker dialog with one radio group for the sort factor and one for the sort order.
 * The starting selection comes from the Arguments that newInstance puts in the bundle. After that,
 * each radio change goes to SortOptionsViewModel, and invalidate relabels the order buttons from
 * its state. Confirm passes the view model's current factor and order to sortListener and then
 * closes the dialog. Cancel closes it without notifying anyone.
 */
package life.dobby.kimchi.feats.sortoptionsdialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.sortoptions.SortOptionsViewModel
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.android.parcel.Parcelize
import life.dobby.kimchi.R
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import life.dobby.kimchi.shared.core.BaseDialogMvRxFragment

class SortOptionsDialogFragment : BaseDialogMvRxFragment() {
    /**
     * Scoped to this dialog, so each dialog starts from its own arguments.
     */
    private val viewModel: SortOptionsViewModel by fragmentViewModel()

    /**
     * Receives the factor and order that were in effect when the confirm button was pressed.
     */
    interface SortListener {
        fun onSortChanged(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder)
    }

    private lateinit var sortFactorRadio: RadioGroup
    private lateinit var sortOrderRadio: RadioGroup
    private lateinit var radioOrderAscending: RadioButton
    private lateinit var radioOrderDescending: RadioButton
    private lateinit var cancelButton: View
    private lateinit var confirmButton: View

    /**
     * A plain public field that Java callers can set; it is not stored in the arguments, so any
     * notification depends on it being set.
     */
    @JvmField
    var sortListener: SortListener? = null

    /**
     * Builds an empty alert dialog; its content is attached later in onActivityCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireActivity())
            .create()

    /**
     * The view from onCreateView already exists at this point, so it can be set as the dialog
     * content; when the fragment is not shown as a dialog, the view is left alone.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Use the inflated layout as the alert dialog's content
        if (showsDialog) {
            (requireDialog() as AlertDialog).setView(view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sort_options_dialog, container, false)
        return view
    }

    /**
     * Relabels the ascending and descending buttons to suit the current factor, for example
     * "FileSize" uses the number wording.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            val (ascendingText, descendingText) = when (state.sortFactor) {
                // Modified date and added date share the same date wording.
                VideoSortFactor.ModifiedDate -> Pair(
                    R.string.sort_options_order_date_asc,
                    R.string.sort_options_order_date_desc
                )
                VideoSortFactor.AddedDate -> Pair(
                    R.string.sort_options_order_date_asc,
                    R.string.sort_options_order_date_desc
                )
                VideoSortFactor.FileName -> Pair(
                    R.string.sort_options_order_text_asc,
                    R.string.sort_options_order_text_desc
                )
                VideoSortFactor.FileSize -> Pair(
                    R.string.sort_options_order_number_asc,
                    R.string.sort_options_order_number_desc
                )
                VideoSortFactor.Duration -> Pair(
                    R.string.sort_options_order_duration_asc,
                    R.string.sort_options_order_duration_desc
                )
            }

            radioOrderAscending.setText(ascendingText)
            radioOrderDescending.setText(descendingText)
        }
    }

    /**
     * The radio buttons are checked before the listeners are attached, so the starting selection
     * is not sent to the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sortFactorRadio = view.findViewById(R.id.sort_factor_radio)
        sortOrderRadio = view.findViewById(R.id.sort_order_radio)
        radioOrderAscending = view.findViewById(R.id.radio_order_ascending)
        radioOrderDescending = view.findViewById(R.id.radio_order_descending)
        cancelButton = view.findViewById(R.id.cancel_button)
        confirmButton = view.findViewById(R.id.confirm_button)

        // The arguments must have been set by newInstance; otherwise the non-null assertion
        // throws.
        val args = requireArguments().getParcelable<Arguments>(MvRx.KEY_ARG)!!

        sortFactorRadio.check(when (args.sortFactor) {
            VideoSortFactor.ModifiedDate -> R.id.radio_modified_date
            VideoSortFactor.AddedDate -> R.id.radio_added_date
            VideoSortFactor.FileName -> R.id.radio_file_name
            VideoSortFactor.FileSize -> R.id.radio_file_size
            VideoSortFactor.Duration -> R.id.radio_duration
        })

        sortOrderRadio.check(when (args.sortOrder) {
            VideoSortOrder.Ascending -> R.id.radio_order_ascending
            VideoSortOrder.Descending -> R.id.radio_order_descending
        })

        // The else branch, which also covers -1 when nothing is checked, falls back to modified
        // date.
        sortFactorRadio.setOnCheckedChangeListener { _, checkedId: Int ->
            val sortFactor = when (checkedId) {
                R.id.radio_modified_date -> VideoSortFactor.ModifiedDate
                R.id.radio_added_date -> VideoSortFactor.AddedDate
                R.id.radio_file_name -> VideoSortFactor.FileName
                R.id.radio_file_size -> VideoSortFactor.FileSize
                R.id.radio_duration -> VideoSortFactor.Duration
                else -> VideoSortFactor.ModifiedDate
            }

            viewModel.setSortFactor(sortFactor)
        }

        // Any id other than ascending, including -1, is treated as descending.
        sortOrderRadio.setOnCheckedChangeListener { _, checkedId: Int ->
            val sortOrder = when (checkedId) {
                R.id.radio_order_ascending -> VideoSortOrder.Ascending
                else -> VideoSortOrder.Descending
            }

            viewModel.setSortOrder(sortOrder)
        }

        cancelButton.setOnClickListener {
            dismiss()
        }

        // The listener gets the view model's state, not the radio groups read directly.
        confirmButton.setOnClickListener {
            withState(viewModel) { state ->
                sortListener?.onSortChanged(state.sortFactor, state.sortOrder)
                dismiss()
            }
        }

        // Sets the order labels once, now that the lateinit views are bound; calling invalidate
        // before this point would throw for the unbound buttons.
        invalidate()
    }

    /**
     * Stored under MvRx.KEY_ARG, the key that onViewCreated reads back.
     */
    @Parcelize
    data class Arguments(val sortFactor: VideoSortFactor, val sortOrder: VideoSortOrder) : Parcelable

    companion object {
        /**
         * The way to create this dialog so that its required arguments are present.
         */
        @JvmStatic
        fun newInstance(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder): SortOptionsDialogFragment {
            return SortOptionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MvRx.KEY_ARG, Arguments(sortFactor, sortOrder))
                }
            }
        }
    }
}
