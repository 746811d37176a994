package app.installer3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.installer.obveza.NetworkConnectionSwitch;

import com.dordatix.dordatix.R;
import obveza.wifijoin.WifiJoinSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, the messages of InstallFlows' Wi-Fi failures (ErrorMessageFactory):
 * a station without Internet access on the joined network (NetworkConnectionSwitch FAIL, which the
 * flow also passes for a VPN failure) shows the network configuration (DNS) failure text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorMessageFactoryTest {

    private static String messageOf(app.workflow.SequenceBlock sequence) {
        return ((ErrorActivationStep) sequence.firstChild).message.toString();
    }

    @Test
    public void aFailedNetworkCheckShowsTheDnsFailedText() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorMessageFactory factory = new ErrorMessageFactory(app);

        assertEquals(app.getString(R.string.KW__COM_INSTALLER_NETWORK_CONFIGURATION_DNS_FAILED),
                messageOf(factory.dnsFailureError(NetworkConnectionSwitch.Result.FAIL)));
    }

    @Test
    public void aRejectedJoinShowsTheJoinTimeoutText() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorMessageFactory factory = new ErrorMessageFactory(app);

        assertEquals(app.getString(R.string.KW__WIFI_JOIN_ERR_TIMEOUT),
                messageOf(factory.wifiJoinError(WifiJoinSwitch.Result.ERR_REJECTED)));
    }
}
