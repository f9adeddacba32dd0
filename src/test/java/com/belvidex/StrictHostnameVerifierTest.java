/*
 * Checks StrictHostnameVerifier against six certificates read once from a PEM resource, each
 * assigned by position to a field. Each test asserts which host names a certificate accepts
 * through verifyCertificate. The wildcard test also calls matchesHostPattern directly with a host
 * and a pattern.
 */
package com.belvidex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * The certificates in hostname-certs.pem, in order: subject, then subjectAltNames.
 */
public class StrictHostnameVerifierTest {

    private static final StrictHostnameVerifier VERIFIER = StrictHostnameVerifier.INSTANCE;

    /** CN=10.0.0.3; iPAddress 10.0.0.1, dNSName www.example.com */
    private static X509Certificate ipAndDns;
    /** CN=www.example.com; dNSName *.example.org, Mail.Example.com */
    private static X509Certificate wildcard;
    /** OU=Web,CN=cn.example.com; none */
    private static X509Certificate cnOnly;
    /** CN=cn.example.com; dNSName other.example.com */
    private static X509Certificate cnAndDns;
    /** O=Org+CN=a\,b.example.com,CN=second.example.com; none */
    private static X509Certificate escapedCn;
    /** CN=10.0.0.3; none */
    private static X509Certificate ipInCn;

    @BeforeClass
    public static void readCertificates() throws Exception {
        // generateCertificates returns the certificates in file order, and the indexes below
        // depend on it. Moving a certificate in the resource reassigns every later field.
        List<X509Certificate> certificates = new ArrayList<>();
        try (InputStream in = StrictHostnameVerifierTest.class.getResourceAsStream("/hostname-certs.pem")) {
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                certificates.add((X509Certificate) certificate);
            }
        }
        ipAndDns = certificates.get(0);
        wildcard = certificates.get(1);
        cnOnly = certificates.get(2);
        cnAndDns = certificates.get(3);
        escapedCn = certificates.get(4);
        ipInCn = certificates.get(5);
    }

    @Test
    public void ipHostsMatchIpAddressEntriesOnly() {
        assertTrue(VERIFIER.verifyCertificate("10.0.0.1", ipAndDns));
        assertFalse(VERIFIER.verifyCertificate("10.0.0.2", ipAndDns));
        assertFalse(VERIFIER.verifyCertificate("10.0.0.3", ipInCn));
        assertTrue(VERIFIER.verifyCertificate("www.example.com", ipAndDns));
    }

    @Test
    public void namesMatchDnsEntriesWithTheWildcardRules() {
        assertTrue(VERIFIER.verifyCertificate("mail.example.com", wildcard));
        assertTrue(VERIFIER.verifyCertificate("MAIL.example.com", wildcard));
        assertTrue(VERIFIER.verifyCertificate("a.example.org", wildcard));
        // '*' covers exactly one label, and b.a.example.org has two labels before example.org.
        assertFalse(VERIFIER.verifyCertificate("b.a.example.org", wildcard));
        assertFalse(VERIFIER.verifyCertificate("example.org.other.test", wildcard));
        assertFalse(VERIFIER.verifyCertificate("www.example.com", wildcard));

        // A wildcard may share a label with fixed text, but only in the leftmost label, and an
        // empty host never matches.
        assertTrue(VERIFIER.matchesHostPattern("foo.example.com", "f*.example.com"));
        assertFalse(VERIFIER.matchesHostPattern("bar.example.com", "f*.example.com"));
        assertFalse(VERIFIER.matchesHostPattern("a.b.com", "a.*.com"));
        assertFalse(VERIFIER.matchesHostPattern("", "*.example.com"));
    }

    @Test
    public void commonNameCountsOnlyWithoutDnsEntries() {
        // With no dNSName the CN is used, but another attribute such as OU=Web is not taken as a
        // name.
        assertTrue(VERIFIER.verifyCertificate("cn.example.com", cnOnly));
        assertFalse(VERIFIER.verifyCertificate("web", cnOnly));
        assertFalse(VERIFIER.verifyCertificate("cn.example.com", cnAndDns));
        assertTrue(VERIFIER.verifyCertificate("other.example.com", cnAndDns));
    }

    @Test
    public void commonNameIsTheFirstWithItsEscapesUndone() {
        // The CN read is the first one, with its escaped comma turned into a plain comma. The
        // later CN is never consulted.
        assertTrue(VERIFIER.verifyCertificate("a,b.example.com", escapedCn));
        assertFalse(VERIFIER.verifyCertificate("second.example.com", escapedCn));
    }
}
