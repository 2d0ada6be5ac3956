/*
 * Tests for the Fenye2 pager, run against a twelve-item list and mock requests that all share one
 * session. They check which slice of the list a page returns and how the page size is picked from
 * the pageno parameter, the session or the constructor argument. They also check the HTML of the
 * two views: a button form from getViewButton and a link form with a script function from
 * getViewHref. Special characters must come out escaped in both views.
 */
package org.zalroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class Fenye2Test {
    /**
     * With a page size of 5, these twelve rows split into three pages: 1–5, 6–10 and 11–12.
     */
    private static final List ROWS = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty session.
     * Within one test, a pageno stored by one construction is seen by the next.
     */
    private MockHttpSession session = new MockHttpSession();

    // A request to /list in the shared session, with name/value pairs as parameters.
    private MockHttpServletRequest request(String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/list");
        request.setSession(session);
        // Parameters are read as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        return request;
    }

    private Fenye2 page(String curPage) {
        return new Fenye2(5, ROWS, request("curPage", curPage));
    }

    @Test
    public void cutsTheRequestedPage() {
        // With no curPage parameter, the first page is expected.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), new Fenye2(5, ROWS, request()).getdataList());
        assertEquals(Arrays.asList(6, 7, 8, 9, 10), page("2").getdataList());
        Fenye2 fenye = page("2");
        // The setter replaces the cut slice outright.
        fenye.setdataList(Arrays.asList("x"));
        assertEquals(Arrays.asList("x"), fenye.getdataList());
    }

    @Test
    public void lastPageIsShortAndPagesOutsideTheListAreEmpty() {
        // Page 3 holds only the last two rows, 11 and 12. Page 4 starts past the end and page 0
        // lies before the start, and both are expected to give an empty slice.
        assertEquals(Arrays.asList(11, 12), page("3").getdataList());
        assertTrue(page("4").getdataList().isEmpty());
        assertTrue(page("0").getdataList().isEmpty());
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericCurPageThrows() {
        page("two");
    }

    @Test
    public void pageSizeIsChosenAndKeptInTheSession() {
        // The padded " 10 " is still accepted, and the session ends up holding the Integer 10.
        assertEquals(10, new Fenye2(5, ROWS, request("pageno", " 10 ")).getdataList().size());
        assertEquals(10, session.getAttribute("pageno"));
        // A later request without pageno keeps the session's size over the argument.
        assertEquals(10, new Fenye2(3, ROWS, request()).getdataList().size());
    }

    @Test
    public void pageSizeFallsBackToArgumentThenToFive() {
        // With no pageno and an empty session, the argument 3 is used and then stored.
        assertEquals(3, new Fenye2(3, ROWS, request()).getdataList().size());
        assertEquals(3, session.getAttribute("pageno"));
        // A bad pageno gives 5, not the argument nor the session's size.
        assertEquals(5, new Fenye2(3, ROWS, request("pageno", "11")).getdataList().size());
        assertEquals(5, session.getAttribute("pageno"));
    }

    @Test
    public void pagenoAcceptsOneToNineAndTensAndFives() {
        // The accepted forms are a single nonzero digit, or two digits with a nonzero first digit
        // and a last digit of 0 or 5. "05" and "100" are rejected, and anything rejected returns
        // the given default.
        for (String ok : new String[] {"1", "9", "10", "15", "95"}) {
            assertEquals(Integer.parseInt(ok), PagerFormat.checkParamtoInt(ok, 5));
        }
        for (String bad : new String[] {"0", "05", "11", "100", "a", ""}) {
            assertEquals(bad, 7, PagerFormat.checkParamtoInt(bad, 7));
        }
        // A null object converts to 1.
        assertEquals(1, PagerFormat.ObjtoInt(null));
    }

    @Test
    public void buttonPagerOfAMiddlePage() {
        String html = new Fenye2(5, ROWS, request("curPage", "2", "q", "<a'&b")).getViewButton();
        assertTrue(html.contains("<form action='' method='post' name='pager'>"));
        assertTrue(html.contains("第2页&nbsp;&nbsp;共<span style='color: red'>[</span>3<span"));
        assertTrue(html.contains(">12<span style='color: red'>]</span>条记录"));
        // The size box shows the page size in use, here 5.
        assertTrue(html.contains("<input type='text' name='pageno' value='5'"));
        assertTrue(html.contains("value='上一页' onclick=\"this.form.curPage.value='1';"));
        assertTrue(html.contains("value='下一页' onclick=\"this.form.curPage.value='3';"));
        assertTrue(html.contains("<option value=1>1</option><option value=2 selected='selected'>2</option><option value=3>"));
        assertTrue(html.contains("<input type='hidden' name='curPage' value='2'>"));
        assertTrue(html.contains("<input type='hidden' name='q' value='&lt;a&#39;&amp;b'>"));
        // Splitting on the name leaves one more piece than there are matches. So curPage appears
        // exactly once, even though the request also sends it.
        assertEquals(1, html.split("name='curPage'").length - 1);
    }

    @Test
    public void buttonPagerSwapsAtTheEnds() {
        String first = page("1").getViewButton();
        // On page 1, a last-page button pointing at page 3 is expected alongside next, which
        // points at 2.
        assertTrue(first.contains("value='尾  页' onclick=\"this.form.curPage.value='3';"));
        assertTrue(first.contains("value='下一页' onclick=\"this.form.curPage.value='2';"));
        String last = page("3").getViewButton();
        // On page 3 the pattern flips: previous points at 2 and a first-page button points at 1.
        assertTrue(last.contains("value='上一页' onclick=\"this.form.curPage.value='2';"));
        assertTrue(last.contains("value='首  页' onclick=\"this.form.curPage.value='1';"));
    }

    @Test
    public void noRowsOrOnePageGiveNoControls() {
        String notice = "<b>【友情提示】: 查询结果暂无数据!</b>";
        // An empty list gives only the notice, from both views.
        assertEquals(notice, new Fenye2(5, new ArrayList(), request()).getViewButton());
        assertEquals(notice, new Fenye2(5, new ArrayList(), request()).getViewHref());
        String summary = "第1页/共[1]页/[5]条记录&nbsp;&nbsp;";
        // Five rows fit on one page, so both views give just the one-line summary.
        assertEquals(summary, new Fenye2(5, ROWS.subList(0, 5), request()).getViewButton());
        assertEquals(summary, new Fenye2(5, ROWS.subList(0, 5), request()).getViewHref());
    }

    @Test
    public void linkPagerOfAMiddlePage() {
        String html = new Fenye2(5, ROWS, request("curPage", "2", "q", "x")).getViewHref();
        // The link form posts to the request URI, while the button form's action is empty.
        assertTrue(html.contains("<form action='/list' method='post' name='pager'>"));
        assertTrue(html.contains("<a href='javascript:thisform(3);' >下一页</a>"));
        assertTrue(html.contains("<a href='javascript:thisform(1);' >上一页</a>"));
        assertTrue(html.contains("<option value=2 selected='selected'>2</option>"));
        assertTrue(html.contains("<input type='hidden' name='curPage' value='2'>"));
        assertTrue(html.contains("<input type='hidden' name='q' value='x'>"));
        assertTrue(html.contains("function thisform(d){ document.pager.curPage.value = d; "));
        MockHttpServletRequest quoted = request();
        // A quote in the URI must appear as &#39; in the action attribute.
        quoted.setRequestURI("/list;a'b");
        assertTrue(new Fenye2(5, ROWS, quoted).getViewHref().contains("<form action='/list;a&#39;b' method"));
    }

    @Test
    public void linkPagerSwapsAtTheEnds() {
        assertTrue(page("1").getViewHref().contains("<a href='javascript:thisform(3);' >尾页</a>"));
        String last = page("3").getViewHref();
        assertTrue(last.contains("<a href='javascript:thisform(1);' >首页</a>"));
        // The last page has no next link.
        assertFalse(last.contains("下一页"));
    }
}
