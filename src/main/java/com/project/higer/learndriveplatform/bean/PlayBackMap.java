/*
 * Bundles a ratio, a URL and a nested set of parameter values into one object, and the nested
 * class groups those parameter values. Both classes take every value through an all-argument
 * constructor, so no instance exists without its values. Every value can still be replaced later
 * through the setters.
 */
package com.project.higer.learndriveplatform.bean;

public class PlayBackMap {

    private int ratio;
    private String url;
    private ParamsBean params;

    /**
     * The params reference is kept as given, so later changes made through that ParamsBean are
     * seen through getParams.
     */
    public PlayBackMap(int ratio, String url, ParamsBean params) {
        this.ratio = ratio;
        this.url = url;
        this.params = params;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Because this class is static and nested, it can be created on its own and passed in without
     * an enclosing PlayBackMap instance.
     */
    public static class ParamsBean {

        private String FORMAT;
        private String VERSION;
        /**
         * tiled is a primitive boolean, so it can never be null. By bean convention its getter is
         * isTiled rather than getTiled.
         */
        private boolean tiled;
        private String LAYERS;
        private String exceptions;

        public ParamsBean(String FORMAT, String VERSION, boolean tiled, String LAYERS, String exceptions) {
            this.FORMAT = FORMAT;
            this.VERSION = VERSION;
            this.tiled = tiled;
            this.LAYERS = LAYERS;
            this.exceptions = exceptions;
        }

        public String getFORMAT() {
            return FORMAT;
        }

        public void setFORMAT(String FORMAT) {
            this.FORMAT = FORMAT;
        }

        public String getVERSION() {
            return VERSION;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }

        public boolean isTiled() {
            return tiled;
        }

        public void setTiled(boolean tiled) {
            this.tiled = tiled;
        }

        public String getLAYERS() {
            return LAYERS;
        }

        public void setLAYERS(String LAYERS) {
            this.LAYERS = LAYERS;
        }

        public String getExceptions() {
            return exceptions;
        }

        public void setExceptions(String exceptions) {
            this.exceptions = exceptions;
        }
    }
}
