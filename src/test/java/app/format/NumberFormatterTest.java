/*
 * Builds a ClientIdentity on a temporary file store and an in-memory session store, with comma as
 * the decimal separator and dot as the grouping separator. The NumberFormatter created from that
 * identity must use both separators for fixed, parsed and compact output.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.logging.CompositeLogger;
import app.nav.ClientIdentity;
import app.nav.ClientIdentityFactory;
import app.storage.FileStorage;
import app.storage.FileStore;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberFormatterTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void separatorsComeFromClientIdentityAndLargeValuesAreCompacted() {
        FileStore files = new FileStorage(dir.getRoot(), null, () -> new CompositeLogger());
        KeyValueStore session = new InMemoryStore(new CompositeLogger());
        // Stands in for the BaseApplication slots the app fills at start.
        StorageLocations storage = new StorageLocations() {
            @Override
            public KeyValueStore getSessionStore() {
                return session;
            }
        };
        ClientIdentity identity = ClientIdentityFactory.newInstance(RuntimeEnvironment.getApplication(), storage, files);
        identity.setDecimalSeparator(",");
        identity.setGroupSeparator(".");
        NumberFormatter f = NumberFormatterProvider.create(identity);

        assertEquals("1.234.567,89", f.formatFixed(1234567.891, 2));
        // parseDouble reads "1.234,567" with the identity's separators and rounds it to 2 places,
        // giving 1234.57.
        assertEquals(1234.57, f.parseDouble("1.234,567", 2, 0), 1e-9);
        // The compact form scales by a million for Mn and a billion for Mr and shows the third
        // argument's places, so -2500000 with 1 place gives -2,5, while 999.5 stays unscaled with
        // the second argument's 2 places.
        assertEquals("-2,5 Mn", f.formatCompact(-2500000, 2, 1));
        assertEquals("3,20 Mr", f.formatCompact(3200000000.0, 2, 2));
        assertEquals("999,50", f.formatCompact(999.5, 2, 1));
    }
}
