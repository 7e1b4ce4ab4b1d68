/*
 * Pins StringUtil's fallbacks for bad numbers, its size formatting, URL-to-file-name cleanup and
 * stream decoding.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void parsingFallsBack() {
        // Parse failures return -1 except in string2Integer0, which gives 0 for null; "1,5" is not
        // a float and gives 0. Only "Y" counts as true here, "yes" does not.
        assertEquals(-1, StringUtil.string2Integer("x"));
        assertEquals(0, StringUtil.string2Integer0(null));
        assertEquals(-1, StringUtil.str2Long(""));
        assertEquals(0f, StringUtil.string2Float("1,5"), 0);
        assertTrue(StringUtil.string2Boolean("Y"));
        assertFalse(StringUtil.string2Boolean("yes"));
        assertEquals(12, StringUtil.getDate("2026-12-17 12:30:00").getHours());
    }

    @Test
    public void sizes() {
        // 5000 MiB is printed with a grouping separator; 2,000,000 bytes is about 1.9 MiB and
        // prints as "1MiB", so the value is cut, not rounded.
        assertEquals("5,000MiB", StringUtil.formatSize(5000L << 20));
        assertEquals("1MiB", StringUtil.formatSize(2000000));
        // 2097152 bytes is exactly 2 MiB → "2.0M"; 512000 bytes is 500 KiB → "500KB".
        assertEquals("2.0M", StringUtil.formatAppSize(2097152));
        assertEquals("500KB", StringUtil.formatAppSize(512000));
    }

    @Test
    public void fileNameAndStream() throws Exception {
        String url = "http://example.com/" + "a".repeat(40) + "/封面_1.jpg?x=1";
        // Punctuation such as '/', '.', '?' and '=' is dropped and only the tail is kept: 37 of
        // the 40 'a's plus the cleaned name.
        assertEquals("a".repeat(37) + "封面_1jpgx1", StringUtil.urlToFileName(url));
        assertEquals("电影", StringUtil.stream2String(new ByteArrayInputStream("电影".getBytes("GBK")), "GBK"));
        // An unknown charset name gives an empty string instead of an exception.
        assertEquals("", StringUtil.stream2String(new ByteArrayInputStream(new byte[]{65}), "no-such"));
    }
}
