package app.playlist.sync

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the login form: the two fields, the button and the progress view. */
class LoginViewModel : ViewModel() {
    @JvmField
    val mail = MutableLiveData("")

    @JvmField
    val password = MutableLiveData("")

    @JvmField
    val buttonText = MutableLiveData("")

    @JvmField
    val buttonEnabled = MutableLiveData(true)

    /**
     * Both hold View visibility constants. They start with the form shown and the progress view
     * hidden.
     */
    @JvmField
    val contentVisibility = MutableLiveData(View.VISIBLE)

    @JvmField
    val progressVisibility = MutableLiveData(View.GONE)

    @JvmField
    val alpha = MutableLiveData(1f)
}
