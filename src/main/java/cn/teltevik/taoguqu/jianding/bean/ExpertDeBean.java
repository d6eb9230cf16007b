/*
 * Declares an empty class with no fields, constructors beyond the default, or methods, so its
 * instances carry no data.
 */
package cn.teltevik.taoguqu.jianding.bean;

public class ExpertDeBean {
}
