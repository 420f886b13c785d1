/*
 * Shows the stored accounts in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one on its own and rebinds only the rows that changed. Each bound row gets
 * the account through data binding, and two click listeners that pass that row's account and the
 * click kind to the handler given at construction.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentAccountItemBinding
import app.binding.FragmentAccountItemBindingImpl
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.videobuster.de.R

/** The stored accounts, each with a select and a delete button. */
class AccountAdapter(private val handler: (AccountClickType, DataAccount) -> Any?) :
    ListAdapter<DataAccount, AccountAdapter.Holder>(object : DiffUtil.ItemCallback<DataAccount>() {
        /**
         * A row counts as the same account when the idnr matches. Only the brand and the two name
         * parts decide whether it is redrawn, so a change in any other field leaves the row as it
         * was.
         */
        override fun areItemsTheSame(oldItem: DataAccount, newItem: DataAccount) = oldItem.idnr == newItem.idnr
        override fun areContentsTheSame(oldItem: DataAccount, newItem: DataAccount) =
            oldItem.brandName == newItem.brandName && oldItem.givenname == newItem.givenname && oldItem.surname == newItem.surname
    }) {

    class Holder(val binding: FragmentAccountItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.fragment_account_item, parent, false))

    // Listeners are built again on every bind, so a recycled row's buttons act on the account it
    // shows now. executePendingBindings applies the new account at once rather than on the next
    // frame.
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = getItem(position)
        (holder.binding as FragmentAccountItemBindingImpl).setAccount(account)
        holder.binding.executePendingBindings()
        holder.binding.selectButton.setOnClickListener(AccountClickListener(handler, account, AccountClickType.SELECT))
        holder.binding.deleteButton.setOnClickListener(AccountClickListener(handler, account, AccountClickType.DELETE))
    }
}
