/*
 * Shows the help layout, with its content coming from resources and no state of its own. It binds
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
import app.binding.FragmentHelpBinding
import app.fragments.FragmentMenuProvider

/** How to start, from the string resources. */
class FragmentHelp : Fragment() {
    lateinit var binding: FragmentHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // revisiting the screen adds no second copy.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 3), viewLifecycleOwner)
    }
}
