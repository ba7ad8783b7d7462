/*
 * Declares attaching and detaching a view of type V.
 */
package com.hd.textonphoto.ui.base;

public interface IPresenter<V extends IView> {

    void takeView(V view);

    void dropView();
}
