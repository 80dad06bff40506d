/*
 * Robolectric test of DataMainAdapter, built on an empty list, that checks two fixed results of
 * its bs method.
 */
package com.valdemex.doutoutiao.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataMainAdapterTest {

    @Test
    public void percentKeepsItsWholeNumber() {
        DataMainAdapter adapter = new DataMainAdapter(new ArrayList<>());
        assertEquals(29, adapter.bs(29, 100));
        assertEquals(33, adapter.bs(1, 3));
    }
}
