/*
 * Abstract activity base that sets up theme and locale, handles billing, and keeps track of native
 * and banner ads for the activities that extend it. onCreate applies the stored dark-theme flag
 * and language before calling super, then logs a one-time first-open analytics event for each
 * concrete activity class. initBilling builds a single CallbackWrapper for each activity instance
 * and registers listeners on it. launchPurchase starts purchase flows through that wrapper, while
 * storeSkuPrices and recordPurchaseDate turn price lists and purchases into preferences and the
 * pro flag. The per-slot ad fields are set outside these methods; onResume uses them to rebuild
 * ads once the session-disable flag is set, and destroyAds and onDestroy release them.
 */
package app.ads

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import ads.AdClickCallback
import ads.AdmobInterHelper as AdmobHelper
import ads.AppOpenLifecycleManager
import app.helpers.AppUtils
import iap.PurchaseInfo
import iap.SkuPrice
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.internal.special.SpecialsBridge
import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication
import velsaren.chargemaster.charginganimation.batteryalarm.R
import time.TimeUtils
import billing.CallbackWrapper
import config.RemoteConfig
import java.util.Locale

/**
 * The class-wide DEPRECATION suppression covers systemUiVisibility, Configuration.locale,
 * updateConfiguration and the no-argument Handler constructor used below.
 */
@Suppress("DEPRECATION")
abstract class BaseAdActivity : AppCompatActivity() {
    /**
     * These three AdMob native ads are only released in this class: destroyAds and onDestroy call
     * destroy on each one that is non-null, and nothing here loads them.
     */
    @JvmField var nativeAdFirst: NativeAd? = null
    @JvmField var nativeAdSecond: NativeAd? = null
    @JvmField var nativeAdThird: NativeAd? = null
    /**
     * Each AppLovin MaxAd is paired with the loader in the same slot, because release calls that
     * loader's destroy with the ad. A slot is only released when its ad is non-null, and a null
     * loader throws inside that slot's own try block.
     */
    @JvmField var maxAdFirst: MaxAd? = null
    @JvmField var maxLoaderFirst: MaxNativeAdLoader? = null
    @JvmField var maxAdSecond: MaxAd? = null
    @JvmField var maxLoaderSecond: MaxNativeAdLoader? = null
    @JvmField var maxAdThird: MaxAd? = null
    @JvmField var maxLoaderThird: MaxNativeAdLoader? = null
    @JvmField var maxAdFourth: MaxAd? = null
    @JvmField var maxLoaderFourth: MaxNativeAdLoader? = null
    @JvmField var maxAdFifth: MaxAd? = null
    @JvmField var maxLoaderFifth: MaxNativeAdLoader? = null
    /**
     * The banner view is released through SpecialsBridge.maxAdViewDestroy, not by a direct call on
     * the view.
     */
    @JvmField var maxBannerView: MaxAdView? = null
    /**
     * The billing client stays null until initBilling runs. launchPurchase does nothing while it
     * is null, and once it is non-null, later initBilling calls only fire onPriceUpdate.
     */
    @JvmField var billingClient: CallbackWrapper? = null
    /**
     * Slots one to five each keep a container, an ad key, an index and a click callback. onResume
     * can then empty the container and call AdmobHelper.inflateNativeAd again with the same four
     * values, and it skips any slot whose container is null.
     */
    @JvmField var containerFirst: RelativeLayout? = null
    @JvmField var adKeyFirst: String? = null
    @JvmField var adIndexFirst = 0
    @JvmField var adRequestFirst: AdClickCallback? = null
    @JvmField var containerSecond: RelativeLayout? = null
    @JvmField var adKeySecond: String? = null
    @JvmField var adIndexSecond = 0
    @JvmField var adRequestSecond: AdClickCallback? = null
    @JvmField var containerThird: RelativeLayout? = null
    @JvmField var adKeyThird: String? = null
    @JvmField var adIndexThird = 0
    @JvmField var adRequestThird: AdClickCallback? = null
    @JvmField var containerFourth: RelativeLayout? = null
    @JvmField var adKeyFourth: String? = null
    @JvmField var adIndexFourth = 0
    @JvmField var adRequestFourth: AdClickCallback? = null
    @JvmField var containerFifth: RelativeLayout? = null
    @JvmField var adKeyFifth: String? = null
    @JvmField var adIndexFifth = 0
    @JvmField var adRequestFifth: AdClickCallback? = null
    /**
     * This is where onResume places the view_banner layout when bannerPending is set. If it is
     * null, the banner is inflated but never attached.
     */
    @JvmField var bannerContainer: RelativeLayout? = null
    /**
     * The header and footer native ads are released first in both destroyAds and onDestroy.
     */
    @JvmField var nativeAdHeader: NativeAd? = null
    @JvmField var nativeAdFooter: NativeAd? = null
    /**
     * Both flags are only read in onResume, and only when admob_disable_session_temp is true. Each
     * flag is cleared before its work starts, so one request leads to exactly one rebuild attempt.
     */
    @JvmField var bannerPending = false
    @JvmField var needsNativeReload = false
    /**
     * This is an empty hook that subclasses may override. It is called at the end of every
     * storeSkuPrices call and whenever initBilling finds a client already built.
     */
    open fun onPriceUpdate() {}
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A flow only starts when a billing client exists and its wrapper reports the SKU ready. subs
     * chooses the Play Billing subscription type, and otherwise the one-time inapp type is used. A
     * SKU that is not ready only logs a message, with -2 on the subscription path and -1 on the
     * in-app path.
     */
    fun launchPurchase(sku: String, subs: Boolean) {
        billingClient?.let { client ->
            if (subs) {
                val wrapper = client.billingWrapper()
                if (!wrapper.isSkuReady(sku)) {
                    wrapper.logMessage("buy. Google billing service is not ready yet. (SKU is not ready yet -2)")
                } else {
                    wrapper.launchFlow(this, sku, "subs")
                }
            } else {
                val wrapper = client.billingWrapper()
                if (!wrapper.isSkuReady(sku)) {
                    wrapper.logMessage("buy. Google billing service is not ready yet. (SKU is not ready yet -1)")
                } else {
                    wrapper.launchFlow(this, sku, "inapp")
                }
            }
        }
    }

    /**
     * On the first call for this activity, the client is built with two one-time product ids, a
     * one-item list holding the string base, and seven subscription ids, and three listeners are
     * registered on its wrapper. On later calls only the price hook runs. Every exception is
     * swallowed silently, so callers get no signal of failure.
     */
    fun initBilling() {
        try {
            if (billingClient == null) {
                // The pro flag is cleared before the client is built. Within this class, only
                // recordPurchaseDate sets it back to true.
                AppUtils.setPro(false)
                val inapp = listOf(
                    getString(R.string.iap_product_key_1),
                    getString(R.string.iap_product_key_2)
                )
                val gsc = listOf("base")
                val subs = listOf(
                    getString(R.string.iap_subscription_key_1),
                    getString(R.string.iap_subscription_key_2),
                    getString(R.string.iap_subscription_key_3),
                    getString(R.string.iap_subscription_key_4),
                    getString(R.string.iap_subscription_key_5),
                    getString(R.string.iap_subscription_key_6),
                    getString(R.string.iap_subscription_key_7)
                )
                // The last argument is the remote config string under gg_service_key, read once
                // here. A config value that changes later does not reach this already-built
                // client.
                billingClient = CallbackWrapper(
                    this,
                    inapp,
                    gsc,
                    subs,
                    RemoteConfig.getInstance().getStringValue("gg_service_key")
                )
                // The purchase listener, activity holder and context holder go into three separate
                // lists on the same wrapper. The !! cannot fail here because billingClient was
                // assigned on the line above.
                val client = billingClient!!
                val listener = PurchaseListener()
                client.billingWrapper().purchaseListeners.add(listener)
                val client2 = billingClient!!
                val contextHolder = ActivityHolder(this)
                client2.billingWrapper().activityListeners.add(contextHolder)
                val client3 = billingClient!!
                val contextHolder2 = ContextHolder(this)
                client3.billingWrapper().contextListeners.add(contextHolder2)
            } else {
                // A client already exists here, so nothing is rebuilt and no duplicate listeners
                // are added; only the hook is fired.
                onPriceUpdate()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This releases every held native ad, each MaxAd through its own loader, and the banner view.
     * Each release has its own try block, so one failure does not stop the rest. The fields keep
     * their references afterwards. onResume calls this before reinflating the five slots, so the
     * banner view is released there as well.
     */
    fun destroyAds() {
        if (nativeAdHeader != null) {
            try {
                nativeAdHeader!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdFooter != null) {
            try {
                nativeAdFooter!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdFirst != null) {
            try {
                nativeAdFirst!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdSecond != null) {
            try {
                nativeAdSecond!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdThird != null) {
            try {
                nativeAdThird!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (maxAdFirst != null) {
            try {
                maxLoaderFirst!!.destroy(maxAdFirst!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdSecond != null) {
            try {
                maxLoaderSecond!!.destroy(maxAdSecond!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdThird != null) {
            try {
                maxLoaderThird!!.destroy(maxAdThird!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdFourth != null) {
            try {
                maxLoaderFourth!!.destroy(maxAdFourth!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdFifth != null) {
            try {
                maxLoaderFifth!!.destroy(maxAdFifth!!)
            } catch (ex: Exception) {
            }
        }
        try {
            if (maxBannerView != null) {
                SpecialsBridge.maxAdViewDestroy(maxBannerView)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * This follows the same sequence as refreshAdViewsEarly, but posts ViewVisibilityTask modes 2
     * and 3 and gives ViewCheckTask mode 1. It returns at once when ads are disabled, and each
     * step has its own try block so a failure in one still lets the next run.
     */
    fun refreshAdViewsLate() {
        if (AppUtils.isAdDisabled()) return
        try {
            runOnUiThread(
                ViewVisibilityTask(
                    this, 2
                )
            )
        } catch (e: Exception) {
        }
        try {
            runOnUiThread(
                ViewVisibilityTask(
                    this, 3
                )
            )
        } catch (e: Exception) {
        }
        try {
            // getIdentifier returns 0 when the package has no id named admobRecycleView, so the
            // check task is only posted when that id exists in the app's resources.
            val containerId = resources.getIdentifier("admobRecycleView", "id", packageName)
            if (containerId > 0) {
                runOnUiThread(
                    ViewCheckTask(
                        this, containerId, 1
                    )
                )
            }
        } catch (e: Exception) {
        }
        try {
            // Each entry of AppUtils.keySet is looked up as the name of a view id, and
            // findViewById checks whether that id is present in the current view tree.
            val keySet = AppUtils.keySet
            if (!keySet.isEmpty()) {
                for (key in keySet) {
                    val containerId = resources.getIdentifier(key, "id", packageName)
                    // the first existing view ends the scan
                    if (containerId > 0 && findViewById<View?>(containerId) != null) {
                        // The exception is thrown only to leave the for loop. The catch below
                        // swallows it, together with any real failure from the lookups.
                        throw ClassCastException()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Display prices for each known id are written into preferences under the id plus a suffix,
     * and then onPriceUpdate runs. Ids missing from the map are skipped and keep whatever value
     * was stored before. The ids are handled in the order product 1, product 2, then subscriptions
     * 1, 2, 7, 3, 4, 5 and 6. Each id writes only its own keys, so this order does not change the
     * result.
     */
    fun storeSkuPrices(skuPriceMap: Map<String, List<SkuPrice>>) {
        var pricing: List<SkuPrice>?
        if (skuPriceMap[getString(R.string.iap_product_key_1)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_product_key_1)]
            // For a one-time product, a price is stored only when exactly one entry is present. An
            // empty list or a longer one writes nothing.
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_product_key_1) + "_price",
                    pricing[0].formattedPrice()
                )
            }
        }
        if (skuPriceMap[getString(R.string.iap_product_key_2)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_product_key_2)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_product_key_2) + "_price",
                    pricing[0].formattedPrice()
                )
            }
        }
        // A subscription with a single entry stores it in _price and sets _once_price to true.
        if (skuPriceMap[getString(R.string.iap_subscription_key_1)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_1)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_1) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_1) + "_once_price",
                    true
                )
            } else {
                // With two entries, the lower priceValue goes to _price_offer and
                // _price_offer_value, and the higher one goes to _price. Example: entries of 1.99
                // then 9.99 give 1.99 < 9.99, so _price holds the 9.99 string and the offer value
                // is 1.99; the reverse order reaches the same result through the else branch.
                // Equal values take the else branch, so entry 0 becomes _price. Zero or three or
                // more entries write nothing.
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_1) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_1) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_1) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_1) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_1) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_1) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Subscription key 2 follows the same one-or-two entry rules as subscription key 1.
        if (skuPriceMap[getString(R.string.iap_subscription_key_2)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_2)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_2) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_2) + "_once_price",
                    true
                )
            } else {
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_2) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_2) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_2) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_2) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_2) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_2) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Subscription key 7 is handled here, before keys 3 to 6, with the same rules.
        if (skuPriceMap[getString(R.string.iap_subscription_key_7)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_7)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_7) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_7) + "_once_price",
                    true
                )
            } else {
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_7) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_7) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_7) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_7) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_7) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_7) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Keys 3 to 6 follow in turn, each with the same pattern of writes.
        if (skuPriceMap[getString(R.string.iap_subscription_key_3)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_3)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_3) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_3) + "_once_price",
                    true
                )
            } else {
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_3) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_3) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_3) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_3) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_3) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_3) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        if (skuPriceMap[getString(R.string.iap_subscription_key_4)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_4)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_4) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_4) + "_once_price",
                    true
                )
            } else {
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_4) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_4) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_4) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_4) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_4) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_4) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        if (skuPriceMap[getString(R.string.iap_subscription_key_5)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_5)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_5) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_5) + "_once_price",
                    true
                )
            } else {
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_5) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_5) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_5) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_5) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_5) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_5) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        if (skuPriceMap[getString(R.string.iap_subscription_key_6)] != null) {
            pricing = skuPriceMap[getString(R.string.iap_subscription_key_6)]
            if (pricing!!.size == 1) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_6) + "_price",
                    pricing[0].formattedPrice()
                )
                AppUtils.putBooleanPref(
                    getString(R.string.iap_subscription_key_6) + "_once_price",
                    true
                )
            } else {
                try {
                    if (pricing!!.size == 2) {
                        if (pricing[0].priceValue() < pricing[1].priceValue()) {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_6) + "_price",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_6) + "_price_offer",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_6) + "_price_offer_value",
                                pricing[0].priceValue()
                            )
                        } else {
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_6) + "_price",
                                pricing[0].formattedPrice()
                            )
                            AppUtils.putStringPref(
                                getString(R.string.iap_subscription_key_6) + "_price_offer",
                                pricing[1].formattedPrice()
                            )
                            AppUtils.putFloatPref(
                                getString(R.string.iap_subscription_key_6) + "_price_offer_value",
                                pricing[1].priceValue()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // This runs even when no known id was in the map, so the hook fires after every call.
        onPriceUpdate()
    }

    /**
     * The purchased SKU is compared with each of the nine known ids. On a match, the current
     * timestamp is stored under the id plus _date_time and the pro flag is set. A SKU that matches
     * none of them leaves the preferences and the pro flag unchanged.
     */
    fun recordPurchaseDate(info: PurchaseInfo) {
        val purchasedSku = info.sku
        if (purchasedSku == getString(R.string.iap_product_key_1)) {
            // A write happens only when ensureStringPref returns null. An existing value is kept,
            // so the time of the first recorded purchase survives repeated calls for the same SKU.
            if (AppUtils.ensureStringPref(getString(R.string.iap_product_key_1) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_product_key_1) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_product_key_2)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_product_key_2) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_product_key_2) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_1)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_1) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_1) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_2)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_2) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_2) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_7)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_7) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_7) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_3)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_3) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_3) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_4)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_4) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_4) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_5)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_5) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_5) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
        if (purchasedSku == getString(R.string.iap_subscription_key_6)) {
            if (AppUtils.ensureStringPref(getString(R.string.iap_subscription_key_6) + "_date_time") == null) {
                AppUtils.putStringPref(
                    getString(R.string.iap_subscription_key_6) + "_date_time",
                    TimeUtils.currentTimestamp()
                )
            }
            AppUtils.setPro(true)
        }
    }

    /**
     * The status bar is made non-translucent, content is laid out behind it with the navigation
     * bar hidden, and the bar colour is set to 0, which is fully transparent in ARGB. Assigning
     * systemUiVisibility replaces the earlier value, including the light-status-bar flag that
     * onCreate may have set.
     */
    fun makeFullscreen() {
        val window = this.window
        val layoutParams = window.attributes
        // And-ing with the inverted constant clears only the translucent-status bit and keeps
        // every other window flag.
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = layoutParams
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.statusBarColor = 0
    }

    /**
     * ViewVisibilityTask modes 0 and 1 and ViewCheckTask mode 0 are posted through runOnUiThread,
     * which runs a task at once when already on the main thread and otherwise queues it. The
     * method then scans AppUtils.keySet the same way refreshAdViewsLate does, and it returns
     * immediately when ads are disabled.
     */
    fun refreshAdViewsEarly() {
        if (AppUtils.isAdDisabled()) return
        try {
            runOnUiThread(
                ViewVisibilityTask(
                    this, 0
                )
            )
        } catch (e: Exception) {
        }
        try {
            runOnUiThread(
                ViewVisibilityTask(
                    this, 1
                )
            )
        } catch (e: Exception) {
        }
        try {
            val containerId = resources.getIdentifier("admobRecycleView", "id", packageName)
            if (containerId > 0) {
                runOnUiThread(
                    ViewCheckTask(
                        this, containerId, 0
                    )
                )
            }
        } catch (e: Exception) {
        }
        try {
            val keySet = AppUtils.keySet
            if (!keySet.isEmpty()) {
                for (key in keySet) {
                    val containerId = resources.getIdentifier(key, "id", packageName)
                    // the first existing view ends the scan
                    if (containerId > 0 && findViewById<View?>(containerId) != null) {
                        throw ClassCastException()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The app-wide ad session is reset with false before anything else. Failures are
            // ignored so that the activity still starts.
            MyApplication.resetAdSession(false)
        } catch (e: Exception) {
        }
        // Dark theme is the default: a missing APP_THEME_DARK is written as true before it is
        // read.
        if (!AppUtils.prefs.contains("APP_THEME_DARK")) {
            AppUtils.prefs.edit().putBoolean("APP_THEME_DARK", true).apply()
        }
        val isDarkTheme = AppUtils.prefs.getBoolean("APP_THEME_DARK", true)
        try {
            val targetMode = if (isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            // setDefaultNightMode is called only when the mode differs, because it applies to the
            // whole app and can recreate activities that are already running.
            if (targetMode != AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.setDefaultNightMode(targetMode)
            }
        } catch (e: Exception) {
        }
        val decorView = window.decorView
        if (!AppUtils.prefs.contains("APP_THEME_DARK")) {
            val prefs = AppUtils.prefs
            prefs.edit().putBoolean("APP_THEME_DARK", true).apply()
        }
        // setTheme and the status bar flags run before super.onCreate, so the chosen theme is in
        // place while the activity initialises. The light theme asks for dark status bar icons.
        if (AppUtils.prefs.getBoolean("APP_THEME_DARK", true)) {
            setTheme(R.style.AppTheme_NoActionBar)
            decorView.systemUiVisibility = 0
        } else {
            setTheme(R.style.AppTheme_NoActionBar_2)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Both system bars are painted black whichever theme was chosen.
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        // KEY_LANGUAGE holds the chosen language, and NA means no choice has been made. An empty
        // stored value is rewritten as NA and treated the same way.
        var currentLangId = AppUtils.getOrInitString("KEY_LANGUAGE", "NA")
        Log.d("dev.log", "Language ID = $currentLangId")
        if (currentLangId.isEmpty()) AppUtils.putStringPref(
            "KEY_LANGUAGE",
            "NA"
        ).also { currentLangId = "NA" }
        // When there is no choice, KEY_LANGUAGE_DEFAULT is used. If that is also NA, the
        // configuration's language is lowercased and saved there, so the language seen on first
        // launch is kept for later launches.
        if (currentLangId.equals("NA", ignoreCase = true)) {
            currentLangId = AppUtils.getOrInitString("KEY_LANGUAGE_DEFAULT", "NA")
            if (currentLangId.equals("NA", ignoreCase = true)) {
                currentLangId = resources.configuration.locale.language.lowercase(Locale.getDefault())
                AppUtils.putStringPref("KEY_LANGUAGE_DEFAULT", currentLangId)
            }
            Log.d("dev.log", "Language ID Default = $currentLangId")
        }
        if (currentLangId.isEmpty()) currentLangId = "NA"
        // A space separates language and country: pt BR becomes Locale(pt, BR), while en becomes
        // Locale(en). Any parts after the second are ignored.
        val langParts = currentLangId.split(" ")
        val locale: Locale = if (langParts.size > 1) Locale(
            langParts[0],
            langParts[1]
        ) else Locale(langParts[0])
        // The locale is set as the process default and on this activity's resources before
        // super.onCreate, so strings loaded during creation already use it.
        Locale.setDefault(locale)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        super.onCreate(savedInstanceState)
        // Orientation is reset to unspecified on every API level except 26, where
        // requestedOrientation is left untouched.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // This obtains the AdMob helper singleton and does not keep the returned instance.
        AdmobHelper.getInstance()
        try {
            // javaClass.toString() gives the word class followed by the fully qualified name, for
            // example class app.ui.HomeActivity. Cutting after the last dot leaves HomeActivity,
            // so the preference and the event are both named HomeActivity_first_open.
            val screenName = javaClass.toString()
            var cleanName = screenName
            if (cleanName.contains(".")) {
                val lastDot = cleanName.lastIndexOf(".")
                if (lastDot > 0) {
                    cleanName = cleanName.substring(lastDot + 1)
                }
            }
            // The flag is written before the event is logged. Each activity class therefore logs
            // at most one first-open event while its preference is kept, and a log that throws is
            // not attempted again.
            if (!AppUtils.getBooleanPref("${cleanName}_first_open")) {
                AppUtils.putBooleanPref("${cleanName}_first_open", true)
                val analytics = FirebaseAnalytics.getInstance(
                    AppOpenLifecycleManager.instance.currentActivity
                )
                // logEvent accepts a null Bundle, and the event is then sent without parameters.
                val paramsBundle: Bundle? = null
                analytics.logEvent("${cleanName}_first_open", paramsBundle)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * super.onDestroy runs first. Every native ad, every MaxAd and the banner view are then
     * released, with the same per-item try blocks that destroyAds uses.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (nativeAdHeader != null) {
            try {
                nativeAdHeader!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdFooter != null) {
            try {
                nativeAdFooter!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdFirst != null) {
            try {
                nativeAdFirst!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdSecond != null) {
            try {
                nativeAdSecond!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (nativeAdThird != null) {
            try {
                nativeAdThird!!.destroy()
            } catch (ex: Exception) {
            }
        }
        if (maxAdFirst != null) {
            try {
                maxLoaderFirst!!.destroy(maxAdFirst!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdSecond != null) {
            try {
                maxLoaderSecond!!.destroy(maxAdSecond!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdThird != null) {
            try {
                maxLoaderThird!!.destroy(maxAdThird!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdFourth != null) {
            try {
                maxLoaderFourth!!.destroy(maxAdFourth!!)
            } catch (ex: Exception) {
            }
        }
        if (maxAdFifth != null) {
            try {
                maxLoaderFifth!!.destroy(maxAdFifth!!)
            } catch (ex: Exception) {
            }
        }
        try {
            if (maxBannerView != null) {
                SpecialsBridge.maxAdViewDestroy(maxBannerView)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Everything after this helper lookup runs only when admob_disable_session_temp is true;
        // otherwise onResume ends here.
        AdmobHelper.getInstance()
        // The temp flag is set once admob_disable_session is seen true. Nothing in this class
        // clears it, so it stays set from then on.
        if (!AppUtils.getBooleanPref("admob_disable_session_temp")) {
            if (AppUtils.getBooleanPref("admob_disable_session")) {
                AppUtils.putBooleanPref("admob_disable_session_temp", true)
            }
        }
        if (AppUtils.getBooleanPref("admob_disable_session_temp")) {
            // The native slots are rebuilt here: all held ads, including the banner view, are
            // released first. Then each slot with a container is emptied and reinflated with slot
            // numbers 1 to 5 and its stored key, index and callback. An exception in any slot
            // skips the slots after it.
            if (needsNativeReload) {
                needsNativeReload = false
                Log.i("dev.log", "Reload Native Ad after over click")
                try {
                    destroyAds()
                    if (containerFirst != null) {
                        containerFirst!!.removeAllViews()
                        AdmobHelper.inflateNativeAd(
                            this,
                            1,
                            containerFirst!!,
                            adKeyFirst,
                            adIndexFirst,
                            adRequestFirst
                        )
                    }
                    if (containerSecond != null) {
                        containerSecond!!.removeAllViews()
                        AdmobHelper.inflateNativeAd(
                            this,
                            2,
                            containerSecond!!,
                            adKeySecond,
                            adIndexSecond,
                            adRequestSecond
                        )
                    }
                    if (containerThird != null) {
                        containerThird!!.removeAllViews()
                        AdmobHelper.inflateNativeAd(
                            this,
                            3,
                            containerThird!!,
                            adKeyThird,
                            adIndexThird,
                            adRequestThird
                        )
                    }
                    if (containerFourth != null) {
                        containerFourth!!.removeAllViews()
                        AdmobHelper.inflateNativeAd(
                            this,
                            4,
                            containerFourth!!,
                            adKeyFourth,
                            adIndexFourth,
                            adRequestFourth
                        )
                    }
                    if (containerFifth != null) {
                        containerFifth!!.removeAllViews()
                        AdmobHelper.inflateNativeAd(
                            this,
                            5,
                            containerFifth!!,
                            adKeyFifth,
                            adIndexFifth,
                            adRequestFifth
                        )
                    }
                } catch (_: Exception) {
                }
            }
            if (bannerPending) {
                bannerPending = false
                // The banner layout is inflated with attachToRoot false, so it only joins the
                // container if one of the conditions below holds. If none holds, the container is
                // left empty and execution falls through to the checks after this block.
                val bannerView = layoutInflater.inflate(R.layout.view_banner, bannerContainer, false)
                try {
                    if (bannerContainer != null) {
                        bannerContainer!!.removeAllViews()
                        // Any of the two remote config switches or the admob_disable_session pref
                        // selects this path. The banner then takes full width and the height from
                        // ad_banner_height.
                        if (RemoteConfig.getInstance()
                                .isEnabled("applovin_enable") || AppUtils.getBooleanPref("admob_disable_session") || RemoteConfig.getInstance()
                                .isEnabled("applovin_enable_banner")
                        ) {
                            val layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.height = bannerContainer!!.resources
                                .getDimensionPixelSize(R.dimen.ad_banner_height)
                            bannerView.layoutParams = layoutParams
                            bannerView.requestLayout()
                            bannerContainer!!.addView(bannerView, layoutParams)
                            bannerContainer!!.requestLayout()
                            // ViewVisibilityTask mode 4 is posted 100 ms later on this thread's
                            // looper instead of running inline. The return then skips the
                            // admobRecycleView check and the key scan below.
                            Handler().postDelayed(
                                ViewVisibilityTask(
                                    this, 4
                                ),
                                100L
                            )
                            return
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // When no banner was attached above, ViewCheckTask gets mode 2, followed by the same
            // key scan that refreshAdViewsEarly and refreshAdViewsLate perform.
            var containerId = 0
            try {
                containerId = resources.getIdentifier("admobRecycleView", "id", packageName)
                if (containerId > 0) {
                    runOnUiThread(
                        ViewCheckTask(
                            this, containerId, 2
                        )
                    )
                }
            } catch (_: Exception) {
            }
            try {
                val keySet = AppUtils.keySet
                if (!keySet.isEmpty()) {
                    for (key in keySet) {
                        containerId = resources.getIdentifier(key, "id", packageName)
                        // the first existing view ends the scan
                        if (containerId > 0 && findViewById<View?>(containerId) != null) {
                            throw ClassCastException()
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
