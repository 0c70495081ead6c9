/*
 * Lets one object stand in for many unrelated callback interfaces: billing, ad SDKs, Play Services
 * tasks, activity results, input content, accessibility, number pickers and event-store jobs. Each
 * override casts `target` to the type that callback expects and then forwards to it or acts on it.
 * Several interfaces are served by more than one caller, so `onResult`, `execute`,
 * `onActivityResult` and `onComplete` branch on `kind` to choose the behaviour. Both fields are
 * fixed at construction and never change, so a caller must pair each `kind` with a `target` of the
 * matching type, or the cast throws ClassCastException when the callback fires.
 */
package app.callback

import billingapi.BillingResult
import base.PurchaseListener
import shared.CursorReader
import transport.BackendContext
import status.BatteryStatusFormatter
import cursor.CursorCallback
import metrics.DropReason
import metrics.DroppedEventCounts
import storage.EventStore
import sync.ResultCallback
import messaging.MetricsBuilder
import messaging.NotificationHelper
import messaging.TaskCompletionHolder
import configstore.TaskResult
import results.TaskValue
import ads.AdOpenTask
import ads.AdResultCallback
import ads.AppOpenLifecycleManager
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.ads.ConsentActivity
import app.ads.ConsentCallback
import app.billing.BillingDataSource
import app.chart.style2.PermissionDialogs
import app.ellania.ChargingEffectController
import com.applovin.impl.v4
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger
import com.shawnlin.numberpicker.NumberPicker
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.internal.platform.AndroidPlatform
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity
import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen
import inputfield.ItemListController
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import okhttp3.Call
import okhttp3.EventListener

/**
 * `kind` matters only in the four methods that branch on it, and each of those sends every
 * unlisted value to its `else` branch. So a wrong `kind` does not fail at once: it fails at that
 * branch's cast.
 */
class DispatchListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    ResultCallback,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any>,
    ActivityResultCallback<ActivityResult>, Interpolator, InputConnectionCompat.OnCommitContentListener,
    AdResultCallback, Function<Any?, Any?>, com.applovin.impl.sdk.c.b_2,
    IUnityAdsTokenListener, OnSuccessListener<Any?>, PurchaseListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AppLovinSdk.SdkInitializationListener, MaxAdRevenueListener, EventListener.Factory,
    NumberPicker.OnValueChangeListener {

    /**
     * Hands the error straight to the static `a` on `d_2`, with `target` as the first argument.
     * `target` must therefore be a `d_2`.
     */
    override fun a(error: com.applovin.impl.sdk.c.a) {
        com.applovin.impl.sdk.d_2.a(target as com.applovin.impl.sdk.d_2, error)
    }

    /**
     * Delegates to the static `z` on `b_2`, with `target` as an `e` and the input as a `v4`. The
     * result is returned unchanged.
     */
    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e, input as v4)
    }

    /**
     * Kind 13 opens the sound picker, kind 14 resumes SettingActivity, and any other kind resumes
     * ChargingEffectController. Each branch first checks that its activity is neither finishing
     * nor destroyed, so nothing is started or posted on a screen that is going away.
     */
    override fun onResult(success: Boolean) {
        when (kind) {
            13 -> {
                val activity: AlarmSettingActivity = target as AlarmSettingActivity
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val intent = Intent(activity.applicationContext, SoundPickerActivity::class.java)
                        // The picker mode comes from the activity's `unusedCounter` field at the
                        // moment the callback fires.
                        intent.putExtra("EXTRAS_PICK_SOUND_MODE", activity.unusedCounter)
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent)
                        // This call sits right after startActivity so that the two animations
                        // apply to this transition.
                        activity.overridePendingTransition(2130772056, 2130771989)
                    }
                }
                return
            }
            14 -> {
                val activity2: SettingActivity = target as SettingActivity
                if (!activity2.isFinishing) {
                    if (!activity2.isDestroyed) {
                        // A false result retries by posting `scrollRunnable` after 100 ms. The
                        // Handler is created the first time it is needed and is bound to the
                        // Looper of the thread that runs this callback.
                        if (!success) {
                            if (activity2.handler == null) {
                                activity2.handler = Handler()
                            }
                            activity2.handler!!.postDelayed(activity2.scrollRunnable, 100L)
                        } else {
                            activity2.openPendingTarget()
                        }
                        // The flag is cleared on success and failure alike, but only while the
                        // activity is still alive.
                        activity2.flag = false
                    }
                }
                return
            }
            else -> {
                // The fallback for every kind other than 13 and 14. It has the same shape as kind
                // 14, with a 300 ms retry delay.
                val activity3: ChargingEffectController = target as ChargingEffectController
                if (!activity3.activity.isFinishing) {
                    if (!activity3.activity.isDestroyed) {
                        if (!success) {
                            if (activity3.handler == null) {
                                activity3.handler = Handler()
                            }
                            activity3.handler!!.postDelayed(activity3.delayedShow, 300L)
                        } else {
                            activity3.launchDemo()
                        }
                        activity3.interstitialPending = false
                    }
                }
                return
            }
        }
    }

    /**
     * Returns the same listener for every call and ignores the call itself.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Runs one database job chosen by `kind`. Only kinds 0 and 1 set a result; the others return
     * null.
     */
    override fun execute(): Any? {
        var result: Any? = null

        when (kind) {
            0 -> {
                // Kind 0 reads every row of log_event_dropped into a DroppedEventCounts through
                // CursorCallback mode 4, which fills `map` and `builder` as it goes.
                val store = target as EventStore
                val builder = MetricsBuilder()
                builder.window = null
                builder.sourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                // If anything throws before setTransactionSuccessful, endTransaction in the
                // finally block rolls the transaction back.
                database.beginTransaction()
                try {
                    result = EventStore.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorCallback(store, map, builder, 4)
                    ) as DroppedEventCounts
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val store = target as EventStore
                // Worked example: a clock of 1,000,000 ms and a maxAge of 600,000 give a cutoff of
                // 400,000. Rows with timestamp_ms below 400,000 are first counted per transport
                // and then deleted.
                val cutoff = store.clock.getTime() - store.config.maxAge
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // The counts are recorded as MESSAGE_TOO_OLD before the delete and inside the
                    // same transaction, so the recorded totals match exactly the rows removed. The
                    // cursor is closed before the delete runs.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvent(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same `args` array is used here, so the delete and the count use an
                    // identical cutoff. The result is the number of rows deleted.
                    result = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            2 -> {
                // Kind 2 clears the dropped-event counts and stamps the upload time in one
                // transaction, so either both changes persist or neither does.
                val store = (target as StoreHolder).eventStore as EventStore
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // Any other kind collects each distinct transport context that still has at least
                // one event, using the join on context_id.
                val batch = target as TransportBatch
                val database: SQLiteDatabase = (batch.eventStore as EventStore).getDatabase()
                database.beginTransaction()
                val list = try {
                    val contexts = EventStore.withCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        CursorReader(1)
                    ) as List<*>
                    database.setTransactionSuccessful()
                    contexts
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens only after endTransaction, so scheduler work never runs
                // inside the database transaction.
                for (context in list) {
                    batch.scheduler.schedule(context as BackendContext, 1, false)
                }
            }
        }
        return result
    }

    override fun onPurchasesResponse(result: BillingResult, list: List<Any?>) {
        var instance = target as BillingDataSource
        // A response code of 0 is treated as success. Any other code is only logged with its debug
        // message, and the purchase list is then ignored.
        if (result.responseCode == 0) {
            instance.handlePurchases(list)
        } else {
            var obj1: java.lang.StringBuilder = java.lang.StringBuilder("Problem getting purchases: ");
            obj1.append(result.debugMessage)
            android.util.Log.e(BillingDataSource.TAG, obj1.toString())
        }
    }

    override fun getInterpolation(f: Float): Float {
        // `target` is an easing description string. It is parsed into a fresh interpolator on
        // every call, and the interpolator is evaluated in double precision.
        return Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()
    }

    override fun onActivityResult(result: ActivityResult) {
        // Kind 10 moves the splash screen on and ignores the result. Every other kind treats the
        // result as a picked image for the demo screen.
        when (kind) {
            10 -> {
                val activity = target as SplashScreenActivity
                activity.openNextScreen()
                return
            }
            else -> {
                val activity2 = target as ActivityDemoChargingScreen
                val data = (result as ActivityResult).data
                if (data != null) {
                    activity2.imageUri = data.data
                    // keep only the read/write URI grant flags
                    val flags = data.flags and 3
                    // Persisting the grant keeps the image URI readable after the app restarts. It
                    // is attempted only when the returned URI is non-null.
                    activity2.imageUri?.let {
                        activity2.contentResolver.takePersistableUriPermission(
                            it,
                            flags
                        )
                    }
                    if (activity2.imageUri != null) {
                        // The views are switched before Glide loads the image. An exception is
                        // printed and swallowed, so the buttons may already be toggled even when
                        // the load failed.
                        try {
                            activity2.addImageView.setVisibility(View.GONE)
                            activity2.editImageButton.setVisibility(View.VISIBLE)
                            activity2.scaleImageButton.setVisibility(View.VISIBLE)
                            com.bumptech.glide.Glide.with(activity2)
                                .load(activity2.imageUri)
                                .into(activity2.backgroundImage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Logs an ad_impression event to Firebase Analytics carrying the ad's revenue, network,
        // format and unit. The currency is always reported as USD, whatever the ad reports.
        var d = ad.revenue
        var bundle = Bundle()
        bundle.putString("ad_platform", "appLovin")
        bundle.putString("ad_source", ad.networkName)
        bundle.putString("ad_format", ad.format.label)
        bundle.putString("ad_unit_name", ad.adUnitId)
        bundle.putDouble("value", d)
        bundle.putString("currency", "USD")
        FirebaseAnalytics.getInstance(target as ContextWrapper).a.zzy("ad_impression", bundle)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // Read permission is requested only when the input method granted it through the flag.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) inputContentInfo.requestPermission()
        val payload = ContentInfoCompat.Builder(
            ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)),
            ContentInfoCompat.SOURCE_INPUT_METHOD
        ).setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()
        // performReceiveContent returns whatever it did not consume: null when everything was
        // taken, or a different partial object. So any result other than the same `payload` object
        // means at least part was accepted, and true is returned.
        return ViewCompat.performReceiveContent(target as View, payload) !== payload
    }

    override fun onComplete(task: Task<Any?>) {
        var z = false
        // Kinds 5 to 7 ignore the task outcome entirely. Only the fallback branch inspects it.
        when (kind) {
            5 -> NotificationHelper.completeIntent(target as Intent)
            // trySetResult does not throw if the task source has already completed, so a second
            // completion is harmless.
            6 -> (target as TaskCompletionHolder).taskSource.trySetResult(null)
            // Passing false lets a run already in progress finish rather than interrupting it.
            7 -> (target as ScheduledFuture<*>).cancel(false)
            else -> {
                val activity = target as ChargingAnimationActivity
                // A failed fetch task does nothing: nothing is stored and no update check runs.
                if (task.isSuccessful()) {
                    try {
                        activity.remoteConfig.fetch()
                        activity.hasUpdate = activity.remoteConfig.getBoolean("UPDATE_REQUIRED")
                        val c2 = activity.remoteConfig.getBoolean("SHOW_AD_CHARGING")
                        activity.latestVersionCode = activity.remoteConfig.getLong("UPDATE_VERSION_CODE")
                        val updateBannerUri = activity.remoteConfig.getString("UPDATE_BANNER_URI")
                        val oldAppList = activity.remoteConfig.getString("LIST_OLD_APP")
                        activity.forceUpdate = activity.remoteConfig.getBoolean("UPDATE_FORCE")
                        activity.lastLanguage = activity.remoteConfig.getString("UPDATE_STORE_URL")
                        activity.cachedValue = activity.remoteConfig.getString("UPDATE_INTRODUCTION")
                        // Example: a current version of 12 and a latest of 10 give true, and a
                        // current of 9 gives false.
                        activity.isNewInstall =
                            activity.currentVersionCode >= activity.latestVersionCode
                        Log.i(
                            "CA_MainApp",
                            "checkAppUpdate updateVersionCode = " + activity.latestVersionCode + " / isShowAdCharging = " + c2 + " / isNewVersion = " + activity.isNewInstall
                        )
                        // A latest version code of 0 or below skips all storing and the update
                        // check.
                        if (activity.latestVersionCode > 0) {
                            // Ads are turned off only when the remote flag is false and the
                            // installed build is current. For example, c2 false with an outdated
                            // build still stores true.
                            if (!c2 && activity.isNewInstall) {
                                z = false
                            } else {
                                z = true
                            }
                            // Three separate editors each apply one key, so the keys are written
                            // as three independent asynchronous commits.
                            val editor = (activity.appUpdateChecker.preferences as SharedPreferences).edit()
                            editor.putLong("UPDATE_VERSION_CODE", activity.latestVersionCode)
                            editor.apply()
                            val editor2 = (activity.appUpdateChecker.preferences as SharedPreferences).edit()
                            editor2.putBoolean("SHOW_AD_CHARGING", z)
                            editor2.apply()
                            val editor4 = (activity.appUpdateChecker.preferences as SharedPreferences).edit()
                            editor4.putString("UPDATE_STORE_URL", activity.lastLanguage)
                            editor4.apply()
                            if (!oldAppList.isEmpty()) {
                                // Example: "a@b@" becomes ["a", "b"], because trailing empty
                                // pieces are dropped. An empty string leaves the previous array in
                                // place.
                                activity.packageNames = oldAppList.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            }
                            if (!updateBannerUri.isEmpty()) {
                                activity.cachedUri = Uri.parse(updateBannerUri)
                            }
                            activity.updateCheckEnabled = true
                            activity.checkAppUpdate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = target as ConsentActivity
        // The consent form is loaded and shown only if the platform says one is required.
        // ConsentCallback receives the outcome for this activity.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentCallback(activity))
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        with((target as AppOpenLifecycleManager)) {
            // Defers AdOpenTask mode 2 by 100 ms on a Handler bound to the calling thread's
            // Looper.
            Handler().postDelayed(
                AdOpenTask(this, 2),
                100L
            )
        }
    }

    override fun onSuccess(result: Any?) {
        // Passes the App Set ID result to the static `b`, with the platform object as the first
        // argument.
        AndroidPlatform.b(target as AndroidPlatform, result as AppSetIdInfo)
    }

    /**
     * Only the new index is stored; `oldVal` is unused.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        (target as PermissionDialogs).timeoutIndex = newVal
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val itemListController = target as ItemListController
        val view = itemListController.autoCompleteTextView
        // The toggle's importance is changed only when the text view exists and is not editable.
        // When touch exploration turns on, the toggle is hidden from accessibility.
        if (view != null && !BatteryStatusFormatter.isEditable(view)) {
            // 2 = not important for accessibility, 1 = important
            var i = if (enabled) 2 else 1
            ViewCompat.setImportantForAccessibility(itemListController.toggleView, i)
        }
    }

    override fun onUnityAdsTokenReady(
        token: String?
    ) {
        (target as SignalCallbacks).onSuccess(if (token != null) token else "")
    }

    /**
     * Checks the keys in a fixed order: registration_id, then unregistered, then error. getResult
     * rethrows an IOException from the task directly.
     */
    override fun then(task: Task<Any?>): Any {

        var bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle != null) {
            var str = bundle.getString("registration_id")

            if (str == null) {
                str = bundle.getString("unregistered")

                if (str == null) {
                    str = bundle.getString("error")

                    // Example: {error: "RST"} throws INSTANCE_ID_RESET, {error: "X"} throws an
                    // IOException with message "X", and a bundle with none of the three keys is
                    // logged and throws SERVICE_NOT_AVAILABLE.
                    if ("RST" == str) {
                        throw IOException("INSTANCE_ID_RESET")
                    }

                    if (str != null) {
                        throw IOException(str)
                    }

                    Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }

            return str

        } else {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }

    override fun then(value: Any?): Task<Any> {
        var task: TaskResult = value as TaskResult
        // The incoming value must be a TaskResult for the cast to succeed. Its contents are not
        // used; the returned task is already complete and holds `target`.
        return Tasks.forResult(target as TaskValue)

    }

    companion object {
        /**
         * Logs the call and then starts the activity. A null intent makes it return quietly
         * without starting anything.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
