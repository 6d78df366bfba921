/*
 * Plain bean for a model entry with a sort value, a Long id held in the field named modleId, a
 * type code and a url string. Every field is nullable. The one-argument constructor sets only the
 * id, and the four-argument one sets all fields in declaration order.
 */
package com.melrifen.newfashionme.model;

/**
 * A try-on model picture (getModle). type 1 is a model the user took.
 */
public class Model {

    private Integer sort;
    private Long modleId;
    private Integer type;
    private String url;

    public Model() {
    }

    public Model(Long modleId) {
        this.modleId = modleId;
    }

    public Model(Integer sort, Long modleId, Integer type, String url) {
        this.sort = sort;
        this.modleId = modleId;
        this.type = type;
        this.url = url;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getModleId() {
        return modleId;
    }

    public void setModleId(Long modleId) {
        this.modleId = modleId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
