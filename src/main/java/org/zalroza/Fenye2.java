/*
 * Cuts a full result list down to one page and renders HTML paging controls for it. The
 * constructor reads curPage and pageno from the request, keeps the page size in the session
 * attribute pageno, copies the rows for the current page, and builds hidden inputs that carry the
 * other request parameters forward. getViewButton and getViewHref then render an empty notice, a
 * one-line summary, or a form. The form's buttons or links set the hidden curPage field and
 * resubmit, so the next request builds a new pager for the chosen page.
 */
package org.zalroza;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class Fenye2 {
    /**
     * Page numbers are 1-based, and this is the page used when the request has no curPage
     * parameter.
     */
    private int curPage = 1;// 当前页数
    private int totalpage;// 总页数
    private int totalres;// 总共的查询结果数
    /**
     * Used as the fallback when a submitted pageno fails validation in checkParamtoInt.
     */
    private int pageSize=5;// 每页显示的条数
    private List dataList;// 当前页的数据
    private String path;
    private int nextpage;
    private int previouspage;// 定义上一页与下一页
    /**
     * Built once in the constructor and appended inside each rendered form so that resubmitting
     * keeps the other query parameters.
     */
    private String reqparam = "";// 保存请求提交的参数列表

    public Fenye2(int pageSize,List dataList,HttpServletRequest request){
        String curpage = request.getParameter("curPage");
        if(curpage != null){
            // A non-numeric value throws NumberFormatException, and there is no range check, so 0,
            // a negative value or a page past the end yields an empty page.
            this.curPage = Integer.parseInt(curpage);
        }
        String pageno = request.getParameter("pageno");
        // The request parameter wins, then the session value, then the constructor argument.
        // Whichever is chosen is written back to the session, so later requests without pageno
        // keep the same size.
        if(pageno == null){
            if(request.getSession().getAttribute("pageno") == null){
                this.pageSize = pageSize;
                request.getSession().setAttribute("pageno", this.pageSize);
            }else{
                this.pageSize = PagerFormat.ObjtoInt(request.getSession().getAttribute("pageno"));
                request.getSession().setAttribute("pageno", this.pageSize);
            }
        }else{
            // Invalid input falls back to 5 from the field initializer, not to the constructor
            // argument or the stored session value.
            this.pageSize = PagerFormat.checkParamtoInt(request.getParameter("pageno").trim(), this.pageSize);
            request.getSession().setAttribute("pageno", this.pageSize);
        }
        
        this.dataList = new ArrayList();
        // dataList here is the constructor parameter, because the field was just replaced by an
        // empty list that will receive only this page's rows.
        this.totalres = dataList.size();
        // The float division rounds a partial page up: 12 rows at size 5 gives ceil(2.4) = 3
        // pages, and an empty list gives 0.
        this.totalpage = (int) Math.ceil((float) this.totalres / this.pageSize);
        // For page 3 at size 5, rows 10 to 14 are requested; with 12 rows, only rows 10 and 11 get
        // copied.
        int beginRow = (this.curPage - 1) * this.pageSize;
        int endRow = beginRow + this.pageSize - 1;

        for (int i = beginRow; i <= endRow; i++){
            // Rows before the start or past the end are skipped, so the last page may be short and
            // a page below 1 or beyond the end is empty.
            if (i >= 0 && i < this.totalres)
                this.dataList.add(dataList.get(i));
        }
        // 获得请求的URL地址
        this.path = request.getRequestURI();
        // 这里取出请求中的所有参数
        Enumeration en = request.getParameterNames();
        while (en.hasMoreElements()) {
            // 组合放在<input type='hidden'>中
            String rname = (String) en.nextElement();
            String rvalue = request.getParameter(rname);
            // curPage is left out because each form writes its own hidden curPage input; copying
            // it here would submit two curPage values.
            if (!rname.equals("curPage")){
                this.reqparam += "<input type='hidden' name='" + escapeHtml(rname)
                        + "' value='" + escapeHtml(rvalue) + "'>\n";
            }
        }
    }

    // 转义HTML特殊字符
    private static String escapeHtml(String s){
        // Ampersand is replaced first so the entities added by the later replacements are not
        // escaped again, and a null value becomes the text "null".
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }

    public List getdataList(){
        return this.dataList;
    }

    public void setdataList(List dataList){
        this.dataList = dataList;
    }

    public String getViewButton(){
        String param = "";
        // When every row fits on one page, only a plain summary is shown with no navigation
        // controls.
        if (this.totalres == 0)
            param = "<b>【友情提示】: 查询结果暂无数据!</b>";
        else if (this.totalres <= this.pageSize)
            param = "第" + this.curPage + "页" + "/共[" + this.totalpage + "]页"
                    + "/[" + this.totalres + "]条记录&nbsp;&nbsp;";
        else
            param = getViewB();
        return param;
    }
    
    /**
     * Uses the same three cases as getViewButton, but the multi-page case renders links driven by
     * a script function instead of buttons.
     */
    public String getViewHref(){
        String param = "";
        if (this.totalres == 0)
            param = "<b>【友情提示】: 查询结果暂无数据!</b>";
        else if (this.totalres <= this.pageSize)
            param = "第" + this.curPage + "页" + "/共[" + this.totalpage + "]页"
                    + "/[" + this.totalres + "]条记录&nbsp;&nbsp;";
        else
            param = getViewH();
        return param;
    }

    private String getViewB(){
        //FORM 表单自动提交跳转下一页。。。
        //参数名称不能传curPage参数，怕与分页的冲突
        StringBuffer param = new StringBuffer();
        param.append("<div style='font-size: 13px;' align='center'>\n");
        // An empty action posts back to the current page's URL.
        param.append("<form action='' method='post' name='pager'>\n");
        param.append("第" + this.curPage + "页&nbsp;&nbsp;共<span style='color: red'>[</span>" 
                + this.totalpage + "<span style='color: red'>]</span>页" 
                + "&nbsp;&nbsp;<span style='color: red'>[</span>" + this.totalres + "<span style='color: red'>]</span>条记录&nbsp;&nbsp;" +
                "每页<input type='text' name='pageno' value='" + this.pageSize + "' maxlength='2' size='2'>条\n");
        
        // On page 1 the previous control becomes a jump to the last page, and on the last page the
        // next control becomes a jump to page 1, so navigation wraps around.
        if (this.curPage > 1) {
            this.previouspage = this.curPage - 1;
            param.append("<input type='button' value='上一页' onclick=\"this.form.curPage.value='" + this.previouspage + "';this.form.submit();return false;\">\n");
        } else {
            this.previouspage = this.curPage;
            param.append("<input type='button' value='尾  页' onclick=\"this.form.curPage.value='" + this.totalpage + "';this.form.submit();return false;\">\t");
        }
        
        if (this.curPage < this.totalpage) {
            this.nextpage = this.curPage + 1;
            param.append("<input type='button' value='下一页' onclick=\"this.form.curPage.value='" + this.nextpage + "';this.form.submit();return false;\">\n");
        } else {
            this.nextpage = this.curPage;
            param.append("<input type='button' value='首  页' onclick=\"this.form.curPage.value='1';this.form.submit();return false;\">\n");
        }
        
        // Picking a page copies the option value into the hidden curPage field and submits the
        // form at once.
        param.append("转到第<select name='sel' onChange=\"this.form.curPage.value=this.options[this.selectedIndex].value;this.form.submit();return false;\">");
        for (int i = 1; i <= this.totalpage; i++) {
            param.append("<option value=" + i);
            if (this.curPage == i)
                param.append(" selected='selected'");
            param.append(">" + i + "</option>");
        }
        param.append("</select>页");
        param.append("<input type='hidden' name='curPage' value='" + this.curPage + "'>\n");
        param.append(this.reqparam);
        param.append("\n</form>");
        param.append("\n</div>");
        
        return param.toString();
    }
    
    private String getViewH(){
        //超链接页面跳转不能传字面参数curPage,不然分页会失效
        StringBuffer param = new StringBuffer();
        param.append("<div style='font-size: 13px;' align='center'>\n");
        // The request URI is escaped because it is placed inside a single-quoted HTML attribute.
        param.append("<form action='" + escapeHtml(this.path) + "' method='post' name='pager'>\n");
        param.append("第" + this.curPage + "页&nbsp;&nbsp;共<span style='color: red'>[</span>" 
                + this.totalpage + "<span style='color: red'>]</span>页" 
                + "&nbsp;&nbsp;<span style='color: red'>[</span>" + this.totalres + "<span style='color: red'>]</span>条记录&nbsp;&nbsp;" +
                "每页<input type='text' name='pageno' value='" + this.pageSize + "' maxlength='2' size='2'>条\n");
        
        // Uses the same wrap-around rule as the button form, but the next link comes before the
        // previous one.
        if (this.curPage < this.totalpage) {
            this.nextpage = this.curPage + 1;
            param.append("<a href='javascript:thisform(" + this.nextpage + ");' >下一页</a>\n");
        } else {
            this.nextpage = this.curPage;
            param.append("<a href='javascript:thisform(1);' >首页</a>\n");
        }
        
        if (this.curPage > 1) {
            this.previouspage = this.curPage - 1;
            param.append("<a href='javascript:thisform(" + this.previouspage + ");' >上一页</a>\n");
        } else {
            this.previouspage = this.curPage;
            param.append("<a href='javascript:thisform(" + this.totalpage + ");' >尾页</a>\n");
        }
        
        param.append("转到第<select name='sel' onChange=\"this.form.curPage.value=this.options[this.selectedIndex].value;this.form.submit();return false;\">");
        for (int i = 1; i <= this.totalpage; i++) {
            param.append("<option value=" + i);
            if (this.curPage == i)
                param.append(" selected='selected'");
            param.append(">" + i + "</option>");
        }
        param.append("</select>页");
        param.append("<input type='hidden' name='curPage' value='" + this.curPage + "'>\n");

        param.append(this.reqparam);
        //FORM 表单自动提交跳转下一页。。。
        param.append("<script  language='javascript'>\n");
        param.append("function thisform(d){");
        param.append(" document.pager.curPage.value = d; ");
        param.append(" document.pager.submit();  } </script> ");
        
        param.append("</form>");
        param.append("</div>");
        
        return param.toString();
    }
}
