/*
 * Checks BlankUtil's blank rules: null, whitespace-only strings and empty lists, maps and JSON
 * objects count as blank, while filled containers and other kinds of values do not. It also checks
 * what main prints.
 */
package org.ralverix.util;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BlankUtilTest {

    @Test
    public void nullBlankStringsAndEmptyContainersAreBlank() {
        assertTrue(BlankUtil.isBlank(null));
        assertTrue(BlankUtil.isBlank(""));
        // Text made only of spaces, tabs and newlines counts as blank, not just the empty string.
        assertTrue(BlankUtil.isBlank(" \t\n"));
        assertTrue(BlankUtil.isBlank(new ArrayList<String>()));
        assertTrue(BlankUtil.isBlank(new HashMap<String, String>()));
        assertTrue(BlankUtil.isBlank(new JSONObject()));
        assertTrue(BlankUtil.isBlank(new ConcurrentSkipListMap<String, String>()));
        assertFalse(BlankUtil.isNotBlank(" "));
    }

    @Test
    public void filledValuesAndOtherTypesAreNotBlank() {
        assertTrue(BlankUtil.isNotBlank(" a "));
        assertTrue(BlankUtil.isNotBlank(Collections.singletonList("a")));
        assertTrue(BlankUtil.isNotBlank(Collections.singletonMap("k", "v")));
        assertTrue(BlankUtil.isNotBlank(new JSONObject().fluentPut("k", "v")));
        // Values that are neither text nor a list or map, such as the number zero and even an
        // empty array, are reported as not blank.
        assertTrue(BlankUtil.isNotBlank(0));
        assertTrue(BlankUtil.isNotBlank(new Object[0]));
        HashMap<String, String> map = new HashMap<>(Collections.singletonMap("k", "v"));
        // The key and value views of a filled map are checked too, and each counts as not blank.
        assertTrue(BlankUtil.isNotBlank(map.keySet()));
        assertTrue(BlankUtil.isNotBlank(map.values()));
    }

    @Test
    public void mainPrintsTheCheckOfAnEmptyJsonObject() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Standard output is swapped for an autoflushing buffer so the text main prints can be
        // compared.
        System.setOut(new PrintStream(buffer, true));
        try {
            BlankUtil.main(new String[0]);
        } finally {
            // Restored in finally so later tests keep the real console even if main throws.
            System.setOut(out);
        }
        assertEquals("true", buffer.toString().trim());
    }
}
