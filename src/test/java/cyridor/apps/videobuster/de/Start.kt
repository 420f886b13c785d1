package cyridor.apps.videobuster.de

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.account.sync.AppContext
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import stubs.HostJobs
import java.util.concurrent.TimeUnit

/**
 * The host's part of a start (README: start command): Robolectric launches MainActivityKT and the
 * screen's title, texts and buttons are printed. System properties: "extras" (name=value,...) for
 * the start intent, and "steps" (;-separated): "text" presses the button (or drawer item) with that
 * text, or else the view with that description, or else the action bar's menu item with that title,
 * "hint=text" types into the field with that hint, "<back>" presses back, "<drawer>" opens the
 * navigation drawer, and "<offline>" and "<online>" take the network away and give it back. The
 * screen is a tall phone's, so that lists show whole.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class Start {
    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivityKT::class.java)
        // Entries without '=' are skipped; only the first '=' splits, so "a=b=c" gives the name a
        // and the value b=c.
        System.getProperty("extras", "").split(',').filter { '=' in it }.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        // setup() takes the activity through create, start and resume, as a launch would.
        val activity = Robolectric.buildActivity(MainActivityKT::class.java, intent).setup().get()
        settle()
        // Blank steps, as after a trailing ';', are skipped.
        for (step in System.getProperty("steps", "").split(';').filter { it.isNotBlank() }) {
            // The screen is printed before each step and once more after the last.
            printScreen(activity)
            println("> $step")
            val root = activity.window.decorView
            if (step == "<back>") {
                activity.onBackPressed()
            } else if (step == "<offline>" || step == "<online>") {
                val network = ShadowNetwork.newInstance(1)
                shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
                    .forEach { if (step == "<offline>") it.onLost(network) else it.onAvailable(network) }
            } else if (step == "<drawer>") {
                // The drawer's closing slide does not end under Robolectric; it is closed at once first.
                activity.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START, false)
                // Opened without animation, so the drawer is open at once.
                activity.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false)
            } else if ('=' in step) {
                (find(root) { it is EditText && hint(it) == step.substringBefore('=') } as EditText?)?.setText(step.substringAfter('='))
            } else {
                // Text first, then content description; only views on screen count.
                var target = find(root) { it.isShown && (it as? TextView)?.text?.toString() == step }
                    ?: find(root) { it.isShown && it.contentDescription?.toString() == step }
                // A text inside a button or row may not be clickable itself; the nearest clickable
                // parent takes the press.
                while (target != null && !target.isClickable) target = target.parent as? View
                target?.performClick()
                // Else the action bar's menu item with that title, selected as a tap on it would.
                if (target == null) activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)?.menu?.let { menu ->
                    (0 until menu.size()).map(menu::getItem).firstOrNull { it.title?.toString() == step }
                        ?.let { menu.performIdentifierAction(it.itemId, 0) }
                }
            }
            // Each step gets the app's time to react before the next.
            settle()
        }
        printScreen(activity)
    }

    /**
     * Kept across settle calls, so a message still on screen is printed only once.
     */
    private var lastMessage: CharSequence? = null

    /**
     * Lets the app's requests, timers and scheduled jobs (crash reports) run for a few seconds,
     * printing each message that shows meanwhile.
     */
    private fun settle() = repeat(60) {
        // 60 rounds move the looper clock by 3 seconds, with at least 1.5 seconds of real time for
        // the requests.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val message = AppContext.currentSnackbar?.takeIf { it.isShown }?.view
            ?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text
        // Printed only when the text differs from the last one seen.
        if (!message.isNullOrBlank() && message.toString() != lastMessage?.toString()) println("(message: $message)")
        lastMessage = message
        Thread.sleep(25)
    }.also { HostJobs.run(RuntimeEnvironment.getApplication()) }

    private fun printScreen(activity: MainActivityKT) {
        println("== ${activity.supportActionBar?.title} ==")
        // The header name is blank until someone is logged in, and then the drawer line is left
        // out.
        activity.bindingNavHeader.nameText.text.takeIf { it.isNotBlank() }?.let {
            println("(drawer: $it, ${activity.bindingNavHeader.brandText.text}, ${activity.bindingNavHeader.accountIdText.text})")
        }
        // The state hints above the screen, then the screen itself.
        for (root in listOf(activity.binding.globalStates.root, activity.findViewById<View>(R.id.navigation_host)!!)) find(root) { view ->
            if (view is TextView && view.isShown && (view.text.isNotBlank() || view is EditText)) {
                // Buttons in brackets, fields as "hint: value", other texts as they are.
                println(if (view is Button) "[ ${view.text} ]" else if (view is EditText) "${hint(view)}: ${view.text}" else view.text)
            }
            // Never a match, so find visits every view and prints each text.
            false
        }
    }

    /** A field's hint, which a TextInputLayout around it takes over. */
    private fun hint(field: EditText) = (field.hint ?: (field.parent?.parent as? TextInputLayout)?.hint)?.toString()

    /**
     * Depth first, parents before children; the first match is returned.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // A branch without a match gives null, and the next child is tried.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
