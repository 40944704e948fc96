/*
 * Maps a JSON reply made of a header and a body onto nested Java objects for Gson, whose
 * @SerializedName annotations bind each field to the JSON key of the same spelling. The header
 * carries status, message and language. The body carries a model string and a home object. Home
 * holds a caption and a list of groups, each group holds a list of fields, and each field may hold
 * a source with a list of icoview entries. Every class is a plain holder with no logic, so any
 * checking of values falls to the code that reads them.
 */
package com.prinenex.erpmobile.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level reply. Gson sets only the keys it finds, so header or body stays null when the JSON
 * lacks that key; test getHeader() and getBody() before reading through them.
 */
public class CommonEntity {
    @SerializedName("header")
    private Header header;
    @SerializedName("body")
    private Body body;

    public Body getBody() {
        return body;
    }

    public Header getHeader() {
        return header;
    }

    /**
     * Gson fills fields directly by reflection rather than through setters, so setters like this
     * one serve only code that builds or edits an entity by hand.
     */
    public void setBody(Body body) {
        this.body = body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Reply metadata. Status is an Integer rather than an int, so an absent "status" key reads
     * back as null, and comparing it with an int unboxes it and throws NullPointerException in
     * that case.
     */
    public static class Header {
        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        @SerializedName("language")
        private String language;

        public String getLanguage() {
            return language;
        }

        public String getMessage() {
            return message;
        }

        public Integer getStatus() {
            return status;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    /**
     * Payload part: model is kept as a raw string and home as a nested object, and each is null
     * when its key is missing.
     */
    public static class Body{
        @SerializedName("model")
        private String model;

        @SerializedName("home")
        private Home home;

        public Home getHome() {
            return home;
        }

        public String getModel() {
            return model;
        }

        public void setHome(Home home) {
            this.home = home;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * Screen-level container: a caption plus the groups in the same order as the JSON array.
         */
        public static class Home{
            @SerializedName("caption")
            private String caption;

            /**
             * Null, not an empty list, when the JSON has no "groups" key; an empty JSON array
             * gives an empty list, so callers must handle both.
             */
            @SerializedName("groups")
            private List<Groups> groups;

            public String getCaption() {
                return caption;
            }

            public List<Groups> getGroups() {
                return groups;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public void setGroups(List<Groups> groups) {
                this.groups = groups;
            }

            /**
             * One group of fields, identified by a string id, with a caption and a nullable
             * visible flag.
             */
            public static class Groups{
                @SerializedName("id")
                private String id;

                @SerializedName("caption")
                private String caption;

                @SerializedName("visible")
                private Boolean visible;

                @SerializedName("fields")
                private List<Fields> fields;

                public String getCaption() {
                    return caption;
                }

                public List<Fields> getFields() {
                    return fields;
                }

                public String getId() {
                    return id;
                }

                /**
                 * Returns the wrapper as is, so writing if (group.isVisible()) throws
                 * NullPointerException when the JSON omitted "visible";
                 * Boolean.TRUE.equals(group.isVisible()) treats an absent flag as false.
                 */
                public Boolean isVisible() {
                    return visible;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public void setFields(List<Fields> fields) {
                    this.fields = fields;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setVisible(Boolean visible) {
                    this.visible = visible;
                }
                /**
                 * One field entry: an id and a type string, the Integer values maxl and minl, the
                 * Boolean flags notnull, canset, onlyread, visible and edit, a post string and an
                 * optional source. Wrapper types let each value be null when its key is absent.
                 */
                public static class Fields{
                    @SerializedName("id")
                    private String id;

                    @SerializedName("type")
                    private String type;

                    /**
                     * Integer, so a missing "maxl" stays null instead of becoming 0; minl below
                     * behaves the same way, and nothing here checks how the two relate.
                     */
                    @SerializedName("maxl")
                    private Integer maxl;

                    @SerializedName("minl")
                    private Integer minl;

                    @SerializedName("notnull")
                    private Boolean notnull;

                    @SerializedName("canset")
                    private Boolean canset;

                    @SerializedName("onlyread")
                    private Boolean onlyread;

                    @SerializedName("visible")
                    private Boolean visible;

                    @SerializedName("post")
                    private String post;

                    @SerializedName("edit")
                    private Boolean edit;

                    @SerializedName("source")
                    private Source source;

                    public String getId() {
                        return id;
                    }

                    public Integer getMaxl() {
                        return maxl;
                    }

                    public Integer getMinl() {
                        return minl;
                    }

                    public String getPost() {
                        return post;
                    }

                    public Source getSource() {
                        return source;
                    }

                    public String getType() {
                        return type;
                    }

                    /**
                     * Like every is-getter in this class, this returns a nullable Boolean, and
                     * unboxing it in a condition throws when the key was absent.
                     */
                    public Boolean isCanset() {
                        return canset;
                    }

                    public Boolean isEdit() {
                        return edit;
                    }

                    public Boolean isNotnull() {
                        return notnull;
                    }

                    public Boolean isOnlyread() {
                        return onlyread;
                    }

                    public Boolean isVisible() {
                        return visible;
                    }

                    public void setCanset(Boolean canset) {
                        this.canset = canset;
                    }

                    public void setEdit(Boolean edit) {
                        this.edit = edit;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setMaxl(Integer maxl) {
                        this.maxl = maxl;
                    }

                    public void setMinl(Integer minl) {
                        this.minl = minl;
                    }

                    public void setNotnull(Boolean notnull) {
                        this.notnull = notnull;
                    }

                    public void setOnlyread(Boolean onlyread) {
                        this.onlyread = onlyread;
                    }

                    public void setPost(String post) {
                        this.post = post;
                    }

                    public void setSource(Source source) {
                        this.source = source;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setVisible(Boolean visible) {
                        this.visible = visible;
                    }

                    /**
                     * Optional source for a field: a type string and a list of icoview entries,
                     * both null when their keys are missing.
                     */
                    public static class Source{
                        @SerializedName("type")
                        private String type;

                        /**
                         * Follows the same null-versus-empty rule as groups: a missing key gives
                         * null and [] gives an empty list.
                         */
                        @SerializedName("icoview")
                        private List<Icoview> icoview;

                        public List<Icoview> getIcoview() {
                            return icoview;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setIcoview(List<Icoview> icoview) {
                            this.icoview = icoview;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        /**
                         * One icoview entry holding a caption, a tiptxt and an ico string, copied
                         * from the JSON as they stand.
                         */
                        public static class Icoview{
                            @SerializedName("caption")
                            private String caption;

                            @SerializedName("tiptxt")
                            private String tiptxt;

                            @SerializedName("ico")
                            private String ico;

                            public String getCaption() {
                                return caption;
                            }

                            public String getIco() {
                                return ico;
                            }

                            public String getTiptxt() {
                                return tiptxt;
                            }

                            public void setCaption(String caption) {
                                this.caption = caption;
                            }

                            public void setIco(String ico) {
                                this.ico = ico;
                            }

                            public void setTiptxt(String tiptxt) {
                                this.tiptxt = tiptxt;
                            }
                        }
                    }
                }
            }
        }
    }

}
