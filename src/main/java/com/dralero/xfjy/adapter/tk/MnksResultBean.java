/*
 * Holds the reply to an exam submission: a code, a message, and a data block with the exam record
 * id, the paper id, the number right and the number wrong, all as strings. Only the data block is
 * Parcelable, so only it can be placed in an Intent or Bundle.
 */
package com.dralero.xfjy.adapter.tk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交卷结果：考试记录id、试卷id、答对题数、答错题数
 */
public class MnksResultBean {
    private String code;
    private String msg;
    private DataBean data;

    /**
     * These getters, and those of DataBean, return an empty string in place of a missing field.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String ksid;
        private String sjid;
        private String ddcount;
        private String ctcount;

        public String getKsid() {
            return ksid == null ? "" : ksid;
        }

        public String getSjid() {
            return sjid == null ? "" : sjid;
        }

        /**
         * The counts stay strings and must be parsed before any arithmetic.
         */
        public String getDdcount() {
            return ddcount == null ? "" : ddcount;
        }

        public String getCtcount() {
            return ctcount == null ? "" : ctcount;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing one order
         * without the other mixes them up, e.g. ksid would come back holding sjid.
         */
        protected DataBean(Parcel in) {
            ksid = in.readString();
            sjid = in.readString();
            ddcount = in.readString();
            ctcount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ksid);
            dest.writeString(sjid);
            dest.writeString(ddcount);
            dest.writeString(ctcount);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android rebuilds a DataBean from a Parcel through this field.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
