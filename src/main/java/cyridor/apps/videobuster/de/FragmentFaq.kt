/*
 * Shows the FAQ layout, with its content coming from resources and no state of its own. It binds
 * the layout to the view's lifecycle and adds the screen's menu provider for as long as the view
 * exists.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FragmentFaqBinding
import app.fragments.FragmentMenuProvider

/** Frequently asked questions, from the string resources. */
class FragmentFaq : Fragment() {
    lateinit var binding: FragmentFaqBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // revisiting the screen adds no second copy.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 2), viewLifecycleOwner)
    }
}
