/*
 * Holds a notification summary: a total count and a list of per-type entries, each with a name, a
 * typeid, its own count, a list url and a first message. Both classes implement Serializable, and
 * DatasBean's fields are Strings and ints, so the whole tree can go through Java serialization.
 */
package com.prinenex.erpmobile.entity;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecryptor;

public class ZBNotification implements Serializable {
    /**
     * Primitive int, so it is 0 when never set; nothing here checks it against the sum of the
     * entries' counts.
     */
    private int count;
    private List<DatasBean> datas;

    public int getCount() {
        return count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        private String name;
        private int typeid;
        private int count;
        private String listurl;
        private String firstmsg;

        public int getCount() {
            return count;
        }

        public String getFirstmsg() {
            return firstmsg;
        }

        public String getListurl() {
            return listurl;
        }

        public String getName() {
            return name;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFirstmsg(String firstmsg) {
            this.firstmsg = firstmsg;
        }

        public void setListurl(String listurl) {
            this.listurl = listurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        /**
         * Builds a readable dump by joining each field with separator text from
         * StringDecryptor.resolve. Name, listurl and firstmsg are each followed by a single quote
         * character, and the result ends with '}'.
         */
        @Override
        public String toString() {
            return StringDecryptor.resolve("", "") + name + '\'' +
                    StringDecryptor.resolve("", "") + typeid +
                    StringDecryptor.resolve("", "") + count +
                    StringDecryptor.resolve("", "") + listurl + '\'' +
                    StringDecryptor.resolve("", "") + firstmsg + '\'' +
                    '}';
        }
    }
}
