/*
 * Shows a speedtest's progress and result list, driven by a view model shared with the parent
 * fragment. onCreateView binds the layout to that view model. Observers tied to the view lifecycle
 * forward session counts, snackbar messages, requested actions and progress to SpeedtestCallback,
 * and finished states to SpeedtestResultsHandler, each built with a fixed integer selector. Result
 * lists go straight to the adapter. onResume and onPause mark the activity-scoped shared view
 * model active or inactive.
 */
package cyridor.apps.videobuster.de

import app.ui.adapters.SpeedTestResultAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding.FragmentSpeedtestNewBinding
import app.account.sync.AppContext
import app.fragments.FragmentMenuProvider
import app.playlist.sync.SharedViewModel
import app.playlist.sync.SpeedtestViewModel
import app.fragments.SpeedtestCallback
import app.fragments.SpeedtestResultsHandler

/**
 * Fragment that shows the speedtest and its results.
 */
class FragmentSpeedtest : Fragment() {

    lateinit var binding: FragmentSpeedtestNewBinding
    @JvmField val sharedViewModel = activityViewModels<SharedViewModel>()
    /**
     * Scoped to the parent fragment, so the speedtest state outlives this fragment's view and is
     * shared with the parent. requireParentFragment throws if this fragment is not nested inside
     * another fragment.
     */
    val speedtestViewModel by viewModels<SpeedtestViewModel>(ownerProducer = { requireParentFragment() })

    override fun onPause() {
        super.onPause()
        sharedViewModel.value.setActive(false, false)
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.value.setActive(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the menu
        requireActivity().addMenuProvider(
            FragmentMenuProvider(
                this,
                11
            ),
            viewLifecycleOwner
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // DataBinding is used for observing the state
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speedtest_new, container, false)
        binding.viewModel = speedtestViewModel
        // Needed so LiveData expressions in the layout update and stop with the view lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)

        val resultsAdapter = SpeedTestResultAdapter()
        binding.resultRecycler.adapter = resultsAdapter

        // Reset before observing because observe delivers the current value once the view is
        // started, so the callback first receives 0 rather than a count left from earlier.
        AppContext.sessionCounter.value = 0
        AppContext.sessionCounter.observe(
            viewLifecycleOwner, Observer { message -> SpeedtestCallback(this, 0).invoke(message)
            }
        )

        AppContext.snackbarMessage.observe(
            viewLifecycleOwner, Observer { message -> SpeedtestCallback(this, 1).invoke(message)
            }
        )

        speedtestViewModel.requestedAction.observe(viewLifecycleOwner, Observer { isConnected -> SpeedtestCallback(this, 2).invoke(isConnected)
        })

        // Activate the processing of the speedtest results
        speedtestViewModel.state.observe(viewLifecycleOwner, { newState -> SpeedtestResultsHandler(this, resultsAdapter, 0).invoke(newState)
            // Each new state gets its own observers for finished, progress and result items. They
            // are bound to the view lifecycle and removed when the view is destroyed.
            newState?.finished?.observe(viewLifecycleOwner) { SpeedtestResultsHandler(this, resultsAdapter, 1).invoke(it) }
            newState?.progress?.observe(viewLifecycleOwner, { progressStatus -> SpeedtestCallback(this, 3).invoke(progressStatus)
            })

            newState?.resultItems?.observe(viewLifecycleOwner, { resultItems ->
                resultsAdapter.submitList(resultItems)
            })
        })

        // Observe the parts of the state that is already present
        speedtestViewModel.state.value?.progress?.observe(viewLifecycleOwner, Observer { progressStatus -> SpeedtestCallback(this, 3).invoke(progressStatus)
        })

        // Together with the progress observer above, this covers a state that already exists when
        // the view is created.
        speedtestViewModel.state.value?.resultItems?.observe(viewLifecycleOwner, Observer { resultItems ->
            resultsAdapter.submitList(resultItems)
        })

        return binding.root
    }
}
