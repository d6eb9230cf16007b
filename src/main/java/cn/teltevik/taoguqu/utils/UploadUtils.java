/*
 * Declares an empty class with no fields or methods.
 */
package cn.teltevik.taoguqu.utils;

public class UploadUtils {

}
