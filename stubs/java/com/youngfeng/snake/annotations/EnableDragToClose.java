// Stand-in for Snake's EnableDragToClose (com.youngfeng.snake, not served by any registry): the class annotation only; nothing here reads it, so the activity is not closed by dragging.
package com.youngfeng.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableDragToClose {
}
