/*
 * Checks MyPager's static helpers. getPager builds a pager of five rows per page and stores it on
 * the request, under "fenye" or under a given attribute name. getPagerInstance returns the pager
 * directly, with an optional size where 0 falls back to five.
 */
package org.zalroza;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MyPagerTest {
    private static final List ROWS = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

    @Test
    public void getPagerStoresAPagerOfFiveInTheRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addParameter("curPage", "2");
        MyPager.getPager(ROWS, request);
        assertEquals(Arrays.asList(6, 7, 8, 9, 10), ((Fenye2) request.getAttribute("fenye")).getdataList());

        // A fresh request has no curPage, so the first page is expected, stored under the name
        // passed as the third argument.
        request = new MockHttpServletRequest();
        MyPager.getPager(ROWS, request, "list");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), ((Fenye2) request.getAttribute("list")).getdataList());
    }

    @Test
    public void getPagerInstanceTakesASizeWithZeroMeaningFive() {
        assertEquals(5, MyPager.getPagerInstance(ROWS, new MockHttpServletRequest()).getdataList().size());
        assertEquals(3, MyPager.getPagerInstance(ROWS, new MockHttpServletRequest(), 3).getdataList().size());
        // A size of 0 is expected to fall back to five.
        assertEquals(5, MyPager.getPagerInstance(ROWS, new MockHttpServletRequest(), 0).getdataList().size());
    }
}
