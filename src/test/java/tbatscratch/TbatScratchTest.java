package tbatscratch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class TbatScratchTest {
    @Test
    public void main() {
        Object m = AppFlow.toMainScreen();
        System.out.println("MAIN " + m);
    }
}
