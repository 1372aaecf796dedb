/*
 * Base64 encoding and decoding with the standard alphabet and '=' padding. encode packs each group
 * of three bytes into four symbols and pads the last one or two bytes. decode strips whitespace
 * between four-character groups, maps each character back through decodeChar, and writes one to
 * three bytes per group into an in-memory stream. Padding decides how many bytes a group yields. A
 * padded group ends decoding.
 */
package com.EldaLio.util.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64编码与解码。
 */
public class Base64Codec {
    /**
     * Index i gives the symbol for the 6-bit value i; decodeChar is the inverse, with '=' added as
     * 0.
     */
    private final static char[] alphabet =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".
			toCharArray();

    public static String encode(byte[] raw) {
	// A null array throws NullPointerException; an empty array skips every branch and returns "".
	int len = raw.length;
	StringBuffer out = new StringBuffer(raw.length * 3 / 2);
	int d = 0;
	int column = 0;
	final int SIZE4 = len - 3;
	// Each pass packs three bytes into 24 bits and emits four 6-bit symbols; for example, 0x4D
	// 0x61 0x6E gives 0x4D616E, whose top six bits are 19, 'T', and the whole group encodes as
	// TWFu.
	while (d <= SIZE4) {
	    int b = ((raw[d] & 0xFF) << 16) |
		((raw[d + 1] & 0xFF) << 8) |
		(raw[d + 2] & 0xFF);
	    out.append(alphabet[(b >> 18) & 0x3f]);
	    out.append(alphabet[(b >> 12) & 0x3f]);
	    out.append(alphabet[(b >> 6) & 0x3f]);
	    out.append(alphabet[b & 0x3f]);
	    d += 3;
	    column = column + 1;
	    if (column >= 15)
		column = 0;
	} //while
	// With two bytes left, their 16 bits yield three symbols plus one '='; with one byte left, two
	// symbols plus '=='. For a 4-byte input, the loop covers bytes 0 to 2 and d ends at 3, which
	// equals len - 1.
	if (d == len - 2) {
	    final int b = ((raw[d] & 0xFF) << 16) | ((raw[d + 1] & 0xFF) << 8);
	    out.append(alphabet[(b >> 18) & 0x3f]);
	    out.append(alphabet[(b >> 12) & 0x3f]);
	    out.append(alphabet[(b >> 6) & 0x3f]);
	    out.append("=");
	}
	else if (d == len - 1) {
	    final int b = (raw[d] & 0xFF) << 16;
	    out.append(alphabet[(b >> 18) & 0x3f]);
	    out.append(alphabet[(b >> 12) & 0x3f]);
	    out.append("==");
	}
	return out.toString();
    }
    private static int decodeChar( char code )
    {
        // The constants make it easy to cross-check with the original alphabet.
        switch ( code )
        {
            case 'A' : return 0;
            case 'B' : return 1;
            case 'C' : return 2;
            case 'D' : return 3;
            case 'E' : return 4;
            case 'F' : return 5;
            case 'G' : return 6;
            case 'H' : return 7;
            case 'I' : return 8;
            case 'J' : return 9;
            case 'K' : return 10;
            case 'L' : return 11;
            case 'M' : return 12;
            case 'N' : return 13;
            case 'O' : return 14;
            case 'P' : return 15;
            case 'Q' : return 16;
            case 'R' : return 17;
            case 'S' : return 18;
            case 'T' : return 19;
            case 'U' : return 20;
            case 'V' : return 21;
            case 'W' : return 22;
            case 'X' : return 23;
            case 'Y' : return 24;
            case 'Z' : return 25;
            case 'a' : return 26;
            case 'b' : return 27;
            case 'c' : return 28;
            case 'd' : return 29;
            case 'e' : return 30;
            case 'f' : return 31;
            case 'g' : return 32;
            case 'h' : return 33;
            case 'i' : return 34;
            case 'j' : return 35;
            case 'k' : return 36;
            case 'l' : return 37;
            case 'm' : return 38;
            case 'n' : return 39;
            case 'o' : return 40;
            case 'p' : return 41;
            case 'q' : return 42;
            case 'r' : return 43;
            case 's' : return 44;
            case 't' : return 45;
            case 'u' : return 46;
            case 'v' : return 47;
            case 'w' : return 48;
            case 'x' : return 49;
            case 'y' : return 50;
            case 'z' : return 51;
            case '0' : return 52;
            case '1' : return 53;
            case '2' : return 54;
            case '3' : return 55;
            case '4' : return 56;
            case '5' : return 57;
            case '6' : return 58;
            case '7' : return 59;
            case '8' : return 60;
            case '9' : return 61;
            case '+' : return 62;
            case '/' : return 63;
            // '=' counts as 0 so a padded group still sums cleanly; decodeTo checks the raw
            // characters to decide how many bytes to keep.
            case '=' : return 0;
            // Any other character aborts decoding, including whitespace inside a group and the
            // URL-safe '-' and '_'.
            default : throw new RuntimeException ("unexpected code: " + code );
        }
    }

    /**
     * Translates the specified Base64 string into a byte array.
     *
     *@param s the Base64 string (not null)
     *@return the byte array (not null)
     */
    public static byte[] decode(String s){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(s, bos);
        } catch( java.io.IOException e) {
            // The exception is rethrown with no message and no cause attached.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            // A close failure is only printed, and the bytes already copied out are still
            // returned.
            bos.close();
        } catch( java.io.IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decodeTo( String s, OutputStream os) throws java.io.IOException {
        int i=0;
        int len = s.length();
        while(true) {
            while(i<len && s.charAt(i) <= ' ') i++;
            if( i == len) {
                break;
            }
            // Four characters must remain; a trailing piece of one to three characters throws
            // StringIndexOutOfBoundsException.
            int tri = (decodeChar(s.charAt(i)) << 18)
                      + (decodeChar(s.charAt(i + 1)) << 12)
                      + (decodeChar(s.charAt(i + 2)) << 6)
                      + (decodeChar(s.charAt(i + 3)));
            os.write((tri >> 16) & 255);
            // For example, TWE= sums to 0x4D6100, so 0x4D and 0x61 are written and the '=' in the
            // fourth slot stops decoding. Each break leaves the whole loop, so input after a
            // padded group is ignored.
            if( s.charAt(i+2) == '=') break;
            os.write((tri >> 8) & 255);
            if( s.charAt(i+3) == '=') break;
            os.write(tri & 255);
            i += 4;
        }
    }

}
