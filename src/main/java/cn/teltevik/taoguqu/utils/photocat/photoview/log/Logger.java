/*
 * Logging-style contract of five method names, each overloaded as two strings or two strings plus
 * a Throwable and each returning an int; implementations decide what the strings and result mean.
 */
package cn.teltevik.taoguqu.utils.photocat.photoview.log;

/**
 * 有关于log的日志的
 */
public interface Logger {
    int d(String s, String s1);
    
    int d(String s, String s1, Throwable throwable);
    
    int e(String s, String s1);
    
    int e(String s, String s1, Throwable throwable);
    
    int i(String s, String s1);
    
    int i(String s, String s1, Throwable throwable);
    
    int v(String s, String s1);
    
    int v(String s, String s1, Throwable throwable);
    
    int w(String s, String s1);
    
    int w(String s, String s1, Throwable throwable);
}
