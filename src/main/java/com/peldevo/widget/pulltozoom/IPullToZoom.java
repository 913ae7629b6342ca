package com.peldevo.widget.pulltozoom;

import android.content.res.TypedArray;
import android.view.View;

/**
 * T is the scrolling container returned by getRootView. The zoom view is expected to sit inside
 * the header view.
 */
public interface IPullToZoom<T extends View> {

    /**
     * 返回根View,例如ListView,ScrollView,GridView等
     *
     * @return 根View
     */
    T getRootView();
    

    /**
     * 根View设置一个Header,一个普通的View
     *
     * @return Head View
     */
    View getHeaderView();

    /**
     * Header View里面需要有一个放大的View,例如ImageView
     *
     * @return 能放大的View
     */
    View getZoomView();

    /**
     * 处理在AttrsXml中定义的属性
     */
    void handleStyledAttributes(TypedArray typedArray);

    /**
     * 是否可以下拉放大
     */
    boolean isPullToZoomEnabled();
    
    /**
     * 是否隐藏Header
     */
    boolean isHideHeader();

    /**
     * 是否开启视差效果
     */
    boolean isParallax();

    /**
     * 是否已经被放大
     */
    boolean isZooming();

}
