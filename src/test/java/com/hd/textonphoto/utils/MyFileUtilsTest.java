package com.hd.textonphoto.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyFileUtilsTest {

    @Test
    public void checkValidNameRefusesBlankDotsPathAndReservedCharacters() {
        assertTrue(MyFileUtils.checkValidName("My trip 2.0"));
        for (String name : new String[]{null, "", "  ", ".", "..", "a/b", "a\\b", "a:b", "a*b", "a?b",
                "a\"b", "a<b", "a>b", "a|b", "a\nb"}) {
            assertFalse(name, MyFileUtils.checkValidName(name));
        }
    }
}
