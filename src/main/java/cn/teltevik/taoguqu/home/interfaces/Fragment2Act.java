/*
 * Single-method callback contract: an implementer receives one String id through get_id.
 */
package cn.teltevik.taoguqu.home.interfaces;

public interface Fragment2Act {
    void get_id(String id);
}
