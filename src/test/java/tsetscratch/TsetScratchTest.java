package tsetscratch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

@RunWith(RobolectricTestRunner.class)
public class TsetScratchTest {
    @Test
    public void main() throws Exception {
        for (String a : new String[]{"police.ogg", "power-low.ogg"}) {
            android.content.res.AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(a);
            System.out.println(a + " off " + fd.getStartOffset() + " len " + fd.getLength());
        }
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        System.out.println("MAIN OK " + main.findViewById(R.id.layoutThiefAlarm) + " " + main.findViewById(R.id.btn_alarm_settings) + " " + main.findViewById(R.id.icSettingsHome));
    }
}
