/*
 * Holds three string fields and a selection flag so that one entry can be passed between Android
 * components, either as a Parcel through CREATOR or by Java serialization. The parcel format is
 * three strings and then one byte, and writeToParcel and createFromParcel must keep exactly that
 * order.
 */
package cn.teltevik.taoguqu.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreInfo implements Parcelable, java.io.Serializable {
    private boolean isChoosed;
    private String crm_name;
    private String crm_tel;
    private String sid;

    public String getCrm_name() {
        return crm_name;
    }

    public void setCrm_name(String crm_name) {
        this.crm_name = crm_name;
    }

    public String getCrm_tel() {
        return crm_tel;
    }

    public void setCrm_tel(String crm_tel) {
        this.crm_tel = crm_tel;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crm_name);
        dest.writeString(this.crm_tel);
        dest.writeString(this.sid);
        // A Parcel has no boolean write here, so the flag goes out as byte 1 or 0, and the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isChoosed ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading the fields in the order writeToParcel wrote them; if either
     * side is reordered, values land in the wrong fields.
     */
    public static final Parcelable.Creator<StoreInfo> CREATOR = new Parcelable.Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel parcelIn) {
            StoreInfo storeInfo = new StoreInfo();
            storeInfo.setCrm_name(parcelIn.readString());
            storeInfo.setCrm_tel(parcelIn.readString());
            storeInfo.setSid(parcelIn.readString());
            storeInfo.setIsChoosed(parcelIn.readByte() != 0);

            return storeInfo;
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };
}
