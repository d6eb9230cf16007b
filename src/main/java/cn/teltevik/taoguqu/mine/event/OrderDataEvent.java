package cn.teltevik.taoguqu.mine.event;

/** The receiver of a shop order (name, phone, address), handed to the order list's pay result screens. */
public class OrderDataEvent {
    private String name;
    private String phone;
    private String address;

    public OrderDataEvent(String name, String phone, String address) {
        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
