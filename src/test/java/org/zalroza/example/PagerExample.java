/*
 * Runs an embedded Jetty server with a single servlet that splits the items parameter on commas
 * and pages the result with MyPager. It prints the current page's rows as a list, followed by
 * either the link pager or the button pager. POST requests are handled the same way as GET.
 */
package org.zalroza.example;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.zalroza.Fenye2;
import org.zalroza.MyPager;

/**
 * Pages the comma-separated items parameter in a servlet run by Jetty. /href shows the pager with
 * links, any other path with buttons.
 */
public class PagerExample extends HttpServlet {

    public static void main(String[] args) throws Exception {
        // The port comes from the first argument, otherwise 8080.
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // Sessions are enabled because the pager keeps the chosen page size in the session.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(PagerExample.class, "/*");
        server.setHandler(context);
        server.start();
        server.join();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String items = request.getParameter("items");
        // With no items parameter the list is empty, so the pager shows its no-data notice.
        List list = items == null ? new ArrayList() : Arrays.asList(items.split(","));
        MyPager.getPager(list, request);
        // getPager stores the pager under the "fenye" attribute.
        Fenye2 fenye = (Fenye2) request.getAttribute("fenye");

        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><body><ul>");
        for (Object row : fenye.getdataList()) {
            out.println("<li>" + row + "</li>");
        }
        out.println("</ul>");
        out.println("/href".equals(request.getPathInfo()) ? fenye.getViewHref() : fenye.getViewButton());
        out.println("</body></html>");
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The pager forms submit by POST, so POST must render the same page.
        doGet(request, response);
    }
}
