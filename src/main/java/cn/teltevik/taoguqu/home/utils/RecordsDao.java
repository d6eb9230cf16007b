package cn.teltevik.taoguqu.home.utils;

/**
 * Access to the search records that SearchActivity declares; it keeps its history in prefs, so
 * nothing here is called.
 */
public class RecordsDao {
}
