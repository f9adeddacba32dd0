/*
 * Walks an RFC 2253 string from left to right, one type=value pair at a time. find drives the
 * loop, and readValue consumes each value with its escapes into UTF-8 bytes. The two share the
 * cursor pos: find resets it to 0 and reads the type up to the next '='. readValue then leaves pos
 * on the separator that ended the value, or at the end of the string.
 */
package com.belvidex;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a principal's RFC 2253 name, undoing its quoting and escapes.
 */
public final class DistinguishedNameParser {

    private final String dn;

    /**
     * This cursor is shared by find and readValue, so an instance serves one find at a time.
     */
    private int pos;

    public DistinguishedNameParser(X500Principal principal) {
        dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Returns the value of the first attribute of that type, compared without case, or null when
     * there is none.
     */
    public String find(String attributeType) {
        pos = 0;
        while (pos < dn.length()) {
            int equals = dn.indexOf('=', pos);
            if (equals < 0) {
                return null;
            }
            // Spaces around the type are trimmed, so " CN" still compares as CN.
            String type = dn.substring(pos, equals).trim();
            pos = equals + 1;
            String value = readValue();
            // The first match in string order wins, including among '+'-joined attributes. A
            // matched but empty value returns "", not null.
            if (type.equalsIgnoreCase(attributeType)) {
                return value;
            }
            // Steps over the ',', ';' or '+' that ended the value.
            pos++;
        }
        return null;
    }

    private String readValue() {
        while (pos < dn.length() && dn.charAt(pos) == ' ') {
            pos++;
        }
        // A quote counts only as the first character after the leading spaces.
        boolean quoted = pos < dn.length() && dn.charAt(pos) == '"';
        if (quoted) {
            pos++;
        }
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        // Unescaped trailing spaces of an unquoted value are not part of it.
        int kept = 0;
        while (pos < dn.length()) {
            char c = dn.charAt(pos);
            // Inside quotes only the closing quote ends the value, so an unterminated quote reads
            // to the end of the string.
            if (quoted ? c == '"' : (c == ',' || c == ';' || c == '+')) {
                break;
            }
            if (c == '\\' && pos + 1 < dn.length()) {
                int high = Character.digit(dn.charAt(pos + 1), 16);
                int low = pos + 2 < dn.length() ? Character.digit(dn.charAt(pos + 2), 16) : -1;
                // For example, a backslash followed by 4 and 1 writes the byte 4*16+1 = 65. A lone
                // hex digit or any other character after the backslash is taken literally. A
                // backslash that ends the string falls through as a plain character.
                if (high >= 0 && low >= 0) {
                    // A pair of hex digits is one byte of the UTF-8 value.
                    value.write(high * 16 + low);
                    pos += 3;
                } else {
                    append(value, String.valueOf(dn.charAt(pos + 1)));
                    pos += 2;
                }
                // Escaped characters always count as kept, so an escaped trailing space survives
                // the trimming.
                kept = value.size();
                continue;
            }
            int codePoint = dn.codePointAt(pos);
            append(value, new String(Character.toChars(codePoint)));
            pos += Character.charCount(codePoint);
            if (quoted || c != ' ') {
                kept = value.size();
            }
        }
        if (quoted) {
            // Skips the closing quote and any spaces up to the separator.
            pos++;
            while (pos < dn.length() && dn.charAt(pos) == ' ') {
                pos++;
            }
        }
        // kept only ever lands after a whole character or escape. For example, "ab  " has size 4
        // and kept 2, which gives "ab".
        return new String(value.toByteArray(), 0, kept, StandardCharsets.UTF_8);
    }

    private static void append(ByteArrayOutputStream value, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        value.write(bytes, 0, bytes.length);
    }
}
// vim: shiftwidth=4:softtabstop=4
