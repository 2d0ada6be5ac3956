/*
 * Turns session objects and request text into page sizes; a null object gives 1.
 */
package org.zalroza;

public class PagerFormat {
    public PagerFormat() {
    }
    
    public static int ObjtoInt(Object obj){
        if(obj != null){
            String str = String.valueOf(obj);
            return Integer.parseInt(str);
        }
        return 1;
    }
    
    public static int checkParamtoInt(String param,int defaultValue){
        //判断输入值范围
        String reg = "[1-9]{1}[05]{0,1}";
        if(param.matches(reg)){
            return Integer.parseInt(param);
        }
        return defaultValue;
    }
}
