/*
 * Lists the stored accounts. The fragment-scoped AccountViewModel holds them, AccountListLoader
 * fills it on every resume, and the observer passes each new value to the adapter. Clicks on
 * select and delete go to FragmentSelectionHandler. When the observed list is empty, the screen
 * shows a message.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.sync.AppContext
import app.binding.FragmentAccountBinding
import app.fragments.FragmentMenuProvider
import app.fragments.FragmentSelectionHandler
import app.playlist.sync.AccountListLoader
import app.playlist.sync.AccountViewModel
import app.playlist.sync.SharedViewModel
import app.ui.adapters.AccountAdapter

/**
 * The stored accounts: selecting one makes it the active account and opens its playlist, deleting
 * one removes it. With none left, the screen offers the login.
 */
class FragmentAccount : Fragment() {
    lateinit var binding: FragmentAccountBinding

    @JvmField
    val connectViewModelDelegate = activityViewModels<SharedViewModel>()
    val accountViewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = AccountAdapter(FragmentSelectionHandler(this, 0))
        binding.recyclerView.adapter = adapter
        // The list is copied because ListAdapter ignores a list that is the very instance it
        // already holds. The stored list may be changed in place, and a change made that way would
        // never be diffed.
        accountViewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            adapter.submitList(accounts.list.toList())
            // Each emission of an empty list shows the message again. For example, deleting the
            // last account leads here.
            if (accounts.list.isEmpty()) AppContext.showMessage(R.string.account_list_empty)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 1), viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, so accounts added or removed while the screen was
        // away show up when it comes back.
        AppContext.launchTask("load accountlist", AccountListLoader(requireContext(), accountViewModel))
    }
}
