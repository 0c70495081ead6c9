/*
 * Checks that resources reached by R field, by reflection or by a fixed numeric id exist and load
 * in the Robolectric app. Every layout file is inflated under the app theme. The main screen's
 * labelling is run against views and strings looked up by literal id. Every ChoiceItem in the
 * effect controller's fourteen slots is parsed as raw Lottie data, and each one-argument apply
 * method of FontManager is invoked on a TextView.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.chart.style2.FontManager;
import app.ellania.ChargingEffectController;
import model.ChoiceItem;
import testutil.AppFlow;
import viewholder.AnimationViewHolder;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;

/** The resources that the code names by R field or by number. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutOfTheAppInflatesWithTheAppTheme() throws Exception {
        // Inflating through a context themed with AppTheme makes theme attributes in the layouts
        // resolve as they do in the app. The parent is passed with attachToRoot false, so layout
        // params are built without adding the view.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewGroup parent = new FrameLayout(themed);
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        // R.layout also holds library layouts, so only fields with a source file under
        // src/main/res/layout are inflated. The path is relative, so the test must run with the
        // module directory as its working directory.
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            // Failures are collected instead of thrown, so one run lists every broken layout;
            // comparing the list with an empty list prints all of them.
            try {
                assertNotNull(LayoutInflater.from(themed).inflate(field.getInt(null), parent, false));
                inflated++;
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        // Every file in the layout folder must have been inflated, so a layout file with no
        // matching R field also fails this count.
        assertEquals(new File("src/main/res/layout").list().length, inflated);
    }

    /** The main screen relabels itself by numbers; a lookup that fails stops the rest unseen. */
    @Test
    public void pinnedNumbersResolveToTheViewsAndStringsTheirCallersExpect() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        // The literal ids are used as the code under test uses them. If a number no longer leads
        // to a TextView, findViewById returns null and the setText below throws.
        TextView lastOfApplyLanguage = main.findViewById(2131363420);
        TextView lastOfSetLabels = main.findViewById(2131363630);
        // Both texts are cleared first, which proves that applyLanguage itself writes them and the
        // layout does not.
        lastOfApplyLanguage.setText("");
        lastOfSetLabels.setText("");
        main.applyLanguage();
        // The non-empty check keeps the test from passing when both sides are empty.
        assertFalse(main.getString(2131951876).isEmpty());
        assertEquals(main.getString(2131951876), lastOfApplyLanguage.getText().toString());
        assertEquals(main.getString(2131952272), lastOfSetLabels.getText().toString());
    }

    @Test
    public void effectListsPlayTheirRawLottieAnimations() throws Exception {
        ChargingEffectActivity effects = Robolectric.buildActivity(ChargingEffectActivity.class).setup().get();
        RecyclerView list = effects.findViewById(2131362997);
        // Rows appear and animations load asynchronously, so the test idles until the first row
        // exists and its composition has loaded.
        AppFlow.idleUntil("the first effect list shows rows", () -> list.getChildCount() > 0);
        LottieAnimationView row = ((AnimationViewHolder) list.getChildViewHolder(list.getChildAt(0))).animationView;
        AppFlow.idleUntil("the row's animation loads", () -> row.getComposition() != null);

        ChargingEffectController controller = effects.controller;
        int checked = 0;
        // The controller's fields itemsSlot0 to itemsSlot13 are read by name through reflection; a
        // missing slot throws NoSuchFieldException.
        for (int slot = 0; slot < 14; slot++) {
            for (Object item : (List<?>) ChargingEffectController.class.getField("itemsSlot" + slot).get(controller)) {
                int raw = ((ChoiceItem) item).animation;
                // fromRawResSync parses the raw resource on the calling thread. A null value means
                // the resource did not parse as an animation, and the message names its id.
                assertNotNull("raw " + raw, LottieCompositionFactory.fromRawResSync(effects, raw).getValue());
                checked++;
            }
        }
        // 196 is the total number of items across the 14 slots, an average of 14 per slot; any
        // change to the lists must update this number.
        assertEquals(196, checked);
    }

    /** Every face FontManager offers opens its file under assets/fonts (a missing one throws). */
    @Test
    public void everyFontManagerFaceOpensFromAssets() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FontManager fonts = new FontManager(app);
        int faces = 0;
        // The test picks public methods whose names begin with apply and that take one parameter,
        // and passes each one a TextView. An exception from a missing asset reaches the test
        // wrapped in InvocationTargetException and fails it.
        for (Method apply : FontManager.class.getMethods()) {
            if (apply.getName().startsWith("apply") && apply.getParameterTypes().length == 1) {
                TextView text = new TextView(app);
                apply.invoke(fonts, text);
                assertNotNull(apply.getName(), text.getTypeface());
                faces++;
            }
        }
        // The count fixes the number of faces at 20, so adding or removing an apply method means
        // changing this number.
        assertEquals(20, faces);
    }
}
