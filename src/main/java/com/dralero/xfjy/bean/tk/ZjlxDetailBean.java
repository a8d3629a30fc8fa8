/*
 * Holds one question of a paged sequence: the reply code and message, the total count, and the
 * question itself in DataBean, whose options are OptionBean items. Strings and lists are
 * null-guarded, but getData is not, so a reply without data gives null. isRight is the only field
 * with a setter, so per-option state written by callers lives on these parsed objects.
 */
package com.dralero.xfjy.bean.tk;

import java.util.ArrayList;
import java.util.List;

/**
 * 一道题（分页：count 为题目总数）
 */
public class ZjlxDetailBean {
    private String code;
    private String msg;
    /**
     * An int, so a reply that omits it reads as 0 questions.
     */
    private int count;
    private DataBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public int getCount() {
        return count;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type;
        private String topic;
        private String explain;
        private List<String> pic;
        private List<OptionBean> option;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getTopic() {
            return topic == null ? "" : topic;
        }

        public String getExplain() {
            return explain == null ? "" : explain;
        }

        /**
         * A null list becomes a new empty list on each call, so additions to it are discarded.
         */
        public List<String> getPic() {
            return pic == null ? new ArrayList<String>() : pic;
        }

        public List<OptionBean> getOption() {
            return option == null ? new ArrayList<OptionBean>() : option;
        }

        public static class OptionBean {
            private String option;
            /**
             * All three flags are ints that read as 0 when absent from the reply.
             */
            private int answer;
            private int xuanze;
            private int isRight;

            public String getOption() {
                return option == null ? "" : option;
            }

            public int getAnswer() {
                return answer;
            }

            public int getXuanze() {
                return xuanze;
            }

            public int getIsRight() {
                return isRight;
            }

            public void setIsRight(int isRight) {
                this.isRight = isRight;
            }
        }
    }
}
