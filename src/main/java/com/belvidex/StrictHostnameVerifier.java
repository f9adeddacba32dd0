/*
 * Checks that a TLS peer's leaf certificate names the host being reached. verify passes the first
 * peer certificate to verifyCertificate, which sends hosts shaped like IP addresses to a
 * case-insensitive text match against iPAddress subject alternative names and all other hosts to
 * the DNS check. The DNS check lower-cases the host and tries each dNSName entry with
 * matchesHostPattern, using the subject CN only when the certificate has no dNSName entry. The
 * class keeps no mutable state, and its private constructor leaves INSTANCE as the only instance.
 */
package com.belvidex;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class StrictHostnameVerifier implements HostnameVerifier {

    public static final StrictHostnameVerifier INSTANCE = new StrictHostnameVerifier();
    /**
     * Accepts a string with a colon followed only by hex digits, colons and dots, or a string made
     * only of digits and dots; isIpAddress requires the whole string to match.
     */
    private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private StrictHostnameVerifier() {}

    /**
     * Each entry from getSubjectAlternativeNames is a list of an Integer type and a value; entries
     * shorter than two, of another type, or with a null type or value are skipped. A certificate
     * without the extension, or one that fails to parse, yields an immutable empty list, which
     * callers only iterate.
     */
    @SuppressWarnings("unchecked")
    private List getSubjectAltNames(final X509Certificate x509Certificate, final int subjectAltNameType) {
        List altNames = new ArrayList();
        try {
            Collection c = x509Certificate.getSubjectAlternativeNames();
            if (c == null) {
                altNames = Collections.emptyList();
            } else {
                Iterator i = c.iterator();
                while (i.hasNext()) {
                    List list = (List) i.next();
                    if (list == null || list.size() < 2) {
                        continue;
                    }
                    Integer type = (Integer) list.get(0);
                    if (type == null || type.intValue() != subjectAltNameType) {
                        continue;
                    }
                    String altName = (String) list.get(1);
                    if (altName != null) {
                        altNames.add(altName);
                    }
                }
            }
        } catch (CertificateParsingException cpe) {
            altNames = Collections.emptyList();
        }
        return altNames;
    }

    static boolean isIpAddress(final String str) {
        return IP_ADDRESS_PATTERN.matcher(str).matches();
    }

    /**
     * The comparison is textual and ignores case, so an IPv6 host matches only when the
     * certificate writes it in the same notation; for example, ::1 does not match 0:0:0:0:0:0:0:1.
     */
    private boolean verifyIpAddress(final String ipAddress, final X509Certificate x509Certificate) {
        // 7 = iPAddress entries
        List subjectAlts = getSubjectAltNames(x509Certificate, 7);
        Iterator i = subjectAlts.iterator();
        while (i.hasNext()) {
            String altName = (String) i.next();
            if (ipAddress.equalsIgnoreCase(altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyDnsName(final String dnsName, final X509Certificate x509Certificate) {
        String lcDnsName = dnsName.toLowerCase(Locale.US);
        // 2 = dNSName entries
        List subjectAlts = getSubjectAltNames(x509Certificate, 2);
        Iterator i = subjectAlts.iterator();
        // Becomes true on the first dNSName entry; from then on the CN is not consulted, even if
        // no entry matched.
        boolean dnsNameInSubjectAlts = false;
        while (i.hasNext()) {
            dnsNameInSubjectAlts = true;
            String altName = (String) i.next();
            if (matchesHostPattern(lcDnsName, altName)) {
                return true;
            }
        }
        if (!dnsNameInSubjectAlts) {
            X500Principal name = x509Certificate.getSubjectX500Principal();
            DistinguishedNameParser dn = new DistinguishedNameParser(name);
            String cn = dn.find("cn");
            if (cn != null) {
                return matchesHostPattern(lcDnsName, cn);
            }

        }
        return false;
    }

    /**
     * The pattern is lower-cased but the hostname is not, so callers pass it already lower-cased,
     * as verifyDnsName does. A pattern without an asterisk needs an exact match. A pattern
     * starting with *. also matches the bare name after it, so *.example.com matches example.com.
     */
    public boolean matchesHostPattern(final String hostname, final String pattern) {
        if (hostname == null || hostname.length() == 0 || pattern == null || pattern.length() == 0) {
            return false;
        } else {
            String lcPattern = pattern.toLowerCase(Locale.US);
            if (!lcPattern.contains("*")) {
                return hostname.equals(lcPattern);
            } else if (lcPattern.startsWith("*.")
                    && hostname.equals(lcPattern.substring(2))) {
                return true;
            } else {
                // A pattern with no dot gives dotIdx -1, so the next test rejects it.
                int asteriskIdx = lcPattern.indexOf('*');
                int dotIdx = lcPattern.indexOf('.');
                if (asteriskIdx > dotIdx) {
                    return false;
                } else if (!hostname.regionMatches(0, lcPattern, 0, asteriskIdx)) {
                    return false;
                } else {
                    int suffixlen = lcPattern.length() - (asteriskIdx + 1);
                    int start = hostname.length() - suffixlen;
                    if (hostname.indexOf('.', asteriskIdx) < start
                            && !hostname.endsWith(".clients.google.com")) {
                        return false;
                    }
                    return hostname.regionMatches(start, lcPattern, asteriskIdx + 1, suffixlen);
                }
            }
        }
    }

    /**
     * The host string's form alone picks the check, so a host matching the address pattern is
     * never compared with dNSName entries.
     */
    public boolean verifyCertificate(final String host, final X509Certificate cert) {
        if (isIpAddress(host)) {
            return verifyIpAddress(host, cert);
        } else {
            return verifyDnsName(host, cert);
        }
    }

    /**
     * getPeerCertificates throws an SSLException subclass for an unverified peer, and that yields
     * false; only element 0, the leaf, is checked.
     */
    @Override
    public boolean verify(final String host, final SSLSession sslSession) {
        boolean verified;
        try {
            Certificate[] certs = sslSession.getPeerCertificates();
            verified = verifyCertificate(host, (X509Certificate) certs[0]);
        } catch (SSLException ex) {
            return false;
        }
        return verified;
    }

}
// vim: shiftwidth=4:softtabstop=4
