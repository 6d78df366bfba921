package com.melrifen.newfashionme.eventbus;

/**
 * 每一步请求成功之后，通知更新UI的事件
 * 
 *
 */
public class ItemDetailEvent {

}
