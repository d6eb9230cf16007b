/*
 * Callback for a click on an address item, identified by position.
 */
package cn.teltevik.taoguqu.home.interfaces;

public interface AddressClick {
    void addressClick(int position);
}
