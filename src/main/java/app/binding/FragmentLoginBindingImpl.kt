/*
 * Binds the login form to a LoginViewModel. Seven LiveData values drive the content and loading
 * visibility, the input texts, and the button's text, enabled state and alpha. Edits in the two
 * inputs are written back to the mail and password LiveData. Each LiveData change or view model
 * swap sets a dirty bit and schedules executeBindings. That pass re-reads and re-registers only
 * the LiveData whose own bit, the view-model bit or the full bit is set. Clicking the sign-in
 * button checks the input and either starts the login flow or shows an error.
 */
package app.binding

import app.playlist.sync.LoginFlow
import app.playlist.sync.LoginViewModel
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.account.sync.AppContext
import app.account.sync.launch
import app.adapters.BindingAdapters
import app.callbacks.BindingClickListener
import com.google.android.material.textfield.TextInputLayout
import cyridor.apps.videobuster.de.R

/**
 * Slots from mapBindings: 0 outer root, 1 content layout, 2 mail input, 3 password input, 4
 * button, 5 loading layout, and 6 and 7 the two input layouts found by id.
 */
class FragmentLoginBindingImpl private constructor(localView: View, objects: Array<Any?>) :
    FragmentLoginBinding(null, localView, objects[1] as ConstraintLayout?, objects[2] as AppCompatEditText?, objects[3] as AppCompatEditText?, objects[4] as AppCompatButton?), BindingClickListener {
    /**
     * Bits 0x1 to 0x40 mark the seven LiveData (local field ids 0 to 6 in order), 0x80 a new view
     * model and 0x100 a full invalidation; the initial -1 is replaced by 0x100 in init.
     */
    var dirtyFlags: Long = -1
    /**
     * Two-way half of the mail binding: as a text watcher it copies each edit into the mail
     * LiveData, which reports back through field id 4; TextViewBindingAdapter.setText leaves
     * unchanged text alone, so the loop settles.
     */
    val textChangeListener = InverseBindingListener { mViewModel?.mail?.value = emailInput.text.toString() }
    val passwordChangeListener = InverseBindingListener { mViewModel?.password?.value = passwordInput.text.toString() }
    /**
     * Built with this binding and 1 and set on the login button in executeBindings; onClick
     * decides by the clicked view's id, not by its second argument.
     */
    val clickListener = app.callbacks.OnClickListener(this, 1)
    val rootLayout3: ConstraintLayout
    val loadingLayout: LinearLayoutCompat
    constructor(view: View) : this(view, mapBindings(null, view, 8, null, sViewsWithIds))

    init {
        objects[6] as TextInputLayout?
        objects[7] as TextInputLayout?
        rootLayout.setTag(null)
        emailInput.setTag(null)
        passwordInput.setTag(null)
        loginButton.setTag(null)
        rootLayout3 = objects[0] as ConstraintLayout
        rootLayout3.setTag(null)
        loadingLayout = objects[5] as LinearLayoutCompat
        loadingLayout.setTag(null)
        localView.setTag(R.id.dataBinding, this)
        // Sets only the full bit 0x100, which every mask in executeBindings includes, so the first
        // pass binds everything.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * Ids 0 to 6 match the registration ids used in executeBindings; any other id reports no
     * change.
     */
    override fun onFieldChange(id: Int, obj: Any?, version: Int): Boolean {
        when (id) {
            0 -> return onChangeViewModelContentVisibility(obj as MutableLiveData<*>?, version)
            1 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelProgress(version)
            }
            2 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelButtonText(version)
            }
            3 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelButtonEnabled(version)
            }
            4 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelMail(version)
            }
            5 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelPassword(version)
            }
            6 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelAlpha(version)
            }
        }
        return false
    }

    /**
     * Only version 0 sets the bit, here 0x1, and returns true so the base class schedules a
     * rebind; the six methods below follow the same pattern with their own bit.
     */
    private fun onChangeViewModelContentVisibility(viewModelContentVisibility: MutableLiveData<*>?, version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            true
        } else {
            false
        }
    }

    fun onChangeViewModelProgress(version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            true
        } else {
            false
        }
    }

    fun onChangeViewModelButtonText(version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            true
        } else {
            false
        }
    }

    fun onChangeViewModelButtonEnabled(version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            true
        } else {
            false
        }
    }

    fun onChangeViewModelMail(version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            true
        } else {
            false
        }
    }

    fun onChangeViewModelPassword(version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            true
        } else {
            false
        }
    }

    fun onChangeViewModelAlpha(version: Int): Boolean {
        return if (version == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            true
        } else {
            false
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var viewModelMail: String? = null
        var viewModelContentVisibility: Int
        var viewModelProgress: Int
        var viewModelButtonText: String? = null
        var viewModelButtonEnabled = false
        var viewModelPassword: String? = null
        var viewModelAlpha = 0F
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.mViewModel
        // 0x1ff covers every bit in use. With none set the values stay at their defaults and no
        // view is touched, since each apply step below uses the same mask as its read step.
        if ((0x1ffL and dirtyFlags) != 0L) {
            // Example: 0x181 is 0x100 | 0x80 | 0x1, so content visibility is re-read on its own
            // change, a new view model or a full pass; re-registering moves the observer to the
            // current view model's LiveData.
            if ((dirtyFlags and 0x181L) != 0L) {
                val viewModelContentVisibility2 = viewModel?.contentVisibility
                updateLiveDataRegistration(0, viewModelContentVisibility2)
                // A null view model or value gives 0, which as a View visibility is VISIBLE.
                viewModelContentVisibility = (viewModelContentVisibility2?.value as Int?) ?: 0
            } else {
                viewModelContentVisibility = 0
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                val viewModelProgress2 = viewModel?.progressVisibility
                updateLiveDataRegistration(1, viewModelProgress2)
                viewModelProgress = (viewModelProgress2?.value as Int?) ?: 0
            } else {
                viewModelProgress = 0
            }
            if ((dirtyFlags and 0x184L) != 0L) {
                val viewModelButtonText2 = viewModel?.buttonText
                updateLiveDataRegistration(2, viewModelButtonText2)
                viewModelButtonText = viewModelButtonText2?.value
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                val viewModelButtonEnabled2 = viewModel?.buttonEnabled
                updateLiveDataRegistration(3, viewModelButtonEnabled2)
                viewModelButtonEnabled = (viewModelButtonEnabled2?.value as Boolean?) ?: false
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                val viewModelMail2 = viewModel?.mail
                updateLiveDataRegistration(4, viewModelMail2)
                viewModelMail = viewModelMail2?.value
            }
            if ((dirtyFlags and 0x1a0L) != 0L) {
                val viewModelPassword2 = viewModel?.password
                updateLiveDataRegistration(5, viewModelPassword2)
                viewModelPassword = viewModelPassword2?.value
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                val viewModelAlpha2 = viewModel?.alpha
                updateLiveDataRegistration(6, viewModelAlpha2)
                // A missing alpha becomes 0F, so the button is drawn fully transparent until the
                // LiveData has a value.
                viewModelAlpha = (viewModelAlpha2?.value as Float?) ?: 0F
            }
        } else {
            viewModelContentVisibility = 0
            viewModelProgress = 0
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            rootLayout.visibility = viewModelContentVisibility
        }
        if ((dirtyFlags and 0x190L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, viewModelMail)
        }
        // Text watchers and the outer container adapter are attached only on a full pass, not on
        // each text change.
        if ((dirtyFlags and 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, textChangeListener)
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordChangeListener)
            BindingAdapters.bindContainer(rootLayout3)
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, viewModelPassword)
        }
        if ((dirtyFlags and 0x184L) != 0L) {
            TextViewBindingAdapter.setText(loginButton, viewModelButtonText)
        }
        if ((dirtyFlags and 0x188L) != 0L) {
            loginButton.isEnabled = viewModelButtonEnabled
            loginButton.setOnClickListener(clickListener)
            // Clickability follows the enabled value, so a missing value leaves the button both
            // disabled and not clickable.
            loginButton.isClickable = viewModelButtonEnabled
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            if (getBuildSdkInt() >= 11) {
                loginButton.alpha = viewModelAlpha
            }
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            // The progress Int is used directly as the loading layout's visibility; with no value
            // it is 0 and the layout shows.
            loadingLayout.visibility = viewModelProgress
        }
    }

    companion object {
        /**
         * Finds the two text input layouts by id and places them in slots 6 and 7 of the
         * eight-slot array.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.login_mail_input, 6)
            put(R.id.login_pass_input, 7)
        }

    }

    /**
     * Acts only for the sign-in button and only while a view model is set. It hides the keyboard
     * for the button's window, then accepts a mail longer than 5 characters together with any
     * non-empty password. A 5-character mail shows account_login_error, as an empty password does.
     * Valid input runs LoginFlow(viewModel, v) through launch with the label "account login:".
     */
    override fun onClick(v: View?, login: Int) {
        val viewModel = this.mViewModel
        if (viewModel != null) {
            if (v != null && v.id == R.id.login_signin_button) {
                v.context?.let {
                    v.windowToken?.let { tok ->
                        val imm = ContextCompat.getSystemService(it, InputMethodManager::class.java) as InputMethodManager
                        imm.hideSoftInputFromWindow(tok, 0)
                    }
                }
                val m: String? = viewModel.mail.value
                if (m != null && m.length > 5) {
                    val p: String? = viewModel.password.value
                    if (p != null && p.length > 0) {
                        launch("account login:") { LoginFlow(viewModel, v).run() }
                    } else {
                        AppContext.showMessage(R.string.account_login_error)
                    }
                } else {
                    AppContext.showMessage(R.string.account_login_error)
                }
            }
        }
    }

    /**
     * Bit 0x80 is in every read mask, so the next pass re-reads all seven LiveData from the new
     * view model and re-registers on them; null binds the defaults.
     */
    fun setViewModel(viewModel: LoginViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.viewModel)
        requestRebind()
    }

    /**
     * Accepts only the view model variable id and returns false for any other, so the caller knows
     * it was not applied.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != cyridor.apps.videobuster.de.BR.viewModel) return false
        setViewModel(variable as LoginViewModel?)
        return true
    }
}
