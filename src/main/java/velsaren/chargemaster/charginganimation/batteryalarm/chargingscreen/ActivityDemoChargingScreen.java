/*
 * Runs a preview-and-customise screen for a charging display, showing either a Lottie animation
 * picked by an intent extra or a user image stored in ChargingDatabase, under header, clock and
 * text views. onCreate reads the extras and stored settings and finds every view, then applies the
 * saved colour and font through applyColorTheme, setFontStyle and updateLayout. All clickable
 * views share one ClickDispatcher, and the tab views lead to togglePanel, which slides the options
 * panel open or closed and may reload a native ad. The fields hold the view references and current
 * choices that these methods read and change, so each view has to be found before any method that
 * touches it runs. onResume and onPause pair up to register and unregister the battery receiver,
 * and onResume also refreshes purchases and the premium views.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen;

import app.helpers.AppUtils;

import app.receiver.ChargingReceiver;

import common.AdHelper;

import app.evvevia.BackPressHandler;

import app.evvevia.ClickDispatcher;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import app.billing.BillingDataSource;

import app.callback.DispatchListener;

import velsaren.chargemaster.charginganimation.batteryalarm.view.ObservableSpinner;

import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;

import java.util.ArrayList;

import com.airbnb.lottie.RenderMode;

import app.ellania.ChargingDemoHolder;

import app.ellania.SpinnerItemListener;

import app.ellania.SpinnerPopupListener;

import app.ellania.AnimationEndListener;

import app.ui.adapter.SpinnerAdapter;

import battery.storage.ChargingDatabase;

import config.RemoteConfig;

import app.chart.style2.FontManager;

import premium.PremiumHelper;

public class ActivityDemoChargingScreen extends BaseAdActivity {
   /**
    * Set to 0 in the static initializer at the end of the class rather than at its declaration.
    */
   public static final int DEFAULT_VALUE;
   public View fontItem15;
   public View fontItem16;
   public View fontItem17;
   public View fontItem18;
   public View colorTab;
   public View colorItem1;
   public View colorItem2;
   public View colorItem3;
   public View colorItem4;
   public View colorItem5;
   public View colorItem6;
   public View colorItem7;
   public View colorItem8;
   public View colorItem9;
   public View colorItem10;
   public View colorItem11;
   public View colorItem12;
   public View colorItem13;
   public View colorItem14;
   public View colorItem15;
   public View settingsTab;
   public View previewTab;
   public TextView previewText;
   public View previewBadge;
   public ObservableSpinner durationSpinner;
   public ObservableSpinner hideAnimationSpinner;
   public View premiumView;
   public View addImageView;
   public View editImageButton;
   public View scaleImageButton;
   /**
    * Holds the user's chosen background picture when no animation is shown; onCreate only loads an
    * image into it when rawId is not positive and the stored URI string is not empty.
    */
   public ImageView backgroundImage;
   public ImageView scaleModeIcon;
   /**
    * Parsed from the stored KEY_IMAGE_URI string in onCreate, and only on the path where rawId is
    * not positive; on the animation path it stays null.
    */
   public Uri imageUri;
   public ImageView badgeIcon1;
   public ImageView badgeIcon2;
   public ImageView badgeIcon3;
   public ImageView badgeIcon4;
   public ImageView badgeIcon5;
   public ImageView badgeIcon6;
   public ImageView badgeIcon7;
   public ImageView badgeIcon8;
   public ImageView badgeIcon9;
   public ImageView badgeIcon10;
   public ImageView badgeIcon11;
   public ImageView badgeIcon12;
   public ImageView badgeIcon13;
   public AdHelper adHelper;
   public BillingDataSource billingDataSource;
   public View fontItem13;
   public View fontItem14;
   public TextView primaryText;
   public TextView secondaryText;
   public TextView tertiaryText;
   /**
    * Animation resource passed in the EXTRAS_RAW_ID extra; a value above 0 selects the animation
    * preview, and 0 (also the value when no extras arrive) selects the image preview.
    */
   public int rawId;
   /**
    * From EXTRAS_GROUP_ID; onCreate compares it with 2 to choose centre-crop scaling for the
    * animation view.
    */
   public int groupId;
   public int positionId;
   /**
    * From EXTRAS_IS_PREMIUM; updateViews shows the premium view and the premium preview tab
    * styling only when this is true and PremiumHelper.canShowPremium also agrees.
    */
   public boolean isPremium;
   /**
    * Current font choice, from 0 to 18, kept in step with the selected font item by setFontStyle.
    */
   public int fontStyle;
   /**
    * Current colour choice; applyColorTheme maps values 1 to 15 to a colour, and any other value
    * leaves textColor as it was.
    */
   public int colorStyle;
   public LinearLayout optionsPanel;
   public View colorLayout;
   public View fontLayout;
   public View settingsLayout;
   public View nativeAdContainer;
   public View panelContainer;
   public FontManager fontManager;
   public TextView headerText;
   public TextClock textClock;
   public ChargingDatabase database;
   public NestedScrollView fontScrollView;
   public View fontTab;
   public View fontItem0;
   public View fontItem1;
   public View fontItem2;
   public View fontItem3;
   public View fontItem4;
   public View fontItem5;
   public View fontItem6;
   public View fontItem7;
   public View fontItem8;
   public View fontItem9;
   public View fontItem10;
   public View fontItem11;
   public View fontItem12;
   /**
    * Replaced in onCreate by the stored KEY_TEMP_UNIT_C value, so this initial true only lasts
    * until then.
    */
   public boolean isCelsius = true;
   /**
    * As an ARGB int, -1 is opaque white, so text stays white when the stored colour style matches
    * none of the cases in applyColorTheme.
    */
   public int textColor = -1;
   public boolean isImageCenterCrop = true;
   public int lastState = 0;
   public float dragStartX = 0.0F;
   public float dragStartY = 0.0F;
   /**
    * Time in epoch milliseconds of the last native ad load started by togglePanel; starting at 0
    * means the first opening of the panel passes the reload interval check.
    */
   public long lastNativeReloadTime = 0L;
   /**
    * One shared click handler for every clickable view in onCreate, so a new clickable view needs
    * handling in ClickDispatcher as well as a setOnClickListener call here.
    */
   public final ClickDispatcher clickListener = new ClickDispatcher(this, 18);
   /**
    * Registered as a field initializer, which meets the androidx rule that
    * registerForActivityResult must be called before the activity reaches the STARTED state.
    */
   public final ActivityResultLauncher activityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchListener(this, 25));
   /**
    * Registered for battery-changed broadcasts in onResume and unregistered in onPause, so it only
    * gets updates while the screen is in the foreground.
    */
   public final ChargingReceiver batteryReceiver = new ChargingReceiver(this, 5);

   /**
    * Recomputes the panel and ad sizes for the new orientation; this works because updateLayout
    * reads the current configuration itself rather than the argument.
    */
   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      this.updateLayout();
   }

   /**
    * Reads the extras and stored settings, finds and wires every view, then applies the saved
    * colour, font and layout. Steps that read fields must follow the findViewById calls that set
    * them, or they hit null views.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558436);
      // With no extras, rawId, groupId and positionId stay 0 and isPremium stays false, which
      // leads to the image preview path below.
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         this.rawId = extras.getInt("EXTRAS_RAW_ID");
         this.groupId = extras.getInt("EXTRAS_GROUP_ID");
         this.positionId = extras.getInt("EXTRAS_POS_ID");
         this.isPremium = extras.getBoolean("EXTRAS_IS_PREMIUM");
      }

      // FontManager is created before AdHelper because AdHelper's constructor takes it, and the
      // database must exist before any of the stored-setting reads below.
      this.fontManager = new FontManager(this);
      this.database = new ChargingDatabase(this);
      this.adHelper = new AdHelper(this, this.fontManager);
      this.isCelsius = this.database.getStaticBoolean("KEY_TEMP_UNIT_C");
      this.panelContainer = this.findViewById(2131363811);
      this.nativeAdContainer = this.findViewById(2131362197);
      // When AppUtils.shouldShowAds returns true, the native ad container starts hidden;
      // togglePanel and updateLayout test the same call for their ad handling.
      if (this.nativeAdContainer != null && AppUtils.shouldShowAds(this)) {
         this.nativeAdContainer.setVisibility(View.GONE);
      }

      // The first two clickable views are not kept in fields, so ClickDispatcher can only tell
      // them apart by the view it is given.
      View view = this.findViewById(2131363809);
      view.setOnClickListener(this.clickListener);
      this.findViewById(2131361980).setOnClickListener(this.clickListener);
      this.premiumView = this.findViewById(2131362175);
      this.premiumView.setOnClickListener(this.clickListener);
      this.previewTab = this.findViewById(2131362129);
      this.previewTab.setOnClickListener(this.clickListener);
      this.previewTab.setSelected(true);
      this.previewText = (TextView)this.findViewById(2131363357);
      this.previewBadge = this.findViewById(2131362483);
      this.badgeIcon1 = (ImageView)this.findViewById(2131362513);
      this.badgeIcon2 = (ImageView)this.findViewById(2131362523);
      this.badgeIcon3 = (ImageView)this.findViewById(2131362524);
      this.badgeIcon4 = (ImageView)this.findViewById(2131362525);
      this.badgeIcon5 = (ImageView)this.findViewById(2131362514);
      this.badgeIcon6 = (ImageView)this.findViewById(2131362515);
      this.badgeIcon7 = (ImageView)this.findViewById(2131362516);
      this.badgeIcon8 = (ImageView)this.findViewById(2131362517);
      this.badgeIcon9 = (ImageView)this.findViewById(2131362518);
      this.badgeIcon10 = (ImageView)this.findViewById(2131362519);
      this.badgeIcon11 = (ImageView)this.findViewById(2131362520);
      this.badgeIcon12 = (ImageView)this.findViewById(2131362521);
      this.badgeIcon13 = (ImageView)this.findViewById(2131362522);
      // updateViews needs the premium view, the preview tab, its text and badge and all thirteen
      // badge icons, and each of those is found just above.
      this.updateViews();
      View itemView;
      // Both branches look up the same image-related views and wire the same buttons; they differ
      // in whether the add-image view shows and whether a stored image is loaded. A positive rawId
      // means an animation is previewed, so the image picker is hidden.
      if (this.rawId > 0) {
         view = this.findViewById(2131363729);
         this.addImageView = view;
         view.setVisibility(View.GONE);
         view = this.findViewById(2131362452);
         this.backgroundImage = (ImageView)view;
         view = this.findViewById(2131362477);
         this.scaleModeIcon = (ImageView)view;
         this.findViewById(2131361969).setOnClickListener(this.clickListener);
         view = this.findViewById(2131362137);
         this.editImageButton = view;
         view.setOnClickListener(this.clickListener);
         view = this.findViewById(2131362181);
         this.scaleImageButton = view;
         view.setOnClickListener(this.clickListener);
      } else {
         view = this.findViewById(2131363729);
         this.addImageView = view;
         view.setVisibility(View.VISIBLE);
         view = this.findViewById(2131362452);
         this.backgroundImage = (ImageView)view;
         view = this.findViewById(2131362477);
         this.scaleModeIcon = (ImageView)view;
         this.findViewById(2131361969).setOnClickListener(this.clickListener);
         view = this.findViewById(2131362137);
         this.editImageButton = view;
         view.setOnClickListener(this.clickListener);
         view = this.findViewById(2131362181);
         this.scaleImageButton = view;
         view.setOnClickListener(this.clickListener);
         // The stored image URI and scale mode are read only on this path, so on the animation
         // path imageUri stays null and isImageCenterCrop keeps its default of true.
         String imageUriString = this.database.getStaticString("KEY_IMAGE_URI");
         this.imageUri = Uri.parse(imageUriString);
         this.isImageCenterCrop = this.database.getStaticBoolean("KEY_IMAGE_CENTER_CROP");
         // An empty stored string means no image has been chosen yet; the add-image view then
         // stays visible and the edit and scale buttons keep their layout visibility.
         if (!this.imageUri.toString().isEmpty()) {
            this.addImageView.setVisibility(View.GONE);
            this.editImageButton.setVisibility(View.VISIBLE);
            this.scaleImageButton.setVisibility(View.VISIBLE);
            // The scale type and the icon on the scale button are set together, so the icon always
            // matches the current mode: CENTER_CROP fills the view and may clip, while
            // CENTER_INSIDE shows the whole image.
            if (this.isImageCenterCrop) {
               this.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
               this.scaleModeIcon.setImageResource(2131231338);
            } else {
               this.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
               this.scaleModeIcon.setImageResource(2131231339);
            }

            // Glide loads the image asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(this.imageUri).into(this.backgroundImage);
         }
      }

      this.primaryText = (TextView)this.findViewById(2131363323);
      this.secondaryText = (TextView)this.findViewById(2131363347);
      this.tertiaryText = (TextView)this.findViewById(2131363330);
      // The animation view is always looked up, but it is only given an animation and played when
      // rawId is positive.
      LottieAnimationView animationView = (LottieAnimationView)this.findViewById(2131361893);
      int animationRes = this.rawId;
      if (animationRes > 0) {
         // Only group 2 overrides the animation view's scale type, to CENTER_CROP; other groups
         // keep the one set in the layout.
         if (this.groupId == 2) {
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         }

         animationView.setAnimation(animationRes);
         animationView.playAnimation();
         // Software rendering is set after playAnimation has started, and applies to the frames
         // drawn from then on.
         animationView.setRenderMode(RenderMode.SOFTWARE);
      }

      // 0 and 8 are View.VISIBLE and View.GONE, so the animation view only shows when an animation
      // was loaded above.
      int visibility;
      if (this.rawId > 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      animationView.setVisibility(visibility);
      this.colorTab = this.findViewById(2131362038);
      this.colorTab.setOnClickListener(this.clickListener);
      View tabView = this.findViewById(2131362073);
      this.fontTab = tabView;
      tabView.setOnClickListener(this.clickListener);
      itemView = this.findViewById(2131362156);
      this.settingsTab = itemView;
      itemView.setOnClickListener(this.clickListener);
      this.optionsPanel = (LinearLayout)this.findViewById(2131363832);
      itemView = this.findViewById(2131362203);
      this.fontLayout = itemView;
      itemView = this.findViewById(2131362202);
      this.colorLayout = itemView;
      itemView = this.findViewById(2131362205);
      this.settingsLayout = itemView;
      view = this.findViewById(2131362285);
      this.headerText = (TextView)view;
      view = this.findViewById(2131363186);
      this.textClock = (TextClock)view;
      // The same pattern is used for both the 12-hour and the 24-hour format, so the clock looks
      // the same whatever the device's time setting.
      this.textClock.setFormat12Hour(this.getString(2131951910));
      this.textClock.setFormat24Hour(this.getString(2131951910));
      view = this.findViewById(2131363054);
      this.fontScrollView = (NestedScrollView)view;
      itemView = this.findViewById(2131362074);
      this.fontItem0 = itemView;
      itemView = this.findViewById(2131362075);
      this.fontItem1 = itemView;
      itemView = this.findViewById(2131362085);
      this.fontItem2 = itemView;
      itemView = this.findViewById(2131362086);
      this.fontItem3 = itemView;
      itemView = this.findViewById(2131362087);
      this.fontItem4 = itemView;
      itemView = this.findViewById(2131362088);
      this.fontItem5 = itemView;
      itemView = this.findViewById(2131362089);
      this.fontItem6 = itemView;
      itemView = this.findViewById(2131362090);
      this.fontItem7 = itemView;
      itemView = this.findViewById(2131362091);
      this.fontItem8 = itemView;
      itemView = this.findViewById(2131362092);
      this.fontItem9 = itemView;
      itemView = this.findViewById(2131362076);
      this.fontItem10 = itemView;
      itemView = this.findViewById(2131362077);
      this.fontItem11 = itemView;
      itemView = this.findViewById(2131362078);
      this.fontItem12 = itemView;
      itemView = this.findViewById(2131362079);
      this.fontItem13 = itemView;
      itemView = this.findViewById(2131362080);
      this.fontItem14 = itemView;
      itemView = this.findViewById(2131362081);
      this.fontItem15 = itemView;
      itemView = this.findViewById(2131362082);
      this.fontItem16 = itemView;
      itemView = this.findViewById(2131362083);
      this.fontItem17 = itemView;
      itemView = this.findViewById(2131362084);
      this.fontItem18 = itemView;
      // Nineteen font items, 0 to 18, match the nineteen cases in setFontStyle; ClickDispatcher is
      // expected to turn a click on one into the matching style number.
      this.fontItem0.setOnClickListener(this.clickListener);
      this.fontItem1.setOnClickListener(this.clickListener);
      this.fontItem2.setOnClickListener(this.clickListener);
      this.fontItem3.setOnClickListener(this.clickListener);
      this.fontItem4.setOnClickListener(this.clickListener);
      this.fontItem5.setOnClickListener(this.clickListener);
      this.fontItem6.setOnClickListener(this.clickListener);
      this.fontItem7.setOnClickListener(this.clickListener);
      this.fontItem8.setOnClickListener(this.clickListener);
      this.fontItem9.setOnClickListener(this.clickListener);
      this.fontItem10.setOnClickListener(this.clickListener);
      this.fontItem11.setOnClickListener(this.clickListener);
      this.fontItem12.setOnClickListener(this.clickListener);
      this.fontItem13.setOnClickListener(this.clickListener);
      this.fontItem14.setOnClickListener(this.clickListener);
      this.fontItem15.setOnClickListener(this.clickListener);
      this.fontItem16.setOnClickListener(this.clickListener);
      this.fontItem17.setOnClickListener(this.clickListener);
      this.fontItem18.setOnClickListener(this.clickListener);
      view = this.findViewById(2131362039);
      this.colorItem1 = view;
      view = this.findViewById(2131362046);
      this.colorItem2 = view;
      view = this.findViewById(2131362047);
      this.colorItem3 = view;
      view = this.findViewById(2131362048);
      this.colorItem4 = view;
      view = this.findViewById(2131362049);
      this.colorItem5 = view;
      view = this.findViewById(2131362050);
      this.colorItem6 = view;
      view = this.findViewById(2131362051);
      this.colorItem7 = view;
      view = this.findViewById(2131362052);
      this.colorItem8 = view;
      view = this.findViewById(2131362053);
      this.colorItem9 = view;
      view = this.findViewById(2131362040);
      this.colorItem10 = view;
      view = this.findViewById(2131362041);
      this.colorItem11 = view;
      view = this.findViewById(2131362042);
      this.colorItem12 = view;
      view = this.findViewById(2131362043);
      this.colorItem13 = view;
      view = this.findViewById(2131362044);
      this.colorItem14 = view;
      view = this.findViewById(2131362045);
      this.colorItem15 = view;
      this.colorItem1.setOnClickListener(this.clickListener);
      this.colorItem2.setOnClickListener(this.clickListener);
      this.colorItem3.setOnClickListener(this.clickListener);
      this.colorItem4.setOnClickListener(this.clickListener);
      this.colorItem5.setOnClickListener(this.clickListener);
      this.colorItem6.setOnClickListener(this.clickListener);
      this.colorItem7.setOnClickListener(this.clickListener);
      this.colorItem8.setOnClickListener(this.clickListener);
      this.colorItem9.setOnClickListener(this.clickListener);
      this.colorItem10.setOnClickListener(this.clickListener);
      this.colorItem11.setOnClickListener(this.clickListener);
      this.colorItem12.setOnClickListener(this.clickListener);
      this.colorItem13.setOnClickListener(this.clickListener);
      this.colorItem14.setOnClickListener(this.clickListener);
      this.colorItem15.setOnClickListener(this.clickListener);
      // applyColorTheme must run after all fifteen colour items are found, because it clears the
      // selected state of every one.
      this.colorStyle = this.database.getStaticInt("KEY_COLOR_STYLE");
      // applyColorTheme only sets textColor and the selection; the five lines after it push that
      // colour onto the text views, the same way setColorStyle does.
      this.applyColorTheme(this.colorStyle);
      this.headerText.setTextColor(this.textColor);
      this.textClock.setTextColor(this.textColor);
      this.primaryText.setTextColor(this.textColor);
      this.secondaryText.setTextColor(this.textColor);
      this.tertiaryText.setTextColor(this.textColor);
      view = this.findViewById(2131363105);
      this.durationSpinner = (ObservableSpinner)view;
      // The four duration labels are added in order, so a stored KEY_TIME_DURATION index of 0 to 3
      // selects the matching entry.
      ArrayList items = new ArrayList();
      items.add(this.getString(2131952319));
      items.add(this.getString(2131952323));
      items.add(this.getString(2131952320));
      items.add(this.getString(2131952324));
      SpinnerAdapter durationAdapter = new SpinnerAdapter(this, items, this.fontManager);
      this.durationSpinner.setAdapter(durationAdapter);
      // The stored index is applied before the selection listener is attached.
      this.durationSpinner.setSelection(this.database.getStaticInt("KEY_TIME_DURATION"));
      // SpinnerItemListener gets 0 here and 1 for the hide-animation spinner; that number is all
      // that separates the two listeners.
      this.durationSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 0));
      this.durationSpinner.setOnSpinnerPopupListener(new SpinnerPopupListener(this));
      view = this.findViewById(2131363836);
      view.setOnClickListener(this.clickListener);
      view = this.findViewById(2131363104);
      this.hideAnimationSpinner = (ObservableSpinner)view;
      items = new ArrayList();
      items.add(this.getString(2131952262));
      items.add(this.getString(2131951855));
      SpinnerAdapter hideAnimationAdapter = new SpinnerAdapter(this, items, this.fontManager);
      this.hideAnimationSpinner.setAdapter(hideAnimationAdapter);
      this.hideAnimationSpinner.setSelection(this.database.getStaticInt("KEY_HIDE_ANIMATION"));
      this.hideAnimationSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));
      this.hideAnimationSpinner.setOnSpinnerPopupListener(new SpinnerPopupListener(this));
      itemView = this.findViewById(2131363835);
      itemView.setOnClickListener(this.clickListener);
      // Needs optionsPanel, nativeAdContainer and panelContainer, all found above; if any were
      // null the exception would be caught and logged inside updateLayout.
      this.updateLayout();
      this.fontManager.applyBold((TextView)this.findViewById(2131363227));
      this.fontManager.applyBold((TextView)this.findViewById(2131363674));
      this.fontManager.applyRegular((TextView)this.findViewById(2131363288));
      this.fontManager.applyRegular((TextView)this.findViewById(2131363644));
      this.fontManager.applyRegular((TextView)this.findViewById(2131363462));
      this.fontManager.applyBold((TextView)this.findViewById(2131363357));
      // setFontStyle is called with scroll false, so the saved font is applied without moving the
      // font list. It also runs updateViews again.
      this.fontStyle = this.database.getStaticInt("KEY_FONT_STYLE");
      this.setFontStyle(this.fontStyle, false);
      // Each font sample label is set in its own typeface, in the same order as the cases in
      // setFontStyle, from Agbalumo for 0 to BungeeShade for 18.
      this.fontManager.applyAgbalumo((TextView)this.findViewById(2131363194));
      this.fontManager.applyKodeMono((TextView)this.findViewById(2131363195));
      this.fontManager.applyRegular((TextView)this.findViewById(2131363205));
      this.fontManager.applyRobotoCondensed((TextView)this.findViewById(2131363206));
      this.fontManager.applyDosis((TextView)this.findViewById(2131363207));
      this.fontManager.applyEphesis((TextView)this.findViewById(2131363208));
      this.fontManager.applyMonoton((TextView)this.findViewById(2131363209));
      this.fontManager.applyPacifico((TextView)this.findViewById(2131363210));
      this.fontManager.applyPressStart2P((TextView)this.findViewById(2131363211));
      this.fontManager.applyShizuru((TextView)this.findViewById(2131363212));
      this.fontManager.applyWallpoet((TextView)this.findViewById(2131363196));
      this.fontManager.applySacramento((TextView)this.findViewById(2131363197));
      this.fontManager.applyShadowsIntoLightTwo((TextView)this.findViewById(2131363198));
      this.fontManager.applySevillana((TextView)this.findViewById(2131363199));
      this.fontManager.applyRye((TextView)this.findViewById(2131363200));
      this.fontManager.applySpecialElite((TextView)this.findViewById(2131363201));
      this.fontManager.applyPirataOne((TextView)this.findViewById(2131363202));
      this.fontManager.applyDelius((TextView)this.findViewById(2131363203));
      this.fontManager.applyBungeeShade((TextView)this.findViewById(2131363204));
      // The status bar and navigation bar get the same colour resource.
      AppUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, 2131099764));
      this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099764));
      BillingDataSource dataSource = BillingDataSource.getInstance(this);
      this.billingDataSource = dataSource;
      // The purchase listener is set on the shared BillingDataSource instance, so it replaces any
      // listener an earlier screen set there.
      dataSource.purchaseListener = new SpinnerPopupListener(this);
      OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
      BackPressHandler backPressHandler = new BackPressHandler(this, 7);
      // Registering with this activity as lifecycle owner means androidx removes the callback when
      // the activity is destroyed.
      dispatcher.addCallback(this, backPressHandler);
   }

   /**
    * Clears the font manager's cache before the base class tears down. The null check covers a
    * destroy that comes before onCreate got as far as creating the manager.
    */
   @Override
   public final void onDestroy() {
      FontManager manager = this.fontManager;
      if (manager != null) {
         manager.clearCache();
      }

      super.onDestroy();
   }

   @Override
   public final void onPause() {
      super.onPause();

      // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
      // an onPause without a matching successful onResume registration is logged here instead of
      // crashing.
      try {
         this.unregisterReceiver(this.batteryReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Registers the battery receiver, refreshes purchases and re-runs updateViews, so the premium
    * state is brought up to date each time the screen comes back to the foreground.
    */
   @Override
   public final void onResume() {
      super.onResume();
      IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
      // Registered on every resume and removed on every pause, which keeps exactly one
      // registration while the activity is in the foreground.
      this.registerReceiver(this.batteryReceiver, filter);
      BillingDataSource dataSource = this.billingDataSource;
      if (dataSource != null) {
         Log.d(BillingDataSource.TAG, "ON_RESUME");
         // billingDataSource is only set near the end of onCreate, hence the null check.
         dataSource.refreshPurchases();
      }

      this.updateViews();
   }

   /**
    * Rebuilds the premium-related parts of the preview from isPremium and
    * PremiumHelper.canShowPremium. It is called from onCreate, onResume and the end of
    * setFontStyle.
    */
   public final void updateViews() {
      boolean canShowPremium = PremiumHelper.canShowPremium(this);
      // 0 is VISIBLE and 8 is GONE; both conditions must hold, so a premium item on a device where
      // canShowPremium is false shows no premium view.
      this.premiumView.setVisibility(this.isPremium && canShowPremium ? 0 : 8);
      // All thirteen badge icons are hidden on every call, whatever the premium state.
      this.badgeIcon1.setVisibility(View.GONE);
      this.badgeIcon2.setVisibility(View.GONE);
      this.badgeIcon3.setVisibility(View.GONE);
      this.badgeIcon4.setVisibility(View.GONE);
      this.badgeIcon5.setVisibility(View.GONE);
      this.badgeIcon6.setVisibility(View.GONE);
      this.badgeIcon7.setVisibility(View.GONE);
      this.badgeIcon8.setVisibility(View.GONE);
      this.badgeIcon9.setVisibility(View.GONE);
      this.badgeIcon10.setVisibility(View.GONE);
      this.badgeIcon11.setVisibility(View.GONE);
      this.badgeIcon12.setVisibility(View.GONE);
      this.badgeIcon13.setVisibility(View.GONE);
      // The same two conditions as above choose between the two background and text-colour pairs
      // for the preview tab and decide whether its badge shows.
      if (this.isPremium && canShowPremium) {
         this.previewTab.setBackgroundResource(2131231349);
         this.previewText.setTextColor(ContextCompat.getColor(this, 2131099774));
         this.previewBadge.setVisibility(View.VISIBLE);
      } else {
         this.previewTab.setBackgroundResource(2131231348);
         this.previewText.setTextColor(ContextCompat.getColor(this, 2131099840));
         this.previewBadge.setVisibility(View.GONE);
      }

   }

   /**
    * Clears all fifteen colour items, then for styles 1 to 15 selects the matching item and loads
    * its colour into textColor. It does not recolour any text itself.
    */
   public final void applyColorTheme(int style) {
      this.colorItem1.setSelected(false);
      this.colorItem2.setSelected(false);
      this.colorItem3.setSelected(false);
      this.colorItem4.setSelected(false);
      this.colorItem5.setSelected(false);
      this.colorItem6.setSelected(false);
      this.colorItem7.setSelected(false);
      this.colorItem8.setSelected(false);
      this.colorItem9.setSelected(false);
      this.colorItem10.setSelected(false);
      this.colorItem11.setSelected(false);
      this.colorItem12.setSelected(false);
      this.colorItem13.setSelected(false);
      this.colorItem14.setSelected(false);
      this.colorItem15.setSelected(false);
      // With no default case, a style outside 1 to 15, such as a stored 0, selects no item and
      // keeps the previous textColor, which is white (-1) on first use.
      switch(style) {
      case 1:
         this.textColor = ContextCompat.getColor(this, 2131099857);
         this.colorItem1.setSelected(true);
         break;
      case 2:
         this.textColor = ContextCompat.getColor(this, 2131099863);
         this.colorItem2.setSelected(true);
         break;
      case 3:
         this.textColor = ContextCompat.getColor(this, 2131099793);
         this.colorItem3.setSelected(true);
         break;
      case 4:
         this.textColor = ContextCompat.getColor(this, 2131099817);
         this.colorItem4.setSelected(true);
         break;
      case 5:
         this.textColor = ContextCompat.getColor(this, 2131099795);
         this.colorItem5.setSelected(true);
         break;
      case 6:
         this.textColor = ContextCompat.getColor(this, 2131099807);
         this.colorItem6.setSelected(true);
         break;
      case 7:
         this.textColor = ContextCompat.getColor(this, 2131099799);
         this.colorItem7.setSelected(true);
         break;
      case 8:
         this.textColor = ContextCompat.getColor(this, 2131099827);
         this.colorItem8.setSelected(true);
         break;
      case 9:
         this.textColor = ContextCompat.getColor(this, 2131099813);
         this.colorItem9.setSelected(true);
         break;
      case 10:
         this.textColor = ContextCompat.getColor(this, 2131099812);
         this.colorItem10.setSelected(true);
         break;
      case 11:
         this.textColor = ContextCompat.getColor(this, 2131099794);
         this.colorItem11.setSelected(true);
         break;
      case 12:
         this.textColor = ContextCompat.getColor(this, 2131099805);
         this.colorItem12.setSelected(true);
         break;
      case 13:
         this.textColor = ContextCompat.getColor(this, 2131099791);
         this.colorItem13.setSelected(true);
         break;
      case 14:
         this.textColor = ContextCompat.getColor(this, 2131099780);
         this.colorItem14.setSelected(true);
         break;
      case 15:
         this.textColor = ContextCompat.getColor(this, 2131099826);
         this.colorItem15.setSelected(true);
      }

   }

   /**
    * Sets the colour style field and pushes the resulting textColor onto the header, clock and
    * three text views. Nothing is written back to the database here.
    */
   public final void setColorStyle(int style) {
      this.colorStyle = style;
      this.applyColorTheme(style);
      this.headerText.setTextColor(this.textColor);
      this.textClock.setTextColor(this.textColor);
      this.primaryText.setTextColor(this.textColor);
      this.secondaryText.setTextColor(this.textColor);
      this.tertiaryText.setTextColor(this.textColor);
   }

   /**
    * Applies one of nineteen typefaces to the header, clock and three text views and selects the
    * matching font item. If scroll is true, the font list also scrolls to that item. An unknown
    * style clears every selection and leaves the typefaces unchanged.
    */
   public final void setFontStyle(int style, boolean scroll) {
      this.fontStyle = style;
      // Every font item is deselected first, so at most one item is left selected when the switch
      // ends.
      this.fontItem0.setSelected(false);
      this.fontItem1.setSelected(false);
      this.fontItem2.setSelected(false);
      this.fontItem3.setSelected(false);
      this.fontItem4.setSelected(false);
      this.fontItem5.setSelected(false);
      this.fontItem6.setSelected(false);
      this.fontItem7.setSelected(false);
      this.fontItem8.setSelected(false);
      this.fontItem9.setSelected(false);
      this.fontItem10.setSelected(false);
      this.fontItem11.setSelected(false);
      this.fontItem12.setSelected(false);
      this.fontItem13.setSelected(false);
      this.fontItem14.setSelected(false);
      this.fontItem15.setSelected(false);
      this.fontItem16.setSelected(false);
      this.fontItem17.setSelected(false);
      this.fontItem18.setSelected(false);
      // Each case applies one font to the same five text views; only the font, the scroll target
      // and the selected item differ between cases.
      switch(style) {
      case 0:
         this.fontManager.applyAgbalumo(this.primaryText);
         this.fontManager.applyAgbalumo(this.secondaryText);
         this.fontManager.applyAgbalumo(this.tertiaryText);
         this.fontManager.applyAgbalumo(this.headerText);
         this.fontManager.applyAgbalumo(this.textClock);
         // Styles 0, 1 and 2 all scroll to the top, where their items are already visible.
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, 0);
         }

         this.fontItem0.setSelected(true);
         break;
      case 1:
         this.fontManager.applyKodeMono(this.primaryText);
         this.fontManager.applyKodeMono(this.secondaryText);
         this.fontManager.applyKodeMono(this.tertiaryText);
         this.fontManager.applyKodeMono(this.headerText);
         this.fontManager.applyKodeMono(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, 0);
         }

         this.fontItem1.setSelected(true);
         break;
      case 2:
         this.fontManager.applyRegular(this.primaryText);
         this.fontManager.applyRegular(this.secondaryText);
         this.fontManager.applyRegular(this.tertiaryText);
         this.fontManager.applyRegular(this.headerText);
         this.fontManager.applyRegular(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, 0);
         }

         this.fontItem2.setSelected(true);
         break;
      case 3:
         this.fontManager.applyRobotoCondensed(this.primaryText);
         this.fontManager.applyRobotoCondensed(this.secondaryText);
         this.fontManager.applyRobotoCondensed(this.tertiaryText);
         this.fontManager.applyRobotoCondensed(this.headerText);
         this.fontManager.applyRobotoCondensed(this.textClock);
         // For styles 3 to 17 the scroll offset is the item-height dimension times (style - 1);
         // for example, style 5 with a 120 px dimension scrolls to 4 × 120 = 480 px.
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 2);
         }

         this.fontItem3.setSelected(true);
         break;
      case 4:
         this.fontManager.applyDosis(this.primaryText);
         this.fontManager.applyDosis(this.secondaryText);
         this.fontManager.applyDosis(this.tertiaryText);
         this.fontManager.applyDosis(this.headerText);
         this.fontManager.applyDosis(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 3);
         }

         this.fontItem4.setSelected(true);
         break;
      case 5:
         this.fontManager.applyEphesis(this.primaryText);
         this.fontManager.applyEphesis(this.secondaryText);
         this.fontManager.applyEphesis(this.tertiaryText);
         this.fontManager.applyEphesis(this.headerText);
         this.fontManager.applyEphesis(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 4);
         }

         this.fontItem5.setSelected(true);
         break;
      case 6:
         this.fontManager.applyMonoton(this.primaryText);
         this.fontManager.applyMonoton(this.secondaryText);
         this.fontManager.applyMonoton(this.tertiaryText);
         this.fontManager.applyMonoton(this.headerText);
         this.fontManager.applyMonoton(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 5);
         }

         this.fontItem6.setSelected(true);
         break;
      case 7:
         this.fontManager.applyPacifico(this.primaryText);
         this.fontManager.applyPacifico(this.secondaryText);
         this.fontManager.applyPacifico(this.tertiaryText);
         this.fontManager.applyPacifico(this.headerText);
         this.fontManager.applyPacifico(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 6);
         }

         this.fontItem7.setSelected(true);
         break;
      case 8:
         this.fontManager.applyPressStart2P(this.primaryText);
         this.fontManager.applyPressStart2P(this.secondaryText);
         this.fontManager.applyPressStart2P(this.tertiaryText);
         this.fontManager.applyPressStart2P(this.headerText);
         this.fontManager.applyPressStart2P(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 7);
         }

         this.fontItem8.setSelected(true);
         break;
      case 9:
         this.fontManager.applyShizuru(this.primaryText);
         this.fontManager.applyShizuru(this.secondaryText);
         this.fontManager.applyShizuru(this.tertiaryText);
         this.fontManager.applyShizuru(this.headerText);
         this.fontManager.applyShizuru(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 8);
         }

         this.fontItem9.setSelected(true);
         break;
      case 10:
         this.fontManager.applyWallpoet(this.primaryText);
         this.fontManager.applyWallpoet(this.secondaryText);
         this.fontManager.applyWallpoet(this.tertiaryText);
         this.fontManager.applyWallpoet(this.headerText);
         this.fontManager.applyWallpoet(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 9);
         }

         this.fontItem10.setSelected(true);
         break;
      case 11:
         this.fontManager.applySacramento(this.primaryText);
         this.fontManager.applySacramento(this.secondaryText);
         this.fontManager.applySacramento(this.tertiaryText);
         this.fontManager.applySacramento(this.headerText);
         this.fontManager.applySacramento(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 10);
         }

         this.fontItem11.setSelected(true);
         break;
      case 12:
         this.fontManager.applyShadowsIntoLightTwo(this.primaryText);
         this.fontManager.applyShadowsIntoLightTwo(this.secondaryText);
         this.fontManager.applyShadowsIntoLightTwo(this.tertiaryText);
         this.fontManager.applyShadowsIntoLightTwo(this.headerText);
         this.fontManager.applyShadowsIntoLightTwo(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 11);
         }

         this.fontItem12.setSelected(true);
         break;
      case 13:
         this.fontManager.applySevillana(this.primaryText);
         this.fontManager.applySevillana(this.secondaryText);
         this.fontManager.applySevillana(this.tertiaryText);
         this.fontManager.applySevillana(this.headerText);
         this.fontManager.applySevillana(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 12);
         }

         this.fontItem13.setSelected(true);
         break;
      case 14:
         this.fontManager.applyRye(this.primaryText);
         this.fontManager.applyRye(this.secondaryText);
         this.fontManager.applyRye(this.tertiaryText);
         this.fontManager.applyRye(this.headerText);
         this.fontManager.applyRye(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 13);
         }

         this.fontItem14.setSelected(true);
         break;
      case 15:
         this.fontManager.applySpecialElite(this.primaryText);
         this.fontManager.applySpecialElite(this.secondaryText);
         this.fontManager.applySpecialElite(this.tertiaryText);
         this.fontManager.applySpecialElite(this.headerText);
         this.fontManager.applySpecialElite(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 14);
         }

         this.fontItem15.setSelected(true);
         break;
      case 16:
         this.fontManager.applyPirataOne(this.primaryText);
         this.fontManager.applyPirataOne(this.secondaryText);
         this.fontManager.applyPirataOne(this.tertiaryText);
         this.fontManager.applyPirataOne(this.headerText);
         this.fontManager.applyPirataOne(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 15);
         }

         this.fontItem16.setSelected(true);
         break;
      case 17:
         this.fontManager.applyDelius(this.primaryText);
         this.fontManager.applyDelius(this.secondaryText);
         this.fontManager.applyDelius(this.tertiaryText);
         this.fontManager.applyDelius(this.headerText);
         this.fontManager.applyDelius(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 16);
         }

         this.fontItem17.setSelected(true);
         break;
      case 18:
         this.fontManager.applyBungeeShade(this.primaryText);
         this.fontManager.applyBungeeShade(this.secondaryText);
         this.fontManager.applyBungeeShade(this.tertiaryText);
         this.fontManager.applyBungeeShade(this.headerText);
         this.fontManager.applyBungeeShade(this.textClock);
         if (scroll) {
            this.fontScrollView.smoothScrollTo(0, this.getResources().getDimensionPixelSize(2131166096) * 18);
         }

         this.fontItem18.setSelected(true);
      }

      // The font change also re-runs the premium view update, so a font change made by
      // ClickDispatcher brings the premium styling up to date.
      this.updateViews();
   }

   /**
    * Opens or closes the options panel and returns true only when it closed a visible panel. With
    * closeOnly set it only closes; otherwise it toggles, and on opening it shows the layout for
    * tab 0 (font), 1 (colour) or 2 (settings).
    */
   public final boolean togglePanel(int tab, boolean closeOnly) {
      // Whether or not the panel is open, the tab highlights are reset so that only the preview
      // tab is selected.
      if (closeOnly) {
         this.colorTab.setSelected(false);
         this.fontTab.setSelected(false);
         this.settingsTab.setSelected(false);
         this.previewTab.setSelected(true);
         // A panel that is already hidden is left alone and false is returned, so the caller can
         // tell whether anything was closed.
         if (this.optionsPanel.getVisibility() == View.VISIBLE) {
            Animation closeAnimation = AnimationUtils.loadAnimation(this, 2130771990);
            closeAnimation.setAnimationListener(new AnimationEndListener(this, 0));
            // The panel is set to GONE before the close animation starts. AnimationEndListener
            // gets 0 on this path and 1 on the toggle path below.
            this.optionsPanel.setVisibility(View.GONE);
            this.optionsPanel.startAnimation(closeAnimation);
            return true;
         } else {
            return false;
         }
      } else if (this.optionsPanel.getVisibility() == View.VISIBLE) {
         this.colorTab.setSelected(false);
         this.fontTab.setSelected(false);
         this.settingsTab.setSelected(false);
         this.previewTab.setSelected(true);
         Animation closeAnimation = AnimationUtils.loadAnimation(this, 2130771990);
         closeAnimation.setAnimationListener(new AnimationEndListener(this, 1));
         this.optionsPanel.setVisibility(View.GONE);
         this.optionsPanel.startAnimation(closeAnimation);
         return true;
      } else {
         // Opening path: the preview tab loses its highlight. A tab value other than 0, 1 or 2
         // changes no layout and selects no tab, but the panel still opens.
         this.previewTab.setSelected(false);
         if (tab == 0) {
            this.fontLayout.setVisibility(View.VISIBLE);
            this.colorLayout.setVisibility(View.GONE);
            this.settingsLayout.setVisibility(View.GONE);
            this.fontTab.setSelected(true);
         } else if (tab == 1) {
            this.fontLayout.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.VISIBLE);
            this.settingsLayout.setVisibility(View.GONE);
            this.colorTab.setSelected(true);
         } else if (tab == 2) {
            this.fontLayout.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.GONE);
            this.settingsLayout.setVisibility(View.VISIBLE);
            this.settingsTab.setSelected(true);
         }

         // Cancels any animation still attached to the panel, such as an unfinished close, before
         // the open animation starts.
         this.optionsPanel.clearAnimation();
         Animation openAnimation = AnimationUtils.loadAnimation(this, 2130771985);
         ChargingDemoHolder animationListener = new ChargingDemoHolder(this, tab);
         openAnimation.setAnimationListener(animationListener);
         // A native ad reload needs more than time_reload_native seconds since the last one and
         // shouldShowAds to be false. For example, a value of 30 gives 30000 ms, so opening the
         // panel 20 s after the last load skips the reload.
         if (System.currentTimeMillis() - this.lastNativeReloadTime > RemoteConfig.getInstance().getLong("time_reload_native") * 1000L && !AppUtils.shouldShowAds(this)) {
            this.lastNativeReloadTime = System.currentTimeMillis();
            AdmobInterHelper.getInstance().loadNative(1, this, "ActivityDemoChargingScreen", null, null, this.findViewById(2131362197), 0, null);
         }

         // The panel becomes visible before the open animation starts. ChargingDemoHolder, built
         // with the tab, listens to that animation.
         this.optionsPanel.setVisibility(View.VISIBLE);
         this.optionsPanel.startAnimation(openAnimation);
         // Opening always returns false, because true is kept for calls that closed the panel.
         return false;
      }
   }

   /**
    * Sizes the options panel, native ad container and panel container for the current orientation
    * and ad state. It is called from onCreate and onConfigurationChanged, and any failure, such as
    * a null view or unexpected LayoutParams type, is caught and logged.
    */
   public final void updateLayout() {
      try {
         int isLandscape;
         // 2 is Configuration.ORIENTATION_LANDSCAPE; the flag is stored as an int and compared
         // with 0 below.
         if (this.getResources().getConfiguration().orientation == 2) {
            isLandscape = 1;
         } else {
            isLandscape = 0;
         }

         int screenWidth = AppUtils.getScreenWidth(this);
         RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams)this.optionsPanel.getLayoutParams();
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the full width and
         // wraps its height. In landscape it lays its children side by side, and otherwise it
         // stacks them.
         panelParams.width = -1;
         panelParams.height = -2;
         if (isLandscape != 0) {
            this.optionsPanel.setOrientation(LinearLayout.HORIZONTAL);
         } else {
            this.optionsPanel.setOrientation(LinearLayout.VERTICAL);
         }

         this.optionsPanel.setLayoutParams(panelParams);
         LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams)this.nativeAdContainer.getLayoutParams();
         LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)this.panelContainer.getLayoutParams();
         // When shouldShowAds is true, the ad container's params are reapplied unchanged and the
         // panel container takes the full width.
         if (AppUtils.shouldShowAds(this)) {
            containerParams.width = -1;
         } else {
            adParams.width = -1;
            adParams.height = -2;
            if (isLandscape != 0) {
               // In landscape the panel container takes four ninths of the screen width, so 1800
               // px gives 1800 * 4 / 9 = 800 px, with integer division dropping any remainder.
               containerParams.width = screenWidth * 4 / 9;
            } else {
               containerParams.width = -1;
            }
         }

         // The container height comes from a fixed dimension resource in every case, so only the
         // width depends on orientation and ads.
         containerParams.height = this.getResources().getDimensionPixelSize(2131166898);
         this.nativeAdContainer.setLayoutParams(adParams);
         this.panelContainer.setLayoutParams(containerParams);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   static {
      // The only assignment of DEFAULT_VALUE, which makes it a compile-time-unknown constant of 0
      // set when the class is loaded.
      DEFAULT_VALUE = 0;
   }
}
