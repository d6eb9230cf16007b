/*
 * Gathers the invite page: invite count, total reward, share link and a list of invited users with
 * avatar, name, phone and reward. All values are strings and only getters exist, so absent parts
 * stay null.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Invite page reply of member?a=invite_index: count, reward, share link and the invited users.
 */
public class InvitedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invite_num;
        private String reward_money;
        private String share_url;
        private List<InviteListBean> invite_list;

        public String getInvite_num() {
            return invite_num;
        }

        public String getReward_money() {
            return reward_money;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<InviteListBean> getInvite_list() {
            return invite_list;
        }

        public static class InviteListBean {
            private String headimg;
            private String user_name;
            private String mobile;
            /**
             * Reward per invited user, separate from the page total in DataBean.reward_money; the
             * two are neither summed nor checked against each other here.
             */
            private String reward_money;

            public String getHeadimg() {
                return headimg;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getReward_money() {
                return reward_money;
            }
        }
    }
}
