/*
 * Holds a response made of a status string and a data block listing appraisal entries, and
 * converts the first entry into the home-screen appraisal type. A caller fills the bean through
 * its setters, then calls getitem, which reads data, takes entry 0 of its appraisal list and
 * copies every field of that entry into a new ShouYeBean.DataBean.AppraisalBean. The nested
 * AppraisalBean carries the same fields as that target type, so the copy is one setter call per
 * field.
 */
package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

public class QuanItemBean {

    /**
     * Kept as the raw string; nothing in this class checks its value before getitem is called.
     */
    private String status;
    /**
     * Null until setData is called, and getitem dereferences it without a check, so calling
     * getitem first throws a NullPointerException.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Builds the home-screen form of the first appraisal entry. A null data or null appraisal list
     * throws NullPointerException, an empty list throws IndexOutOfBoundsException, and entries
     * after the first are ignored, so for a list of three only element 0 is converted.
     */
    public ShouYeBean.DataBean.AppraisalBean getitem() {
        QuanItemBean.DataBean data = getData();
        // The fixed index 0 is the only entry read; callers needing the others must walk
        // getData().getAppraisal() themselves.
        QuanItemBean.DataBean.AppraisalBean bean = data.getAppraisal().get(0);
        // A new target object is made on every call, so two calls return two separate instances
        // holding the same values.
        ShouYeBean.DataBean.AppraisalBean appraisalBean = new ShouYeBean.DataBean.AppraisalBean();
        // Private fields of the nested bean are read directly here, which Java allows because both
        // classes sit inside the same top-level class.
        appraisalBean.setThing_id(bean.thing_id);
        appraisalBean.setVip_id(bean.vip_id);
        appraisalBean.setResult_type(bean.result_type);
        appraisalBean.setDesc(bean.desc);
        // The img list is handed over as a list reference rather than copied element by element in
        // this method, so the result and the source may share it.
        appraisalBean.setImg(bean.img);
        appraisalBean.setReply_id(bean.reply_id);
        appraisalBean.setReply_vip_id(bean.reply_vip_id);
        appraisalBean.setExpert_id(bean.expert_id);
        appraisalBean.setReply_time(bean.reply_time);
        appraisalBean.setExpert_name(bean.expert_name);
        appraisalBean.setVoice(bean.voice);
        appraisalBean.setVoice_length(bean.voice_length);
        appraisalBean.setListen_num(bean.listen_num);
        appraisalBean.setLikes_num(bean.likes_num);
        appraisalBean.setHeadimg(bean.headimg);
        appraisalBean.setPrice(bean.price);
        // These two int flags copy straight across; if they were never set they carry Java's
        // default 0, unlike the String fields, which stay null.
        appraisalBean.setIs_listen(bean.is_listen);
        appraisalBean.setIs_likes(bean.is_likes);
        // From here the copy reads through getters instead of fields; the values are the same
        // either way.
        appraisalBean.setThumb_img(bean.getThumb_img());
        appraisalBean.setRdesc(bean.getRdesc());
        appraisalBean.setRtype(bean.getRtype());
        appraisalBean.setType(bean.getType());
        appraisalBean.setSpecialty(bean.getSpecialty());
        appraisalBean.setResell_price(bean.getResell_price());
        return appraisalBean;
    }

    /**
     * Wrapper for the appraisal list inside the response; it has no logic of its own.
     */
    public static class DataBean {
        /**
         * Null unless setAppraisal is called; getitem relies on it holding at least one entry.
         */
        private List<AppraisalBean> appraisal;

        public List<AppraisalBean> getAppraisal() {
            return appraisal;
        }

        public void setAppraisal(List<AppraisalBean> appraisal) {
            this.appraisal = appraisal;
        }

        /**
         * One appraisal entry with the same fields as ShouYeBean.DataBean.AppraisalBean. A field
         * added here is not carried over by getitem until a matching copy line is added there.
         */
        public static class AppraisalBean {

            private String thing_id;
            private String vip_id;
            private String result_type;
            private String desc;
            private String reply_id;
            private String reply_vip_id;
            private String expert_id;
            private String reply_time;
            private String expert_name;
            private String voice;
            private String voice_length;
            private String listen_num;
            private String likes_num;
            private String headimg;
            private String price;
            /**
             * Unlike the String fields beside them, is_listen and is_likes are primitives, so an
             * unset value reads as 0, never null.
             */
            private int is_listen;
            private int is_likes;
            /**
             * img and thumb_img are the only list fields; getitem passes both on as list
             * references.
             */
            private List<String> img;
            private List<String> thumb_img;
            private String rdesc;
            private String rtype;
            private String specialty;
            private String type;
            /**
             * Held as a String like price, so no numeric parsing or range check happens in this
             * class.
             */
            private String resell_price;

            public String getResell_price() {
                return resell_price;
            }

            public void setResell_price(String resell_price) {
                this.resell_price = resell_price;
            }

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRdesc() {
                return rdesc;
            }

            public void setRdesc(String rdesc) {
                this.rdesc = rdesc;
            }

            public String getRtype() {
                return rtype;
            }

            public void setRtype(String rtype) {
                this.rtype = rtype;
            }

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
            }

            public String getVip_id() {
                return vip_id;
            }

            public void setVip_id(String vip_id) {
                this.vip_id = vip_id;
            }

            public String getResult_type() {
                return result_type;
            }

            public void setResult_type(String result_type) {
                this.result_type = result_type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_vip_id() {
                return reply_vip_id;
            }

            public void setReply_vip_id(String reply_vip_id) {
                this.reply_vip_id = reply_vip_id;
            }

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public String getReply_time() {
                return reply_time;
            }

            public void setReply_time(String reply_time) {
                this.reply_time = reply_time;
            }

            public String getExpert_name() {
                return expert_name;
            }

            public void setExpert_name(String expert_name) {
                this.expert_name = expert_name;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public String getVoice_length() {
                return voice_length;
            }

            public void setVoice_length(String voice_length) {
                this.voice_length = voice_length;
            }

            public String getListen_num() {
                return listen_num;
            }

            public void setListen_num(String listen_num) {
                this.listen_num = listen_num;
            }

            public String getLikes_num() {
                return likes_num;
            }

            public void setLikes_num(String likes_num) {
                this.likes_num = likes_num;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getIs_listen() {
                return is_listen;
            }

            public void setIs_listen(int is_listen) {
                this.is_listen = is_listen;
            }

            public int getIs_likes() {
                return is_likes;
            }

            public void setIs_likes(int is_likes) {
                this.is_likes = is_likes;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public List<String> getThumb_img() {
                return thumb_img;
            }

            public void setThumb_img(List<String> thumb_img) {
                this.thumb_img = thumb_img;
            }
        }
    }
}
