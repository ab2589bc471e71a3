package com.market.more.bean;

import java.util.List;

/**
 * 完善信息: the required and the optional information items with their state. type names the
 * screen that fills the item (basic, basics, work, other).
 */
public class PersonalInfoBean {
    private List<IsMustBeListBean> isMustBeList;
    private List<NoMustBeListBean> noMustBeList;

    public List<IsMustBeListBean> getIsMustBeList() {
        return isMustBeList;
    }

    public List<NoMustBeListBean> getNoMustBeList() {
        return noMustBeList;
    }

    public static class IsMustBeListBean {
        private String type;
        private String logo;
        private String title;
        private String text;
        private int status;

        public String getType() {
            return type;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class NoMustBeListBean extends IsMustBeListBean {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
