package com.mm.ui.utils;

public enum TransitionAnim {
    /**
     * 默认
     */
    DEFAULT,
    /**
     * 关闭时
     */
    CLOSE,
    /**
     * 打开时
     */
    OPEN,
    /**
     * 淡入淡出
     */
    FADE,
    /**
     * 无
     */
    NONE
}
