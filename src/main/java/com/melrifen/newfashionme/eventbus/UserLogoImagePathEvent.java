/*
 * Event carrying one path string, given to the constructor or a setter, and left null by the
 * no-argument constructor.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 用户头像图片路径的事件
 * 
 *
 */
public class UserLogoImagePathEvent {

	private String userPath;

	public UserLogoImagePathEvent() {

	}

	public UserLogoImagePathEvent(String userPath) {
		this.userPath = userPath;

	}

	public String getUserPath() {
		return userPath;
	}

	public void setUserPath(String userPath) {
		this.userPath = userPath;
	}

}
