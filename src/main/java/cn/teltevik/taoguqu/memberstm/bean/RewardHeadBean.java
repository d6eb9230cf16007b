/*
 * Carries the invite totals: number invited, cash reward and coupon reward, each a string with a
 * getter and no setter, so fields stay null until filled from outside.
 */
package cn.teltevik.taoguqu.memberstm.bean;

/**
 * Invite reward totals reply of member?a=my_invite_info.
 */
public class RewardHeadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invite_num;
        private String reward_money;
        private String invite_reward_coupon_money;

        public String getInvite_num() {
            return invite_num;
        }

        public String getReward_money() {
            return reward_money;
        }

        public String getInvite_reward_coupon_money() {
            return invite_reward_coupon_money;
        }
    }
}
