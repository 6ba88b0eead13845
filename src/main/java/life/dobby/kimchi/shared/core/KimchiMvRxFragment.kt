package life.dobby.kimchi.shared.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import d.a.a.nav.NavListener
import com.airbnb.mvrx.BaseMvRxFragment

/** Provides [binding], backed by _binding. */
abstract class KimchiMvRxFragment<TBinding : ViewBinding> : BaseMvRxFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Readable by subclasses (and Java
     * helpers) that must cope with a missing view.
     */
    @JvmField
    var _binding: TBinding? = null

    /** Throws an exception if binding is null. See [createBinding] for when it is initialized. */
    val binding: TBinding get() = _binding!!

    /** The binding cast to the subclass's binding type; throws if there is no view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = _binding!! as T

    /** Like [findNavController], but throws if the activity is not a [NavListener]. */
    fun requireNavController(): NavListener {
        // Throws when the fragment is detached or the activity does not implement NavListener.
        return findNavController()!!
    }

    fun findNavController(): NavListener? {
        return this.activity as? NavListener
    }

    /**
     * Use this to create your binding instead of overriding onCreateView directly. By default it
     * calls [inflateBinding]; a subclass overrides one of the two.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TBinding =
        inflateBinding(inflater, container)

    /** The other name of [createBinding]; override either. */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TBinding =
        throw IllegalStateException("${javaClass.simpleName} must override createBinding or inflateBinding")

    /**
     * Final, so every subclass goes through createBinding and _binding is set before the root is
     * returned.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this lets the destroyed view hierarchy be collected. Accessing binding after
        // this point throws.
        _binding = null
    }

    /**
     * Does nothing by default; subclasses render state by overriding this.
     */
    override fun invalidate() {}
}
