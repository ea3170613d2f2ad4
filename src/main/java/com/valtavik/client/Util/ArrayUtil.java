/*
 * Two array helpers: a linear search returning the first index whose element equals x, or -1, and
 * a reversal that builds a new int array, leaving the input unchanged, so {1,2,3} gives {3,2,1}.
 */
package com.valtavik.client.Util;

public class ArrayUtil {
    /*Str找到x在tree中的下标，如果没有找到返回-1*/
    public static int findIndex(String tree[],String x){
        for (int i = 0; i < tree.length; i++) {
            // Calling equals on x lets null elements in tree pass, but a null x throws
            // NullPointerException.
            if(x.equals(tree[i])){
                return i;
            }
        }
        return -1;
    }
    /*int 方法*/
    public static int[] arrayReverse(int[] arrays){
        int[] result=new int[arrays.length];
        for (int i = 0; i < arrays.length; i++) {
                 result[arrays.length-i-1]=arrays[i];
        }
        return result;
    }
}
