/*
 * Builds ConfigParameters for one directory server under RID A000000003, with an RSA key
 * certificate and the CA certificate that signed it. The certificates are made once per JVM by
 * running the JDK's keytool five times on one PKCS12 store in a temporary directory: CA key pair,
 * server key pair, signing request, CA-signed certificate and CA export. Both PEM texts are cached
 * in static fields, so every later config call reuses them.
 */
package com.alrovan.ipworks3ds.sdk;

import com.alrovan.ipworks3ds.sdk.ConfigParameters.DirectoryServerInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The host side of the SDK job tests: a directory server key certificate and its CA, made by the
 * JDK's keytool at test time (for tests only), and ConfigParameters built from them as a host
 * app builds them.
 */
final class SdkHost {

    static final String RID = "A000000003";

    /**
     * Both are null until makeKeys completes; a non-null dsCertificate means both are set.
     */
    private static String dsCertificate;
    private static String caCertificate;

    private SdkHost() {
    }

    /** ConfigParameters with one directory server (RSA key certificate signed by its CA). */
    static ConfigParameters config(List<String> deviceParameterBlacklist) throws Exception {
        makeKeys();
        return new ConfigParameters.Builder(
                Collections.singletonList(new DirectoryServerInfo(RID, dsCertificate, caCertificate)),
                "host-runtime-licence")
                .deviceParameterBlacklist(deviceParameterBlacklist)
                .build();
    }

    static ConfigParameters config() throws Exception {
        return config(null);
    }

    /**
     * synchronized, so concurrent callers cannot run keytool twice; the null check and the writes
     * happen under the same lock.
     */
    private static synchronized void makeKeys() throws Exception {
        if (dsCertificate != null) {
            return;
        }
        File dir = Files.createTempDirectory("ds-keys").toFile();
        File store = new File(dir, "ds.p12");
        // -ext bc:c adds a critical BasicConstraints extension so the ca key can sign the ds
        // certificate; every certificate is valid for 30 days.
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=Test DS CA", "-ext", "bc:c", "-validity", "30",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
        keytool("-genkeypair", "-alias", "ds", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=Test DS", "-validity", "30",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
        File request = new File(dir, "ds.csr");
        // The request goes through a file because -gencert reads it with -infile.
        keytool("-certreq", "-alias", "ds", "-file", request.getPath(),
                "-keystore", store.getPath(), "-storepass", "changeit");
        File ds = new File(dir, "ds.pem");
        // -rfc writes PEM text, which is read back as US-ASCII below.
        keytool("-gencert", "-alias", "ca", "-infile", request.getPath(), "-outfile", ds.getPath(),
                "-rfc", "-validity", "30", "-keystore", store.getPath(), "-storepass", "changeit");
        File ca = new File(dir, "ca.pem");
        keytool("-exportcert", "-alias", "ca", "-rfc", "-file", ca.getPath(),
                "-keystore", store.getPath(), "-storepass", "changeit");
        // trim drops the trailing newline, so the stored text ends at the END line.
        dsCertificate = new String(Files.readAllBytes(ds.toPath()), StandardCharsets.US_ASCII).trim();
        caCertificate = new String(Files.readAllBytes(ca.toPath()), StandardCharsets.US_ASCII).trim();
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        // keytool comes from the running JVM's java.home, not from the PATH.
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout and read fully before waitFor, so the process cannot block
        // on a full pipe, and its error text ends up in the exception.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool " + args[0] + ": " + new String(output, StandardCharsets.UTF_8));
        }
    }
}
