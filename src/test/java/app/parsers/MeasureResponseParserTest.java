package app.parsers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.graph.units.IdentityKeys;
import app.graph.units.User;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user parser reads a user's "identity_keys" list into the User's identity keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the account's user as the app reads it: HomesDataParsersTest
public class MeasureResponseParserTest {

    @Test
    public void identityKeysOfTheUserAreRead() throws Exception {
        User user = (User) new MeasureResponseParser().parse(new JsonReader(new StringReader(
                "{\"id\":\"u1\",\"identity_keys\":[{\"id\":\"k1\",\"usages\":[\"sign\"],\"public_key\":\"pk1\"}]}")));

        IdentityKeys keys = user.getIdentityKeys().get(0);
        assertEquals("k1", keys.getId());
        assertEquals("pk1", keys.getPublicKey());
    }
}
