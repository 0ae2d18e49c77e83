package com.alrovan.ipworks3ds.sdk;

import android.text.TextUtils;

import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import nts.u571;

/**
 * ConfigParameters contains Key/Value pair and other information to configure the 3DS SDK.
 *
 * @see ThreeDS2Service#initialize(Context, ConfigParameters, String, UiCustomization, ClientEventListener, SecurityEventListener)
 */
public class ConfigParameters {

    /**
     * Entries are ordered by ParamEntry.compareTo: null group sorts first, then by group, then by
     * name ignoring case. Two entries that differ only in name case or value count as the same
     * element.
     */
    public final TreeSet<ParamEntry> params = new TreeSet<>();

    /**
     * Adds a <em>ParamEntry</em> into this <em>ConfigParameter</em>.
     * <p>
     * <em>group</em> typically represents a certain type of (key, value) pair. For
     * example to identify a certificate that holds (key, value) pair for all Directory
     * Server. <em>group</em> can be null. <em>paramName</em> must not be null.
     *
     * @param group Key group
     * @param paramName Key name
     * @param paramValue The value for the key
     *
     * @throws InvalidInputException If {@code paramName} is null
     *
     * @see #getParamValue(String, String)
     */
    public void addParam(String group, String paramName, String paramValue) throws InvalidInputException {
        // A null group is allowed and means the default group. Only a null name is rejected.
        ParamEntry e = new ParamEntry(group, paramName, paramValue);
        if (e.name != null) {
            // Removing first is needed because TreeSet.add keeps the existing equal element, so
            // without this step a second addParam for the same group and name would leave the old
            // value in place.
            params.remove(e);
            params.add(e);
        } else {
            throw new InvalidInputException(u571.ⴊ(0, 20, 84));
        }
    }

    /**
     * Retrieves the matching {@code value} for a {@code paramName} in the specified {@code group}.
     * <em>group</em> can be null, in which case the default config is expected.
     * If no match can be found for the combination of {@code group} and {@code paramName}
     * then an empty string is returned. <em>paramName</em> must not be null.
     *
     * @param group Key group
     * @param paramName Key name
     * @return The value of the key
     *
     * @throws InvalidInputException If {@code paramName} is null
     *
     * @see #addParam(String, String, String)
     */
    public synchronized String getParamValue(String group, String paramName) throws InvalidInputException {
        ParamEntry searchEntry = new ParamEntry(group, paramName, "");

        if (searchEntry.name != null) {
            // ceiling returns the first entry at or after the search key, so an exact hit has
            // compareTo equal to zero. Any other result is a neighbour and is not a match.
            ParamEntry e = params.ceiling(searchEntry);

            // The fallback to the default group happens only when nothing sorts at or after the
            // key. If a later entry exists but does not match, the method returns "" without
            // checking the null group.
            if (e == null && group != null) {
                return getParamValue(null, paramName);
            }

            if (e != null && e.compareTo(searchEntry) == 0) {
                return e.value;
            }
        } else {
            throw new InvalidInputException(u571.ⴊ(20, 20, 0));
        }

        // A missing key yields an empty string, not null, so callers cannot tell an absent key
        // from one stored with an empty value.
        return "";
    }

    /**
     * Removes the <em>ParamEntry</em> from this <em>ConfigParameter</em> object.
     * Name must not be null.
     *
     * @param group Key group
     * @param paramName Key name
     *
     * @return The name of the removed key, or an empty string if none matched
     * @throws InvalidInputException If {@code paramName} is null
     */
    public synchronized String removeParam(String group, String paramName) throws InvalidInputException {
        ParamEntry searchEntry = new ParamEntry(group, paramName, "");

        if (searchEntry.name != null) {
            ParamEntry e = params.ceiling(searchEntry);

            if (e != null && e.compareTo(searchEntry) == 0) {
                params.remove(e);
                // The stored name is returned, and its case may differ from the requested one. For
                // example, removing "key" when "KEY" is stored returns "KEY".
                paramName = e.name;
            } else {
                paramName = "";
            }
        } else {
            throw new InvalidInputException(u571.ⴊ(40, 20, 126));
        }

        return paramName;
    }

    /**
     * Returns a map for all key/value pairs that exist in a given group.
     *
     * @see #addParam(String, String, String)
     */
    public Map<String, String> getGroup(String group) {
        // Group matching is exact and case sensitive, unlike name lookup. Because names compare
        // without regard to case, the set holds at most one entry per name in a group.
        Map<String, String> map = new HashMap<>();
        for (ParamEntry e : params) {
            if (e.matchesGroup(group)) {
                map.put(e.name, e.value);
            }
        }
        return map;
    }

    /**
     * Returns a list of key names that exist in a given group.
     *
     * @see #addParam(String, String, String)
     */
    public List<String> getParamNamesInGroup(String group) {
        List<String> list = new ArrayList<>();
        for (ParamEntry e : params) {
            if (e.matchesGroup(group)) {
                list.add(e.name);
            }
        }
        return list;
    }

    /**
     * Builder to get a {@link ConfigParameters} object
     */
    public static final class Builder {
        public static final String GROUP_DIRECTORY_SERVER_KEY = u571.ⴊ(60, 6, 67);
        public static final String GROUP_DIRECTORY_SERVER_CA = u571.ⴊ(66, 5, 1);
        public static final String GROUP_TRUSTED_APP_STORES = u571.ⴊ(71, 16, 102);
        public static final String GROUP_DEVICE_PARAMETER_BLACK_LIST = u571.ⴊ(87, 24, 18);
        public static final String GROUP_MALICIOUS_APPS = u571.ⴊ(111, 13, 102);
        public static final String GROUP_CLIENT_CONFIG = u571.ⴊ(124, 12, 64);
        public static final String APP_SIGNATURE = u571.ⴊ(136, 12, 87);
        public static final String APP_SHA256_HASH_VALUE = u571.ⴊ(148, 18, 22);
        public static final String RUNTIME_LICENSE = u571.ⴊ(166, 14, 85);

        public final List<DirectoryServerInfo> directoryServers;

        public List<String> deviceParameterBlacklist;
        public List<String> trustedAppStores;
        public List<String> maliciousApps;
        public String appSignature;
        public List<String> clientConfig;
        public String runtimeLicense;
        public String appSha256HashValue;

        /**
         * @param directoryServerInfoList one or more directory server info objects
         * @param runtimeLicense 3DS SDK runtime license
         */
        public Builder(List<DirectoryServerInfo> directoryServerInfoList, String runtimeLicense) {
            this.directoryServers = directoryServerInfoList;
            this.runtimeLicense = runtimeLicense;
        }

        public ConfigParameters build() {
            // At least one directory server is required. A null or empty list is rejected before
            // anything is added.
            if (directoryServers == null || directoryServers.size() == 0)
                throw new InvalidInputException(u571.ⴊ(180, 41, 8));

            ConfigParameters cp = new ConfigParameters();

            for (DirectoryServerInfo dsi : directoryServers) {
                // Each server adds two entries keyed by its RID, one in the key group and one in
                // the CA group. A later server with the same RID, ignoring case, replaces the
                // earlier one.
                addParam(cp, GROUP_DIRECTORY_SERVER_KEY, dsi.getRID(), dsi.getPublicKey());
                addParam(cp, GROUP_DIRECTORY_SERVER_CA, dsi.getRID(), dsi.getCA());
            }

            addParams(cp, GROUP_DEVICE_PARAMETER_BLACK_LIST, deviceParameterBlacklist);
            addParams(cp, GROUP_TRUSTED_APP_STORES, trustedAppStores);
            addParams(cp, GROUP_MALICIOUS_APPS, maliciousApps);

            // These entries go into the default null group, so getParamValue(null, name) finds
            // them.
            addParam(cp, null, APP_SIGNATURE, appSignature);
            addParam(cp, null, APP_SHA256_HASH_VALUE, appSha256HashValue);

            addParams(cp, GROUP_CLIENT_CONFIG, clientConfig);
            addParam(cp, null, RUNTIME_LICENSE, runtimeLicense);

            return cp;
        }

        public static void addParams(ConfigParameters cp, String group, List<String> list) {
            if (list != null) {
                for (String s : list) {
                    // List items are stored as names with a null value, so the groups act as sets
                    // of names. getParamValue returns null for them, not "".
                    addParam(cp, group, s, null);
                }
            }
        }

        public static void addParam(ConfigParameters cp, String group, String name, String value) {
            // Null names are skipped silently here instead of throwing, so unset builder fields
            // and null list items are left out.
            if (name == null) return;
            cp.addParam(group, name, value);
        }

        /**
         * @param blacklist App device parameter black list
         */
        public Builder deviceParameterBlacklist(List<String> blacklist) {
            this.deviceParameterBlacklist = blacklist;
            return this;
        }

        /**
         * @param appStores list of trusted application stores
         */
        public Builder trustedAppStores(List<String> appStores) {
            this.trustedAppStores = appStores;
            return this;
        }

        public Builder maliciousApps(List<String> maliciousApps) {
            this.maliciousApps = maliciousApps;
            return this;
        }

        /**
         * @param appSignature application signature
         */
        public Builder appSignature(String appSignature) {
            this.appSignature = appSignature;
            return this;
        }

        /**
         * @param clientConfig ConfigParameters
         */
        public Builder clientConfig(List<String> clientConfig) {
            this.clientConfig = clientConfig;
            return this;
        }
    }

    /**
     * DirectoryServerInfo stores Directory server registration information.
     */
    public final static class DirectoryServerInfo {
        public final String rid;
        public final String publicKey;
        public final String ca;

        /**
         * @param RID Directory server registered id
         * @param publicKey Directory server's public key
         * @param CAs Directory server's CA certificates
         */
        public DirectoryServerInfo(
                String RID,
                String publicKey,
                String[] CAs) {
            this.rid = RID;
            this.publicKey = publicKey;
            // Several CA certificates are joined with newlines into one value. For example,
            // {"A","B"} is stored as "A\nB".
            this.ca = TextUtils.join("\n", CAs);
        }

        /**
         * @param RID Directory server registered id
         * @param publicKey Directory server's public key
         * @param CA Directory server's CA certificate
         */
        public DirectoryServerInfo(
                String RID,
                String publicKey,
                String CA) {
            this.rid = RID;
            this.publicKey = publicKey;
            this.ca = CA;
        }

        public String getRID() {
            return rid;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public String getCA() {
            return ca;
        }
    }

    public static class ParamEntry implements Comparable<ParamEntry> {
        public final String group;
        public final String name;
        public final String value;

        public ParamEntry(String group, String attr, String value) {
            this.group = group;
            this.name = attr;
            this.value = value;
        }

        @Override
        public int compareTo(ParamEntry that) {
            int res;

            // A null group sorts before every non-null group.
            if (group == null) {
                if (that.group != null) {
                    return -1;
                }
                res = 0;
            } else {
                if (that.group == null) {
                    return 1;
                }
                res = group.compareTo(that.group);
            }

            if (res == 0) {
                // Names are case insensitive
                res = name.compareToIgnoreCase(that.name);
            }

            return res;
        }

        public boolean matchesGroup(String group) {
            // A null argument matches only entries in the default group. It is not a wildcard.
            return ((this.group == null && group == null) || (group != null && group.equals(this.group)));
        }
    }
}
