/*
 * Event wrapping a LookBookDetails list, held by reference rather than copied, and null after the
 * no-argument constructor.
 */
package com.melrifen.newfashionme.eventbus;

import com.melrifen.newfashionme.model.LookBookDetails;

import java.util.List;

/**
 * 获取到图片之后对当前页面赋值
 * 
 * 
 */
public class LookBookImages {
	private List<LookBookDetails> list;

	public LookBookImages() {

	}

	public LookBookImages(List<LookBookDetails> list) {
		this.list = list;
	}

	public List<LookBookDetails> getList() {
		return list;
	}

	public void setList(List<LookBookDetails> list) {
		this.list = list;
	}

}
