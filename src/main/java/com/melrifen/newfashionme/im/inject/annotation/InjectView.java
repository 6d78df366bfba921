/*
 * Field annotation kept at runtime so reflection can read a view id and the strings given for
 * click, long-click, item-click and item-long-click handlers.
 */
package com.melrifen.newfashionme.im.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface InjectView {
    /**
     * -1 when no id is given.
     */
    int id() default -1;

    //声明需要注入的控件，默认不需要获取 点击、长按监听，需要，请在相应位置补充
    String onClick() default "";

    String onLongClick() default "";

    String onItemClick() default "";

    String onItemLongClick() default "";

}
