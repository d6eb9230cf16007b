package cn.teltevik.taoguqu.home.utils;

/**
 * The search records' store that SearchActivity declares; it keeps its history in prefs, so nothing
 * here is called.
 */
public class RecordSQLiteOpenHelper {
}
