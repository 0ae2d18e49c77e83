/*
 * Checks ConfigParameters, a store of name and value entries in named groups, through its Builder
 * and through direct calls. The tests show that names match regardless of case, that a server's CA
 * list is joined with newlines, and that getGroup is exact while getParamValue can fall back to
 * the null group. They also show that missing entries read as empty strings, and that null names
 * or empty server lists raise InvalidInputException.
 */
package com.alrovan.ipworks3ds.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alrovan.ipworks3ds.sdk.ConfigParameters.DirectoryServerInfo;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** ConfigParameters as a host builds and reads it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigParametersTest {

    /**
     * The Builder files each directory server's key and CA under these groups, keyed by the
     * server's RID.
     */
    private static final String KEY = ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_KEY;
    private static final String CA = ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_CA;

    @Test
    public void builderStoresServersListsAndDefaults() {
        ConfigParameters cp = new ConfigParameters.Builder(Arrays.asList(
                new DirectoryServerInfo("A000000003", "keyA", new String[] {"ca1", "ca2"}),
                new DirectoryServerInfo("A000000004", "keyB", "caB")), "licence")
                .trustedAppStores(Arrays.asList("store1", "store2"))
                .appSignature("sig")
                .build();

        // The lowercase RID finds the entry stored as A000000003, so lookup ignores case.
        assertEquals("keyA", cp.getParamValue(KEY, "a000000003"));
        // An array of CAs is stored as a single value joined with newlines.
        assertEquals("ca1\nca2", cp.getParamValue(CA, "A000000003"));
        assertEquals("caB", cp.getParamValue(CA, "A000000004"));
        assertEquals(Arrays.asList("store1", "store2"),
                cp.getParamNamesInGroup(ConfigParameters.Builder.GROUP_TRUSTED_APP_STORES));
        // Trusted stores are kept as names only, with null values.
        assertNull(cp.getParamValue(ConfigParameters.Builder.GROUP_TRUSTED_APP_STORES, "store1"));
        // The app signature and the runtime licence sit in the null, default group.
        assertEquals("sig", cp.getParamValue(null, ConfigParameters.Builder.APP_SIGNATURE));
        assertEquals("licence", cp.getParamValue(null, ConfigParameters.Builder.RUNTIME_LICENSE));
    }

    @Test
    public void addReplaceGetRemove() {
        ConfigParameters cp = new ConfigParameters();
        cp.addParam("g", "Name", "one");
        // A name that differs only in case replaces the first entry, and the stored spelling
        // becomes the later one, NAME.
        cp.addParam("g", "NAME", "two");
        assertEquals("two", cp.getParamValue("g", "name"));
        assertEquals(Collections.singletonList("NAME"), cp.getParamNamesInGroup("g"));

        // removeParam returns the name as stored; a second remove, or a read of the missing name,
        // gives the empty string, not null.
        assertEquals("NAME", cp.removeParam("g", "name"));
        assertEquals("", cp.removeParam("g", "name"));
        assertEquals("", cp.getParamValue("g", "name"));
    }

    @Test
    public void nullGroupFallbackOnlyWhenNothingSortsAfter() {
        ConfigParameters cp = new ConfigParameters();
        cp.addParam(null, "x", "default");
        // Nothing sorts at or after ("zzz", "x"): the default group answers.
        assertEquals("default", cp.getParamValue("zzz", "x"));
        // An entry that sorts after the key stops the fallback.
        cp.addParam("zzz", "y", "other");
        assertEquals("", cp.getParamValue("zzz", "x"));
    }

    @Test
    public void getGroupIsExactAndNullMeansDefaultGroup() {
        ConfigParameters cp = new ConfigParameters();
        cp.addParam(null, "a", "1");
        cp.addParam("G", "b", "2");
        cp.addParam("g", "c", "3");
        // getGroup matches case exactly: "G" does not include the entry in "g".
        Map<String, String> upper = cp.getGroup("G");
        assertEquals(Collections.singletonMap("b", "2"), upper);
        assertEquals(Collections.singletonMap("a", "1"), cp.getGroup(null));
        // An unknown group gives an empty list, not null.
        assertTrue(cp.getParamNamesInGroup("none").isEmpty());
    }

    @Test
    public void nullNamesAndEmptyServerListsAreRejected() {
        ConfigParameters cp = new ConfigParameters();
        assertThrows(InvalidInputException.class, () -> cp.addParam("g", null, "v"));
        assertThrows(InvalidInputException.class, () -> cp.getParamValue("g", null));
        assertThrows(InvalidInputException.class, () -> cp.removeParam("g", null));
        assertThrows(InvalidInputException.class,
                () -> new ConfigParameters.Builder(Collections.emptyList(), "l").build());
        assertThrows(InvalidInputException.class,
                () -> new ConfigParameters.Builder(null, "l").build());
    }
}
