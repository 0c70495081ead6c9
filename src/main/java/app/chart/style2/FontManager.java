/*
 * Caches typefaces loaded from the app's font assets and applies them to TextViews. The
 * constructor loads the two Product Sans faces, which back the bold, regular and default-typeface
 * calls. When the stored system-font flag is on, those calls fall back to the platform default
 * instead. Every decorative face is loaded on its first apply call and reused after that, until
 * clearCache drops all cached faces.
 */
package app.chart.style2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.TextView;

public final class FontManager {

    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Null means the face is not loaded yet; each field is filled by its own apply method and
     * emptied by clearCache.
     */
    public Typeface wallpoet;
    public Typeface specialElite;
    public Typeface sevillana;
    public Typeface rye;
    public Typeface robotoCondensed;
    public Typeface pressStart2P;
    public Typeface pirataOne;
    public Typeface pacifico;
    public Typeface monoton;
    public Typeface kodeMono;
    public Typeface shizuru;
    public Typeface shadowsIntoLightTwo;
    public Typeface sacramento;
    public Typeface ephesis;
    public Typeface dosis;
    public Typeface agbalumo;
    public Typeface delius;
    public Typeface bungeeShade;
    public Typeface productSansBold;
    public Typeface productSansRegular;
    /**
     * Read once, in the constructor; no method here reads the stored value again, so later
     * preference changes do not reach an existing instance.
     */
    public boolean useSystemFont = false;

    public FontManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("FONT_CONFIG", 0);
        // A missing key reads as false, so Product Sans is used unless the preference was set.
        useSystemFont = prefs.getBoolean("KEY_SYSTEM_FONT", false);
        // Both Product Sans faces are loaded eagerly, so a missing asset fails here;
        // Typeface.createFromAsset throws a RuntimeException when the file cannot be found.
        productSansBold = Typeface.createFromAsset(context.getAssets(), "fonts/Product-Sans-Bold.ttf");
        productSansRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Product-Sans-Regular.ttf");
    }

    /**
     * Returns null when the system font is chosen; callers can pass that to setTypeface to get the
     * platform default.
     */
    public final Typeface getDefaultTypeface() {
        if (useSystemFont) {
            return null;
        } else {
            return productSansRegular;
        }
    }

    /**
     * Lazy faces reload on their next apply call, but the two Product Sans faces are loaded only
     * by the constructor.
     */
    public final void clearCache() {
        productSansBold = null;
        productSansRegular = null;
        robotoCondensed = null;
        agbalumo = null;
        dosis = null;
        ephesis = null;
        monoton = null;
        pacifico = null;
        pressStart2P = null;
        shizuru = null;
        kodeMono = null;
        wallpoet = null;
        sacramento = null;
        shadowsIntoLightTwo = null;
        sevillana = null;
        rye = null;
        specialElite = null;
        pirataOne = null;
        delius = null;
        bungeeShade = null;
    }

    /**
     * Loads the Agbalumo asset on first use, and later calls reuse the cached face; every other
     * decorative apply method follows the same pattern with its own field and asset.
     */
    public final void applyAgbalumo(TextView textView) {
        if (agbalumo == null) {
            agbalumo = Typeface.createFromAsset(context.getAssets(), "fonts/Agbalumo-Regular.ttf");
        }
        textView.setTypeface(agbalumo);
    }

    public final void applyBungeeShade(TextView textView) {
        if (bungeeShade == null) {
            bungeeShade = Typeface.createFromAsset(context.getAssets(), "fonts/BungeeShade-Regular.ttf");
        }
        textView.setTypeface(bungeeShade);
    }

    public final void applyRobotoCondensed(TextView textView) {
        if (robotoCondensed == null) {
            robotoCondensed = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        }
        textView.setTypeface(robotoCondensed);
    }

    public final void applyDelius(TextView textView) {
        if (delius == null) {
            delius = Typeface.createFromAsset(context.getAssets(), "fonts/Delius-Regular.ttf");
        }
        textView.setTypeface(delius);
    }

    public final void applyDosis(TextView textView) {
        if (dosis == null) {
            dosis = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis-Regular.ttf");
        }
        textView.setTypeface(dosis);
    }

    public final void applyEphesis(TextView textView) {
        if (ephesis == null) {
            ephesis = Typeface.createFromAsset(context.getAssets(), "fonts/Ephesis-Regular.ttf");
        }
        textView.setTypeface(ephesis);
    }

    public final void applyKodeMono(TextView textView) {
        if (kodeMono == null) {
            kodeMono = Typeface.createFromAsset(context.getAssets(), "fonts/KodeMono-Regular.ttf");
        }
        textView.setTypeface(kodeMono);
    }

    public final void applyMonoton(TextView textView) {
        if (monoton == null) {
            monoton = Typeface.createFromAsset(context.getAssets(), "fonts/Monoton-Regular.ttf");
        }
        textView.setTypeface(monoton);
    }

    public final void applyPacifico(TextView textView) {
        if (pacifico == null) {
            pacifico = Typeface.createFromAsset(context.getAssets(), "fonts/Pacifico-Regular.ttf");
        }
        textView.setTypeface(pacifico);
    }

    public final void applyPirataOne(TextView textView) {
        if (pirataOne == null) {
            pirataOne = Typeface.createFromAsset(context.getAssets(), "fonts/PirataOne-Regular.ttf");
        }
        textView.setTypeface(pirataOne);
    }

    public final void applyPressStart2P(TextView textView) {
        if (pressStart2P == null) {
            pressStart2P = Typeface.createFromAsset(context.getAssets(), "fonts/PressStart2P-Regular.ttf");
        }
        textView.setTypeface(pressStart2P);
    }

    public final void applyBold(TextView textView) {
        if (useSystemFont) {
            // With the system font on, a null family plus the BOLD style gives a bold platform
            // default rather than Product Sans Bold.
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(productSansBold);
        }
    }

    public final void applyRegular(TextView textView) {
        if (useSystemFont) {
            // The NORMAL style on a null family resets the view to the plain platform default
            // face.
            textView.setTypeface(null, Typeface.NORMAL);
        } else {
            textView.setTypeface(productSansRegular);
        }
    }

    /**
     * Example: the first applyRye call reads fonts/Rye-Regular.ttf into rye; a second call, even
     * for another TextView, gets the same object without reading the asset again.
     */
    public final void applyRye(TextView textView) {
        if (rye == null) {
            rye = Typeface.createFromAsset(context.getAssets(), "fonts/Rye-Regular.ttf");
        }
        textView.setTypeface(rye);
    }

    public final void applySacramento(TextView textView) {
        if (sacramento == null) {
            sacramento = Typeface.createFromAsset(context.getAssets(), "fonts/Sacramento-Regular.ttf");
        }
        textView.setTypeface(sacramento);
    }

    public final void applySevillana(TextView textView) {
        if (sevillana == null) {
            sevillana = Typeface.createFromAsset(context.getAssets(), "fonts/Sevillana-Regular.ttf");
        }
        textView.setTypeface(sevillana);
    }

    public final void applyShadowsIntoLightTwo(TextView textView) {
        if (shadowsIntoLightTwo == null) {
            // The asset path must match the file name exactly, including case, because asset
            // lookups are case-sensitive.
            shadowsIntoLightTwo = Typeface.createFromAsset(context.getAssets(), "fonts/ShadowsIntoLightTwo-Regular.ttf");
        }
        textView.setTypeface(shadowsIntoLightTwo);
    }

    public final void applyShizuru(TextView textView) {
        if (shizuru == null) {
            shizuru = Typeface.createFromAsset(context.getAssets(), "fonts/Shizuru-Regular.ttf");
        }
        textView.setTypeface(shizuru);
    }

    public final void applySpecialElite(TextView textView) {
        if (specialElite == null) {
            specialElite = Typeface.createFromAsset(context.getAssets(), "fonts/SpecialElite-Regular.ttf");
        }
        textView.setTypeface(specialElite);
    }

    /**
     * clearCache sets wallpoet back to null, so the next call here reads the asset again.
     */
    public final void applyWallpoet(TextView textView) {
        if (wallpoet == null) {
            wallpoet = Typeface.createFromAsset(context.getAssets(), "fonts/Wallpoet-Regular.ttf");
        }
        textView.setTypeface(wallpoet);
    }

}
