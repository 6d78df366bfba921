/*
 * Plain holder for one layout record: its id, a request time, background and head image strings,
 * and six integer sizes and positions, with getters and setters only.
 */
package com.melrifen.newfashionme.model;

/**
 * A cover template (getLayoutById): background and head images, and the head's cell in a
 * layoutWidth x layoutHeight grid.
 */
public class Layout {

    /**
     * Wrapper type, so a new Layout has a null id until one is assigned.
     */
    private Long layoutId;
    /**
     * Kept as a String; no format is enforced here.
     */
    private String requestTime;
    private String bgimg;
    private String headimg;
    /**
     * Width and height are stored as given, with no check that they are positive.
     */
    private Integer layoutWidth;
    private Integer layoutHeight;
    /**
     * gridX, gridY, gridWidth and gridHeight are not checked against layoutWidth and layoutHeight,
     * so a cell that lies outside the grid is kept as is.
     */
    private Integer gridX;
    private Integer gridY;
    private Integer gridWidth;
    private Integer gridHeight;

    public Layout() {
    }

    /**
     * Sets only the id; all nine other fields stay null.
     */
    public Layout(Long layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Arguments are assigned in the order of the field declarations, so callers must pass the ten
     * values in that same order.
     */
    public Layout(Long layoutId, String requestTime, String bgimg, String headimg, Integer layoutWidth, Integer layoutHeight, Integer gridX, Integer gridY, Integer gridWidth, Integer gridHeight) {
        this.layoutId = layoutId;
        this.requestTime = requestTime;
        this.bgimg = bgimg;
        this.headimg = headimg;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public Integer getLayoutWidth() {
        return layoutWidth;
    }

    public void setLayoutWidth(Integer layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public Integer getLayoutHeight() {
        return layoutHeight;
    }

    public void setLayoutHeight(Integer layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public Integer getGridX() {
        return gridX;
    }

    public void setGridX(Integer gridX) {
        this.gridX = gridX;
    }

    public Integer getGridY() {
        return gridY;
    }

    public void setGridY(Integer gridY) {
        this.gridY = gridY;
    }

    public Integer getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(Integer gridWidth) {
        this.gridWidth = gridWidth;
    }

    public Integer getGridHeight() {
        return gridHeight;
    }

    public void setGridHeight(Integer gridHeight) {
        this.gridHeight = gridHeight;
    }

}
