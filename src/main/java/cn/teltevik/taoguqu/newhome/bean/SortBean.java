/*
 * Carries a status and one nested record of order details, all held as untyped Object fields. Both
 * classes implement Serializable, so the whole object can go through Java serialization. No field
 * is checked or converted, and every getter returns what was last set, or null.
 */
package cn.teltevik.taoguqu.newhome.bean;

import java.io.Serializable;

/**
 * Serialization succeeds only if every non-null field value, nested ones included, is itself
 * serializable.
 */
public class SortBean implements Serializable {

    /**
     * Typed as Object, so any value can be stored, and readers must check its type before casting.
     */
    private Object status;
    /**
     * Null until setDataBean is called.
     */
    private DataBean dataBean;

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Must be Serializable as well, because SortBean holds it in a field; otherwise serializing a
     * SortBean would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private Object num;//鉴定数量/鉴赏数量
        /**
         * Like every field here it is untyped, so the stored value's class decides how it is read
         * and whether it serializes.
         */
        private Object desc;
        private Object expert_id;//专家id
        private Object price;//鉴赏押金
        private Object money;//鉴定单价
        /**
         * Whatever collection is stored here must also be serializable for a SortBean to
         * serialize.
         */
        private Object img;//图片集合
        /**
         * Untyped like the rest, so code that compares it must know which type was stored.
         */
        private Object type;
        private Object appoint_price;//指定专家支付金额
        private Object catg_id;//鉴定类型
        private Object is_anonymous;//是否匿名
        private Object people_limit;//抢单人数限制

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(Object expert_id) {
            this.expert_id = expert_id;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getDesc() {
            return desc;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        /**
         * Returns the stored object itself, so changes to a mutable collection show up in this
         * record.
         */
        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getAppoint_price() {
            return appoint_price;
        }

        public void setAppoint_price(Object appoint_price) {
            this.appoint_price = appoint_price;
        }

        public Object getCatg_id() {
            return catg_id;
        }

        public void setCatg_id(Object catg_id) {
            this.catg_id = catg_id;
        }

        public Object getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(Object is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public Object getPeople_limit() {
            return people_limit;
        }

        public void setPeople_limit(Object people_limit) {
            this.people_limit = people_limit;
        }
    }
}
