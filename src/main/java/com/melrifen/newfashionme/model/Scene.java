/*
 * Holds one scene's icon, id and two names as nullable fields with getters and setters. It can be
 * filled through a no-argument, an id-only or an all-fields constructor, and contains no logic.
 */
package com.melrifen.newfashionme.model;

public class Scene {

	private String icon;
	private Integer sceneId;
	private String sceneNameEN;
	private String sceneNameCN;

	public Scene() {
	}

	public Scene(Integer sceneId) {
		this.sceneId = sceneId;
	}

	/**
	 * Arguments follow field order: the icon string first, then sceneId, then sceneNameEN and
	 * sceneNameCN.
	 */
	public Scene(String icon, Integer sceneId, String sceneNameEN,
				 String sceneNameCN) {
		this.icon = icon;
		this.sceneId = sceneId;
		this.sceneNameEN = sceneNameEN;
		this.sceneNameCN = sceneNameCN;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getSceneId() {
		return sceneId;
	}

	public void setSceneId(Integer sceneId) {
		this.sceneId = sceneId;
	}

	public String getSceneNameEN() {
		return sceneNameEN;
	}

	public void setSceneNameEN(String sceneNameEN) {
		this.sceneNameEN = sceneNameEN;
	}

	public String getSceneNameCN() {
		return sceneNameCN;
	}

	public void setSceneNameCN(String sceneNameCN) {
		this.sceneNameCN = sceneNameCN;
	}

}
