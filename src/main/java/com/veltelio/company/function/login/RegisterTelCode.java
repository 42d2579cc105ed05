/*
 * One index is used across all three arrays, e.g. index 2 gives 香港, Hong Kong and 852, so edits
 * must keep them aligned.
 */
package com.veltelio.company.function.login;

/**
 * 国家和地区的电话区号: 三个数组按下标一一对应
 */
public class RegisterTelCode {
    public static String[] TelCodeCN = {"中国", "美国", "香港", "澳门", "台湾", "日本", "韩国", "英国", "新加坡", "澳大利亚"};
    public static String[] TelCodeEN = {"China", "United States", "Hong Kong", "Macau", "Taiwan", "Japan", "Korea", "United Kingdom", "Singapore", "Australia"};
    public static int[] telCode = {86, 1, 852, 853, 886, 81, 82, 44, 65, 61};
}
