/*
 * Converts numbers to left-zero-padded binary strings, ten characters by default, and reads them
 * back as single bits, digit lists or an int. Bit positions count from the right starting at 1,
 * and all padding goes through packLeftZero.
 */
package org.nc.utils;

import java.util.ArrayList;
import java.util.List;

public class IndicatorParser {
    private final static int DEFAULT_BINARY_INDICATOR_LENGTH = 10;

    public static String toBinaryIndcator(long value) {
	return toBinaryIndcator(value, DEFAULT_BINARY_INDICATOR_LENGTH);
    }

    public static String toBinaryIndcator(long value, int size) {
	String _binaryString = Long.toBinaryString(value);
	return packLeftZero(_binaryString, size);
    }

    /**
     * Example: "101" pads to "0000000101", and idx 3 reads charAt(7), which is '1'. Positions
     * outside 1 to the padded length return false.
     */
    public static boolean isBinaryIndicatorOn(String binary, int idx) {
	String binaryString = packLeftZero(binary);
	if (idx > binaryString.length()) {
	    return false;
	}

	if (idx < 1) {
	    return false;
	}

	// idx counts from the rightmost (least significant) bit, starting at 1
	return binaryString.charAt(binaryString.length() - idx) == '1';
    }

    public static boolean isBinaryIndicatorOn(long value, int idx) {
	String binaryString = packLeftZero(toBinaryIndcator(value));
	return isBinaryIndicatorOn(binaryString, idx);
    }

    public static List<Integer> toBitVector(int value) {
	String binary = toBinaryIndcator(value);
	return toBitVector(binary);
    }

    /**
     * Digits come out in written order, most significant first; a non-digit character throws
     * NumberFormatException.
     */
    public static List<Integer> toBitVector(String binary) {
	String _binary = packLeftZero(binary);
	int max_length = _binary.length();
	List<Integer> bits = new ArrayList<Integer>();
	for (int i = 0; i < max_length; i++) {
	    bits.add(Integer.parseInt(String.valueOf(_binary.charAt(i))));
	}
	return bits;
    }

    public static int toDecimalIndicator(String _binary) {
	return toBinaryToDecimal(_binary);
    }

    /**
     * Parses base 2; any failure, including an empty string or overflow past int, yields 0.
     */
    private static int toBinaryToDecimal(String binary) {
	int decimalValue = 0;
	try {
	    decimalValue = Integer.parseInt(binary, 2);
	} catch (Exception e) {
	    decimalValue = 0;
	}
	return decimalValue;
    }

    /**
     * Pads on the left with zeros up to size; a longer string, such as the 64 characters of a
     * negative long, is returned unchanged.
     */
    public static String packLeftZero(String _binary, int size) {
	if (size < _binary.length()) {
	    return _binary;
	}

	int limit = size - _binary.length();
	String packValue = "";
	for (int i = 0; i < limit; i++) {
	    packValue = "0".concat(packValue);
	}

	return packValue + _binary;
    }

    private static String packLeftZero(String _binary) {
	return packLeftZero(_binary, DEFAULT_BINARY_INDICATOR_LENGTH);
    }

}
