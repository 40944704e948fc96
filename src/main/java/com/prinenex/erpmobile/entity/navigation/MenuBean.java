/*
 * Describes a menu entry with an action, deep, ico, id and text, plus a list of child nodes. Each
 * child has the same members except that it holds a url instead of further children, so the
 * structure is exactly two levels deep. All values are stored and returned as given.
 */
package com.prinenex.erpmobile.entity.navigation;

import java.util.List;

public class MenuBean {

    private String action;
    /**
     * deep is set independently and never computed from the nesting, so a node's deep value need
     * not match where it sits.
     */
    private int deep;
    private String ico;
    private String id;
    private String text;
    /**
     * Null until set; getNodes does not substitute an empty list.
     */
    private List<NodesBean> nodes;

    public String getAction() {
        return action;
    }

    public int getDeep() {
        return deep;
    }

    public String getIco() {
        return ico;
    }

    public String getId() {
        return id;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class NodesBean {

        private String action;
        private int deep;
        private String ico;
        private String id;
        private String text;
        /**
         * url exists only on child nodes; the top-level entry has no url member.
         */
        private String url;

        public String getAction() {
            return action;
        }

        public int getDeep() {
            return deep;
        }

        public String getIco() {
            return ico;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDeep(int deep) {
            this.deep = deep;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
