/*
 * Builds Fenye2 pagers with a default size of 5. getPager stores the pager as a request attribute
 * (named fenye unless given) and in the shared static field, while getPagerInstance only returns
 * it.
 */
package org.zalroza;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class MyPager {
    private static Fenye2 fenye = null;
    
    public MyPager() {
    }
    
    public static void getPager(List list, HttpServletRequest request){
        Fenye2 pager = fenye = new Fenye2(5, list, request);
        request.setAttribute("fenye", pager);
    }
    
    public static void getPager(List list, HttpServletRequest request, String name){
        Fenye2 pager = fenye = new Fenye2(5, list, request);
        request.setAttribute(name, pager);
    }
    
    public static Fenye2 getPagerInstance(List list, HttpServletRequest request){
        return new Fenye2(5, list, request);
    }
    
    public static Fenye2 getPagerInstance(List list, HttpServletRequest request, int pagesize){
        // A size of 0 becomes 5, and any other value is passed through unchanged.
        pagesize = (pagesize == 0) ? 5 : pagesize;
        return new Fenye2(pagesize, list, request);
    }
    
}
