/*
 * UI tests for delivery addresses: listing and choosing, the add form with its area picker and
 * phone check, editing, deleting, and the edit screen's three-level region picker. list() logs in
 * and opens the selection screen, and the add and edit screens are started from the intents it
 * launched. Each save is therefore checked both in the backend's addresses table and in the first
 * screen's list count.
 */
package cn.teltevik.taoguqu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.EditAddressActivity;
import cn.teltevik.taoguqu.home.activity.NewAddressActivity;
import cn.teltevik.taoguqu.home.activity.SelectAddressActivity;
import cn.teltevik.taoguqu.home.bean.AddressBean;

/** Delivery addresses: list, default, choose for the caller, add with the area picker, edit, delete. */
public class AddressTest extends ShopCase {

    /**
     * Waits for the adapter, so item lookups never run against an empty list view.
     */
    private SelectAddressActivity list() {
        login("13800000001");
        SelectAddressActivity s = start(SelectAddressActivity.class);
        waitFor(() -> ((ListView) s.findViewById(R.id.listview)).getAdapter() != null);
        return s;
    }

    private static View item(SelectAddressActivity s, int i) {
        return child((ListView) s.findViewById(R.id.listview), i);
    }

    /**
     * Reads the backend's default flag for the address with this id as a string: "1" when default,
     * "0" when not.
     */
    private String def(String id) {
        return row("addresses", "id", id).get("def").getAsString();
    }

    @Test
    public void listSetDefaultAndChoose() {
        SelectAddressActivity s = list();
        assertEquals("王先生", text(item(s, 0), R.id.tv_name));
        assertEquals("浙江省 杭州市 西湖区文三路1号", text(item(s, 0), R.id.tv_address));
        assertEquals("默认地址", text(item(s, 0), R.id.tv_setdef));
        assertEquals("设为默认", text(item(s, 1), R.id.tv_setdef));
        click(item(s, 1).findViewById(R.id.ll_setdef));
        // Making address 2 the default clears address 1, so only one address is the default.
        waitFor(() -> "1".equals(def("2")));
        assertEquals("0", def("1"));
        assertEquals("默认地址", text(item(s, 1), R.id.tv_setdef));
        // Tapping the row body picks it: the result code is set, the address is put under
        // "addresses" in the "result" bundle, and the screen finishes.
        click(item(s, 1));
        ShadowActivity sa = shadowOf(s);
        assertEquals(SelectAddressActivity.ADDRESS_RUSULT_CODE, sa.getResultCode());
        AddressBean.Addresses chosen = (AddressBean.Addresses) sa.getResultIntent().getBundleExtra("result").getSerializable("addresses");
        assertEquals("李女士", chosen.getRname());
        assertTrue(s.isFinishing());
    }

    @Test
    public void addWithPickerAndPhoneCheckEditDelete() {
        SelectAddressActivity s = list();
        click(s, R.id.btn_add);
        NewAddressActivity add = start(waitStarted(s));
        // Saving an empty form fails the completeness check before the phone check.
        click(add, R.id.btn_save);
        assertEquals("信息不完整,请填写完整", toast());
        View v = add.getWindow().getDecorView();
        type(v, R.id.et_name, "赵先生");
        // A ten-digit number passes the completeness check, then fails the phone check on save.
        type(v, R.id.et_number, "1380000000");
        type(v, R.id.et_details, "琉璃厂3号");
        click(add, R.id.et_province);
        // The picker first shows a progress dialog while it loads, so the test waits for a showing
        // dialog that is not one; confirming the defaults fills province and county.
        waitFor(() -> !(dialog() instanceof ProgressDialog) && dialog().isShowing());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市", text(add, R.id.et_province));
        assertEquals("东城区", text(add, R.id.et_county));
        click(add, R.id.btn_save);
        assertEquals("请正确填写手机号", toast());
        type(v, R.id.et_number, "13800000005");
        click(add, R.id.btn_save);
        waitFor(() -> row("addresses", "id", "3") != null);
        assertEquals("赵先生", row("addresses", "id", "3").get("rname").getAsString());
        // A newly added address is not made the default.
        assertEquals("0", def("3"));
        waitFor(() -> ((ListView) s.findViewById(R.id.listview)).getAdapter().getCount() == 3);

        click(item(s, 2).findViewById(R.id.fl_edit));
        Intent edit = waitStarted(s);
        NewAddressActivity e = start(edit);
        assertEquals("13800000005", text(e, R.id.et_number));
        // Unlike on the add screen, this short number is not stopped by the local phone check.
        type(e.getWindow().getDecorView(), R.id.et_number, "12345");
        click(e, R.id.btn_save);
        waitToast("编辑失败"); // the server refuses the number
        type(e.getWindow().getDecorView(), R.id.et_name, "赵女士");
        type(e.getWindow().getDecorView(), R.id.et_number, "13800000006");
        click(e, R.id.btn_save);
        waitFor(() -> "赵女士".equals(row("addresses", "id", "3").get("rname").getAsString()));

        // A second screen built from the same edit intent does the delete, which needs
        // confirmation in a dialog.
        NewAddressActivity d = start(edit);
        click(d, R.id.btn_delete);
        click(dialog().findViewById(R.id.btn_sure));
        waitFor(() -> row("addresses", "id", "3") == null);
        waitFor(() -> ((ListView) s.findViewById(R.id.listview)).getAdapter().getCount() == 2);
    }

    /** The edit screen's province field opens the province, then city, then district picker. */
    @Test
    public void editPicksRegion() {
        // Starting from an empty address leaves every field unfilled.
        EditAddressActivity e = start(new Intent(app(), EditAddressActivity.class).putExtra("address", new AddressBean.Addresses()));
        click(e, R.id.et_province);
        click(child((ListView) dialog().findViewById(R.id.shengListview), 0));
        click(child((ListView) dialog().findViewById(R.id.shiListview), 0));
        click(child((ListView) dialog().findViewById(R.id.quListview), 1));
        // The first province and first city are picked, then the second district, and the three
        // fields are read joined.
        assertEquals("北京市北京市西城区", text(e, R.id.et_province) + text(e, R.id.et_city) + text(e, R.id.et_county));
    }
}
